package com.zenbenix.simplescan.scanpdf.utils.file

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * Access to documents that other apps hand over by uri.
 */
object ReaderUtils {
    /**
     * The file behind [uri]: the file itself for a file uri, else a copy of the content in the
     * cache under its display name; null when it cannot be read.
     */
    fun readFileFromUri(context: Context, uri: Uri): File? = runCatching {
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            return@runCatching uri.path?.let(::File)?.takeIf { it.exists() }
        }
        val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
            ?: uri.lastPathSegment?.substringAfterLast('/')
            ?: "document"
        val folder = File(context.cacheDir, "reader").apply { mkdirs() }
        val target = File(folder, File(name).name.takeUnless { it.isEmpty() || it == "." || it == ".." } ?: "document")
        context.contentResolver.openInputStream(uri)?.use { input ->
            target.outputStream().use { output -> input.copyTo(output) }
        } ?: return@runCatching null
        target
    }.getOrNull()
}
