// Stands in for the product's share-link upload service (its server is not part of this project and
// is not called): every request fails as if the service could not be reached, so the document screen
// shows its retry state.
package e4

import android.app.Activity
import android.os.Handler
import android.os.Looper
import b4.UploadCallback
import c4.ShareLinkRequest
import okhttp3.MultipartBody

/** Uploads a document's PDF for a share link and reports to the [UploadCallback] screen it is attached to. */
class UploadHelper {
    private var callback: UploadCallback? = null
    private val handler = Handler(Looper.getMainLooper())

    fun attach(activity: Activity) {
        callback = activity as? UploadCallback
    }

    fun registerDevice(deviceId: String?, packageName: String) = fail()

    fun createShareLink(request: ShareLinkRequest) = fail()

    fun uploadFile(folderId: String?, parentId: String?, file: MultipartBody.Part, folderName: String?) = fail()

    /** Drops the answer of a request still running. */
    fun cancelRequest() {
        handler.removeCallbacksAndMessages(null)
    }

    fun dispose() {
        cancelRequest()
        callback = null
    }

    private fun fail() {
        callback?.onUploadStarted()
        handler.post {
            callback?.onUploadFailed()
            callback?.onUploadFinished()
        }
    }
}
