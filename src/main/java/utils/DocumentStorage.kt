package utils

import android.content.Context
import java.io.File

/** Document storage of the legacy View screens: helps the legacy screens. */
object DocumentStorage {
    /** Deletes [file] and, for a folder, everything in it. */
    fun deleteFolder(file: File): Boolean = file.deleteRecursively()

    /** Gives the document [folder] the name [newName]: see FileUtils.reName. */
    fun renameFolder(context: Context, newName: String, folder: File): File =
        com.zenbenix.simplescan.scanpdf.utils.FileUtils.reName(context, newName, folder)
}
