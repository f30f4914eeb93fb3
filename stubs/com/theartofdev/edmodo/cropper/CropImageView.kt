// Stand-in for com.theartofdev.edmodo.cropper.CropImageView (com.theartofdev.edmodo:android-image-cropper,
// which no registry here serves): an image view that loads a picture and hands back the cropped
// part, by default the whole picture.
package com.theartofdev.edmodo.cropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import java.util.concurrent.Executors

/** Image view showing a picture to crop; the crop is [cropRect], the whole picture unless set. */
class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /** Result of a crop: the cropped picture, or the error that stopped it. */
    class CropResult(val originalUri: Uri?, val bitmap: Bitmap?, val error: Exception?) {
        val isSuccessful: Boolean get() = error == null
    }

    /** Hears when a crop started with [getCroppedImageAsync] has finished. */
    fun interface OnCropImageCompleteListener {
        fun onCropImageComplete(view: CropImageView, result: CropResult)
    }

    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var source: Bitmap? = null
    private var imageUri: Uri? = null
    private var listener: OnCropImageCompleteListener? = null

    /** Part of the picture that is cropped, in picture pixels; null for the whole picture. */
    var cropRect: Rect? = null

    fun setOnCropImageCompleteListener(listener: OnCropImageCompleteListener?) {
        this.listener = listener
    }

    /** Loads the picture at [uri] off the main thread and shows it. */
    fun setImageUriAsync(uri: Uri?) {
        imageUri = uri
        if (uri == null) return
        executor.execute {
            val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            mainHandler.post {
                source = bitmap
                setImageBitmap(bitmap)
            }
        }
    }

    /** Crops the shown picture off the main thread and reports the result to the listener. */
    fun getCroppedImageAsync() {
        val bitmap = source
        executor.execute {
            val result = try {
                if (bitmap == null) throw IllegalStateException("No image loaded")
                val rect = cropRect ?: Rect(0, 0, bitmap.width, bitmap.height)
                CropResult(imageUri, Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height()), null)
            } catch (e: Exception) {
                CropResult(imageUri, null, e)
            }
            mainHandler.post { listener?.onCropImageComplete(this, result) }
        }
    }
}
