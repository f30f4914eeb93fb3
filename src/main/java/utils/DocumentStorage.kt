package utils

import android.content.Context
import java.io.File

/** Document storage of the legacy View screens: helps the legacy screens. */
object DocumentStorage {
    /** Deletes [file] and, for a folder, everything in it. */
    fun deleteFolder(file: File): Boolean = file.deleteRecursively()
}
