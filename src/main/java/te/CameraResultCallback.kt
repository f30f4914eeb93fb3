package te

import model.CameraResultType

/** Receives the images the camera screen hands back and how they were taken. */
interface CameraResultCallback {
    fun onResult(dataImage: ArrayList<String>, type: CameraResultType?, isBatch: Boolean, count: Int)
}
