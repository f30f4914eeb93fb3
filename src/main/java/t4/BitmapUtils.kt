package t4

import android.content.Context
import android.widget.Toast

/** Makes PDFs from the pages of a document folder. */
object BitmapUtils {
    /** Writes one page per image of [images] into [pdfPath] and tells the user whether it worked. */
    fun createPdf(images: List<String>, pdfPath: String, context: Context): Boolean {
        val written = utils.ImageFiles.imagesToPdf(images, pdfPath)
        Toast.makeText(context, if (written) pdfPath else "PDF not created", Toast.LENGTH_SHORT).show()
        return written
    }
}
