/*
 * Writes a two-page PDF with PDFBox and checks that the viewer activity, started with the extras
 * the document list uses, loads and draws it. The viewer must reach a page count of two, and the
 * drawn pixels must match what was put on the page. NATIVE graphics mode makes Robolectric draw
 * into real bitmaps, so colours can be read back. The page layout places each check on a known
 * region: black in the lower left, white in the lower right and text near the top.
 */
package com.zenbenix.simplescan.scanpdf.legacy

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.github.barteksc.pdfviewer.PDFView
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.viewfile.MuPDFActivity
import com.zenbenix.simplescan.scanpdf.awaitUntil
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** A document's PDF opens in the PDF viewer, as the scan result screen starts it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PdfViewerTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun thePdfViewerShowsThePagesOfAPdf() {
        val app = RuntimeEnvironment.getApplication()
        // The folder path goes into the intent as parentPdf, and the PDF inside it is passed as
        // path.
        val folder = File(app.cacheDir, "DocumentsScanner/Document/Letter").apply { mkdirs() }
        val pdf = File(folder, "Letter.pdf")
        // Two A6 pages, each with a line of text at its top and a black box over its lower left half.
        PDFBoxResourceLoader.init(app)
        PDDocument().use { document ->
            repeat(2) {
                val page = PDPage(PDRectangle.A6).also { document.addPage(it) }
                PDPageContentStream(document, page).use {
                    // A6 is about 298 by 420 points with its origin at the bottom left, so y 380
                    // puts the text baseline about 40 points below the top edge.
                    it.beginText(); it.setFont(PDType1Font.TIMES_ROMAN, 24f); it.newLineAtOffset(20f, 380f)
                    it.showText("Dear tenant"); it.endText()
                    // The box spans x 0 to 150 and y 0 to 300, which is the left half of the width
                    // and the lower part of the page. A point a quarter across and three quarters
                    // down therefore lands on black, and one three quarters across lands on white.
                    it.addRect(0f, 0f, 150f, 300f); it.fill()
                }
            }
            document.save(pdf)
        }
        val intent = Intent(app, MuPDFActivity::class.java).putExtra("path", pdf.path)
            .putExtra("parentPdf", folder.path).putExtra("fromto", "DocAdapter")
        val viewer = Robolectric.buildActivity(MuPDFActivity::class.java, intent).setup().get()

        val pdfView = viewer.findViewById<PDFView>(R.id.pdfViewer)!!
        // Waiting for a page count of 2 shows that the viewer has read both pages of the document.
        awaitUntil({ pdfView.pageCount }) { pdfView.pageCount == 2 }
        val shown = Bitmap.createBitmap(pdfView.width, pdfView.height, Bitmap.Config.ARGB_8888)
        // Each try clears the bitmap to white and draws the view again, because the page may still
        // be rendering. The loop ends once the lower-left probe reads black.
        awaitUntil({ "page not drawn" }) {
            pdfView.draw(Canvas(shown.apply { eraseColor(Color.WHITE) }))
            shown.getPixel(shown.width / 4, shown.height * 3 / 4) == Color.BLACK
        }
        assertEquals(Color.WHITE, shown.getPixel(shown.width * 3 / 4, shown.height * 3 / 4))
        // The text line: dark pixels in the page's top 60 points, above the box.
        val top = (60 * shown.width / PDRectangle.A6.width).toInt()
        // A red channel below 128 counts as dark, which catches anti-aliased glyph edges as well
        // as pure black.
        assertTrue((0 until top).any { y -> (0 until shown.width).any { x -> Color.red(shown.getPixel(x, y)) < 128 } })
    }
}
