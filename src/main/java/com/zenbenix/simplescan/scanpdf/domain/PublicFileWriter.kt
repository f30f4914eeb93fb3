package com.zenbenix.simplescan.scanpdf.domain

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.zenbenix.simplescan.scanpdf.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Writes one file into a public shared directory (Documents, Download, Pictures) under the app's
 * own sub folder, and returns its content Uri. From Android 10 it goes through MediaStore; below
 * that it is a plain file in the public directory, then handed to the media scanner.
 */
internal suspend fun writeToPublicDirectory(
    context: Context,
    publicDirectory: String,
    displayName: String,
    mimeType: String,
    write: suspend (OutputStream) -> Unit,
): Uri = withContext(Dispatchers.IO) {
    val folderName = context.getString(R.string.app_name)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val resolver = context.contentResolver
        val collection = when (publicDirectory) {
            Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM ->
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            Environment.DIRECTORY_DOWNLOADS ->
                MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            else -> MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        }
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.RELATIVE_PATH, "$publicDirectory/$folderName")
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
        val uri = resolver.insert(collection, values)
            ?: throw IOException("MediaStore refused to create $displayName")
        try {
            val stream = resolver.openOutputStream(uri) ?: throw IOException("cannot open $uri")
            stream.use { write(it) }
            resolver.update(
                uri,
                ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) },
                null,
                null
            )
        } catch (e: Throwable) {
            // A half written entry is removed so no broken file is left in the shared folder.
            resolver.delete(uri, null, null)
            throw e
        }
        uri
    } else {
        @Suppress("DEPRECATION")
        val folder = File(Environment.getExternalStoragePublicDirectory(publicDirectory), folderName)
        if (!folder.exists() && !folder.mkdirs()) throw IOException("cannot create $folder")
        val file = uniqueFile(folder, displayName)
        try {
            FileOutputStream(file).use { write(it) }
        } catch (e: Throwable) {
            file.delete()
            throw e
        }
        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf(mimeType), null)
        Uri.fromFile(file)
    }
}

/** "name.pdf", or "name (1).pdf", "name (2).pdf"... when the name is already taken in folder. */
private fun uniqueFile(folder: File, displayName: String): File {
    val base = displayName.substringBeforeLast('.')
    val extension = displayName.substringAfterLast('.', "")
    val suffix = if (extension.isEmpty()) "" else ".$extension"
    var file = File(folder, displayName)
    var index = 1
    while (file.exists()) {
        file = File(folder, "$base ($index)$suffix")
        index++
    }
    return file
}

/** Keeps a name usable as a file name: path separators and reserved characters become '_'. */
internal fun String.toSafeFileName(): String =
    replace(Regex("[\\\\/:*?\"<>|\\n\\r\\t]"), "_").trim().ifEmpty { "Untitled" }
