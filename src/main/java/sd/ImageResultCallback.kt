package sd

import td.ScanType

/** Receives the images the second camera screen hands back: paths, mode, camera or gallery, ID photo size. */
interface ImageResultCallback {
    fun onResult(paths: ArrayList<String>, scanType: ScanType?, isImageCamera: Boolean, idPhotoSize: Int)
}
