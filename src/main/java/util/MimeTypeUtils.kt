package util

import java.io.File

/** Names the files the image editor saves. */
object MimeTypeUtils {
    /** Path of the PDF named [name] in [folder]. */
    fun buildOutputPath(folder: String, name: String): String =
        File(folder, if (name.endsWith(".pdf", true)) name else "$name.pdf").absolutePath
}
