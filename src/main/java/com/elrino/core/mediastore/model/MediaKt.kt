@file:JvmName("MediaKt")

package com.elrino.core.mediastore.model

import java.io.File

/**
 * Returns the file at [Media.data], or null if it does not exist.
 */
fun Media.file(): File? {
    val file = File(data)
    // Only existence is checked, so a directory at the path is also returned.
    return if (!file.exists()) {
        null
    } else {
        file
    }
}
