package com.zenbenix.simplescan.scanpdf.utils

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import org.koin.core.annotation.Single

/**
 * Turns the app's own files into content uris that other apps may read.
 */
@Single
class FileHelper(private val context: Context) {
    /**
     * A uri of [file] through the app's FileProvider (authority `<packageName>.fileprovider`);
     * throws IllegalArgumentException when the file lies outside the provider's paths.
     */
    fun getSharableUri(file: File): Uri =
        FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
}
