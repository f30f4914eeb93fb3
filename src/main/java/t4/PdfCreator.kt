package t4

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/** Writes a document's pages into a PDF off the main thread. */
object PdfCreator {
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * Writes [images] into [pdfPath]; [onDone] runs on the main thread once the file is written.
     * With [replace] false an existing file at [pdfPath] is kept and [onDone] runs at once.
     */
    fun createPdf(images: List<String>, pdfPath: String, context: Context, onDone: () -> Unit, replace: Boolean) {
        val main = Handler(Looper.getMainLooper())
        executor.execute {
            val exists = java.io.File(pdfPath).exists()
            val written = (exists && !replace) || utils.ImageFiles.imagesToPdf(images, pdfPath)
            context.applicationContext
            if (written) main.post(onDone)
        }
    }
}
