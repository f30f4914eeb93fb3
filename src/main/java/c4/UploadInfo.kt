package c4

/** Result of uploading a document: the link it can be shared by. */
class UploadInfo(val link: String = "")
