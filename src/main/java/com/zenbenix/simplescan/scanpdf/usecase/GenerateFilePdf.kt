/*
 * Produces a one-page PDF in the cache directory on the IO dispatcher, and returns an existing
 * non-empty file instead of writing it again. The invoke operator builds the page with
 * PdfDocument, draws two lines of text, and streams the document into the file. The document is
 * closed in every case, including when drawing or writing throws.
 */
package com.zenbenix.simplescan.scanpdf.usecase

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import com.zenbenix.simplescan.scanpdf.R
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Factory
import org.koin.core.annotation.Named

/**
 * Writes the sample PDF shown to new users (one A4 page with the app name) into the cache, once,
 * and returns its file.
 */
@Factory
class GenerateFilePdf(
    private val context: Context,
    @Named("IO") private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(): File = withContext(ioDispatcher) {
        val file = File(context.cacheDir, SAMPLE_FILE_NAME)
        // A zero-length file is written again rather than returned.
        if (file.exists() && file.length() > 0) return@withContext file
        val document = PdfDocument()
        try {
            // The page is page number 1, and its size is in points, so 595 x 842 gives a portrait
            // A4 page.
            val page = document.startPage(PdfDocument.PageInfo.Builder(A4_WIDTH, A4_HEIGHT, 1).create())
            val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.BLACK
                textSize = 28f
                isFakeBoldText = true
            }
            val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.DKGRAY
                textSize = 16f
            }
            // drawText takes the baseline y, so the title baseline sits at 48 + 28 = 76 points and
            // the body line at 48 + 64 = 112 points.
            page.canvas.drawText(context.getString(R.string.app_name), MARGIN, MARGIN + 28f, titlePaint)
            page.canvas.drawText(context.getString(R.string.text_sample_pdf_content), MARGIN, MARGIN + 64f, textPaint)
            document.finishPage(page)
            FileOutputStream(file).use { document.writeTo(it) }
        } finally {
            // close also runs after a throw, which frees the document's native resources; the
            // exception still propagates.
            document.close()
        }
        file
    }

    private companion object {
        const val SAMPLE_FILE_NAME = "Sample.pdf"
        /** A4 in PostScript points. */
        const val A4_WIDTH = 595
        const val A4_HEIGHT = 842
        const val MARGIN = 48f
    }
}
