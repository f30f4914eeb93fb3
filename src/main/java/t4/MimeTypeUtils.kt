package t4

import android.content.Context
import java.io.File

/** Mime type utils of the legacy View screens: helps the legacy screens. */
object MimeTypeUtils {
    /** Deletes [file] and, for a folder, everything in it. */
    fun deleteFolder(file: File): Boolean = file.deleteRecursively()

    /** Gives the document [folder] the name [newName]: see FileUtils.reName. */
    fun renameFolder(context: Context, newName: String, folder: File): File =
        com.zenbenix.simplescan.scanpdf.utils.FileUtils.reName(context, newName, folder)
}
