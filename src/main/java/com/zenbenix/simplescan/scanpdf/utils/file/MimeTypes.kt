package com.zenbenix.simplescan.scanpdf.utils.file

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

/**
 * The MIME type that the extension of [path] stands for, e.g. "application/pdf"; null when the
 * extension is unknown.
 */
fun getMimeTypeNew(path: String): String? {
    val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(path)).toString())
        .ifEmpty { File(path).extension }
        .lowercase()
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
}

/**
 * The MIME type of [uri]: the one its content provider reports, else the one of its extension.
 */
fun getMimeTypeFromUri(context: Context, uri: Uri): String? {
    if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
        context.contentResolver.getType(uri)?.let { return it }
    }
    return uri.path?.let(::getMimeTypeNew)
}

/**
 * The MIME type of a file known by both its [path] and its [uri]; the provider's answer wins.
 */
fun getUriMimeType(context: Context, path: String, uri: Uri): String? =
    getMimeTypeFromUri(context, uri) ?: getMimeTypeNew(path)

/**
 * A content uri of the file at [path] that other apps may open, through the app's FileProvider.
 */
fun ensurePublicUri(context: Context, path: String): Uri =
    FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", File(path))
