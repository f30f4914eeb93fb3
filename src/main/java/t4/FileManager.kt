package t4

import java.io.File

/** File manager of the legacy View screens: helps the legacy screens. */
object FileManager {
    /** Deletes [file] and, for a folder, everything in it. */
    fun deleteRecursive(file: File): Boolean = file.deleteRecursively()
}
