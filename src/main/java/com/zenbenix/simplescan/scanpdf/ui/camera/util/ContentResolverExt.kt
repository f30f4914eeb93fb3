package com.zenbenix.simplescan.scanpdf.ui.camera.util

import android.content.ContentResolver
import com.zenbenix.simplescan.scanpdf.data.model.LibraryImage
import com.zenbenix.simplescan.scanpdf.data.model.androidUri
import java.io.File
import java.io.IOException

/**
 * Copies the bytes of a library image into [file], creating its folder; blocking, so call it off
 * the main thread. Throws IOException when the image cannot be opened.
 */
fun ContentResolver.copyTo(image: LibraryImage, file: File) {
    file.parentFile?.mkdirs()
    val input = openInputStream(image.androidUri) ?: throw IOException("Cannot open ${image.uri}")
    input.use { source ->
        file.outputStream().use { target -> source.copyTo(target) }
    }
}
