/*
 * Reports how many images the photo picker lets a user select at once, using a fixed 1000 where
 * the platform query is not used.
 */
package com.zenbenix.simplescan.scanpdf.ui.importimage.contract.result

import android.os.Build
import android.os.ext.SdkExtensions
import android.provider.MediaStore

internal object MediaStoreCompat {
    private const val DEFAULT_PICK_IMAGE_MAX_LIMIT = 1000
    fun getPickImagesMaxLimit(): Int {
        return when {
            Build.VERSION.SDK_INT < 30 -> DEFAULT_PICK_IMAGE_MAX_LIMIT
            // Between API 30 and 32, only extension version 3 or higher reaches the platform
            // query.
            Build.VERSION.SDK_INT < 33 && SdkExtensions.getExtensionVersion(30) <= 2 -> DEFAULT_PICK_IMAGE_MAX_LIMIT
            else -> MediaStore.getPickImagesMaxLimit()
        }
    }
}
