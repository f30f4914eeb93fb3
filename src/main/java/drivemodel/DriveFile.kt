/*
 * Models one Google Drive listing entry, with empty or null defaults for any field not supplied.
 */
package drivemodel

/** One file or folder listed from Google Drive. */
class DriveFile(
    val id: String = "",
    val name: String = "",
    val mimeType: String = "",
    val kind: String = "",
    val size: String? = null,
    val createdTime: String? = null,
    val parents: List<String>? = null
) {
    /**
     * Exact, case-sensitive match, so an empty mimeType is never a folder.
     */
    val isFolder: Boolean get() = mimeType == FOLDER_MIME_TYPE

    companion object {
        const val FOLDER_MIME_TYPE = "application/vnd.google-apps.folder"
    }
}
