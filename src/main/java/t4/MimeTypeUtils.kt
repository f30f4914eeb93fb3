package t4

import android.content.Context
import java.io.File

/** Mime type utils of the legacy View screens: helps the legacy screens. */
object MimeTypeUtils {
    /** Deletes [file] and, for a folder, everything in it. */
    fun deleteFolder(file: File): Boolean = file.deleteRecursively()
}
