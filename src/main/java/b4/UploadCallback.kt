package b4

import c4.UploadError
import c4.UploadInfo
import d4.ApiResponse

/** Hears the progress and result of uploading a document for a share link. */
interface UploadCallback {
    fun onSuccess(result: ApiResponse<UploadInfo>?)
    fun onUploadStarted()
    fun onUploadFinished()
    fun onUploadFailed()
    fun onUploadError(error: UploadError?)
}
