package utils

import android.content.Context
import java.io.File
import java.util.Locale

/** Mime type utils of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag). */
object MimeTypeUtils {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    /** File name of [path] without its folders. */
    fun getDisplayName(path: String?): String = File(path.orEmpty()).name

    /** Whether the file kind [type] (from [getFileType]) is one the app opens. */
    fun isSupported(type: Any?): Boolean = type is String && type.isNotEmpty()

    /** The kind of file of the MIME type [mimeType]: "pdf", "doc", "xls", "ppt", "txt" or "image"; "" for another. */
    fun getFileType(mimeType: String): String = when {
        mimeType == "application/pdf" -> "pdf"
        mimeType == "application/msword" || mimeType.contains("wordprocessingml") -> "doc"
        mimeType == "application/vnd.ms-excel" || mimeType.contains("spreadsheetml") -> "xls"
        mimeType == "application/vnd.ms-powerpoint" || mimeType.contains("presentationml") -> "ppt"
        mimeType == "text/plain" -> "txt"
        mimeType.startsWith("image/") -> "image"
        else -> ""
    }

    /** Size in bytes as a short text such as "1.2 MB". */
    fun formatFileSize(size: Long): String {
        if (size < 1024) return "$size B"
        val units = arrayOf("KB", "MB", "GB", "TB")
        var value = size / 1024.0
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit])
    }

    /** The folder [name] under the app's folder in shared storage, ending in "/". */
    @Suppress("DEPRECATION")
    fun getDirectoryPath(name: String): String =
        android.os.Environment.getExternalStorageDirectory().absolutePath + "/DocumentsScanner/" + name + "/"

    /**
     * A free path for a new file at [path] (ending in [extension]): the path itself when no file is
     * there, else with " (1)", " (2)"... before the extension. Its folder is made.
     */
    fun getFilePath(context: Context, path: String, extension: String): String? {
        File(path).parentFile?.mkdirs()
        val base = if (path.endsWith(extension)) path.dropLast(extension.length) else path
        var candidate = base + extension
        var n = 1
        while (File(candidate).exists()) candidate = "$base (${n++})$extension"
        return candidate
    }
}
