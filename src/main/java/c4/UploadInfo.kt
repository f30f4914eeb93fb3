package c4

/** Result of uploading a document: the link it can be shared by, and the folder, name and owner it went to. */
class UploadInfo(val link: String = "", val folderId: String? = null, val fileName: String? = null, val email: String? = null)
