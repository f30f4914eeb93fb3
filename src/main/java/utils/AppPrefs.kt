package utils

import com.zenbenix.simplescan.scanpdf.DocscanApplication
import java.io.File

/**
 * Storage locations of the legacy screens.
 */
class AppPrefs {
    /** The folder the home lists documents from (cacheDir/DocumentsScanner/Document), ending with a separator. */
    fun getStoragePath(): String =
        File(DocscanApplication.instance.cacheDir, FOLDER_NAME).absolutePath + File.separator

    fun toFile(path: String): File = File(path)

    private companion object {
        const val FOLDER_NAME = "DocumentsScanner/Document"
    }
}
