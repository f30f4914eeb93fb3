package utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import callback.PathCallback
import java.io.File
import java.util.concurrent.Executors

/** Bitmap work of the legacy crop, camera and ID photo screens. */
object BitmapUtils {
    private val executor = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())

    /** Writes [bitmap] to [path]; [quality] 0 to 100 applies to JPEG. True when written. */
    @JvmStatic
    @JvmOverloads
    fun saveBitmap(bitmap: Bitmap?, path: String, quality: Int = 100): Boolean =
        bitmap != null && ImageFiles.save(bitmap, path, quality)

    /** [view] as it is shown now. */
    fun captureView(view: View): Bitmap = ImageFiles.capture(view)

    /**
     * Writes [bitmap] into [folder] off the main thread, as PNG when [png] is set, else JPEG at
     * [quality]; [callback] hears the file's path, or the failure, on the main thread.
     */
    fun saveImageAsync(bitmap: Bitmap, folder: String, context: Context, callback: PathCallback, quality: Int, png: Boolean) {
        context.applicationContext
        executor.execute {
            val path = File(folder, "IMG_" + System.currentTimeMillis() + if (png) ".png" else ".jpg").absolutePath
            if (ImageFiles.save(bitmap, path, quality)) main.post { callback.onPathReady(path) }
            else main.post { callback.onPathFailed() }
        }
    }

    /**
     * Writes [images] into one PDF at [pdfPath] off the main thread; [callback] hears its path, or
     * the failure.
     * With [keepImages] false the page images are deleted once the PDF is written.
     */
    fun imagesToPdf(images: List<String>, pdfPath: String, context: Context, callback: PathCallback, keepImages: Boolean) {
        context.applicationContext
        executor.execute {
            if (ImageFiles.imagesToPdf(images, pdfPath)) {
                if (!keepImages) images.forEach { File(it).delete() }
                main.post { callback.onPathReady(pdfPath) }
            } else main.post { callback.onPathFailed() }
        }
    }

    /** [bitmap] turned upright as the EXIF data of the file at [uri] says. */
    fun rotateBitmap(bitmap: Bitmap?, uri: String?): Bitmap? {
        bitmap ?: return null
        val path = uri?.let { Uri.parse(it).path ?: it } ?: return bitmap
        return ImageFiles.rotate(bitmap, ImageFiles.rotationOf(File(path)))
    }

    fun rotateIfNeeded(bitmap: Bitmap?, uri: String?): Bitmap? = rotateBitmap(bitmap, uri)
}
