package com.zenbenix.simplescan.scanpdf.utils

/** Characters that file systems or the PDF name field do not accept. */
private val INVALID_FILE_NAME_CHARS = charArrayOf('/', '\\', ':', '*', '?', '"', '<', '>', '|')

/**
 * True when [name] cannot be used as a file name: blank, "." or "..", or holding a character such
 * as / \ : * ? " < > | or a control character.
 */
fun isInvalidFileName(name: String): Boolean {
    val trimmed = name.trim()
    return trimmed.isEmpty() ||
        trimmed == "." || trimmed == ".." ||
        trimmed.any { it in INVALID_FILE_NAME_CHARS || it.isISOControl() }
}
