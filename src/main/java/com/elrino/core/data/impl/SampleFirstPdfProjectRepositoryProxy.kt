/*
 * Writes a bitmap drawable resource to a PNG file in the app cache directory and returns that
 * file, reusing any file already cached under the same resource id.
 */
package com.elrino.core.data.impl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

import androidx.core.content.ContextCompat

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Context.copyDrawableToCache(drawableId: Int): File? {
    val outputFile = File(cacheDir, "drawable-$drawableId")
    if (outputFile.exists()) return outputFile
    // Drawables that are not BitmapDrawable, such as vectors or shapes, fail the safe cast, so the
    // function returns null.
    val drawable = ContextCompat.getDrawable(this, drawableId) as? BitmapDrawable
    val bitmap = drawable?.bitmap ?: return null
    withContext(Dispatchers.IO) {
        FileOutputStream(outputFile).use { stream ->
            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.flush()
        }
    }
    // Null is returned if the output file does not exist after the write.
    return outputFile.takeIf { it.exists() }
}
