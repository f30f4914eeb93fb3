package utils

import android.os.Environment
import java.io.File

/**
 * Storage locations of the legacy screens.
 */
class AppPrefs {
    /** The app's folder in shared Documents, ending with a separator. */
    fun getStoragePath(): String =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), FOLDER_NAME)
            .absolutePath + File.separator

    fun toFile(path: String): File = File(path)

    private companion object {
        const val FOLDER_NAME = "SimpleScan"
    }
}
