package c4

/** Why uploading a document for a share link failed. */
class UploadError(val message: String = "")
