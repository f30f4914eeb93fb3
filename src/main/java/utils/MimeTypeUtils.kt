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

    /** Whether is supported holds; set by [setFlag]. */
    fun isSupported(arg: Any?): Boolean = flags["is_supported"] ?: true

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
}
