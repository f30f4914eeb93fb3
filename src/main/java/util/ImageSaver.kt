package util

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import callback.ImageProcessSaveCallback
import java.io.File
import java.util.concurrent.Executors

/** Saves the edited pages of a document off the main thread. */
object ImageSaver {
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * Writes [bitmaps] into [folder], one JPEG per page named by its position; [callback] hears the
     * path of the page at [index] once all are written.
     */
    fun saveImages(bitmaps: List<Bitmap>, folder: String, context: Context, callback: ImageProcessSaveCallback, index: Int) {
        val main = Handler(Looper.getMainLooper())
        executor.execute {
            context.applicationContext
            val paths = bitmaps.mapIndexed { position, bitmap ->
                File(folder, "page_$position.jpg").absolutePath.also { utils.ImageFiles.save(bitmap, it) }
            }
            paths.getOrNull(index)?.let { path -> main.post { callback.onSaved(path) } }
        }
    }
}
