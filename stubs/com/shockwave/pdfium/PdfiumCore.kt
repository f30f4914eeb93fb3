// Stand-in for com.shockwave.pdfium.PdfiumCore (com.github.mhiew:pdfium-android, left out of the pom:
// its Android-only native code cannot load on this host). It does the work android-pdf-viewer's
// PDFView asks of it with PdfBox-Android (pure Java, drawing with android.graphics, so it works on a
// device and under Robolectric alike): opening a document from a file descriptor or bytes (with a
// password), page count, page sizes, rendering a page into a bitmap, and page links. No metadata or
// outline is read.
package com.shockwave.pdfium

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.ParcelFileDescriptor
import com.shockwave.pdfium.util.Size
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionGoTo
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionURI
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination

class PdfiumCore(context: Context) {
    private val densityDpi: Int = context.resources.displayMetrics.densityDpi

    init {
        // PdfBox-Android reads its fonts and glyph lists from the app's assets.
        PDFBoxResourceLoader.init(context)
    }

    /** Opens the document [fd] refers to, reading it whole; [fd] is closed afterwards. */
    fun newDocument(fd: ParcelFileDescriptor, password: String?): PdfDocument =
        newDocument(ParcelFileDescriptor.AutoCloseInputStream(fd).use { it.readBytes() }, password)

    fun newDocument(data: ByteArray, password: String?): PdfDocument = try {
        PdfDocument(PDDocument.load(data, password ?: ""))
    } catch (e: InvalidPasswordException) {
        // A protected document whose password is missing or wrong.
        throw PdfPasswordException(e.message)
    }

    fun getPageCount(doc: PdfDocument): Int = synchronized(doc) { doc.document.numberOfPages }

    /** Checks that page [index] exists; pages need no opening here. */
    fun openPage(doc: PdfDocument, index: Int): Long = synchronized(doc) {
        doc.document.getPage(index)
        index.toLong()
    }

    /** The size of page [index] in pixels at the screen's density. */
    fun getPageSize(doc: PdfDocument, index: Int): Size {
        val (width, height) = pointsOf(doc, index)
        return Size((width * densityDpi / 72).toInt(), (height * densityDpi / 72).toInt())
    }

    /** Page [index]'s shown width and height in points, turned as the page says. */
    private fun pointsOf(doc: PdfDocument, index: Int): Pair<Float, Float> = synchronized(doc) {
        val page = doc.document.getPage(index)
        val box = page.cropBox
        if (page.rotation % 180 == 0) box.width to box.height else box.height to box.width
    }

    /**
     * Draws page [pageIndex] into [bitmap] so that the whole page fills the rectangle at
     * ([startX], [startY]) of [drawSizeX] x [drawSizeY] pixels (the parts outside the bitmap are cut
     * off), on white. Annotations are drawn whatever [renderAnnot] says.
     */
    fun renderPageBitmap(
        doc: PdfDocument, bitmap: Bitmap, pageIndex: Int,
        startX: Int, startY: Int, drawSizeX: Int, drawSizeY: Int, renderAnnot: Boolean
    ) {
        val (width, height) = pointsOf(doc, pageIndex)
        val canvas = Canvas(bitmap)
        canvas.translate(startX.toFloat(), startY.toFloat())
        synchronized(doc) {
            // PdfBox fills the page with the paint's colour first.
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
            doc.renderer.renderPageToGraphics(pageIndex, paint, canvas, drawSizeX / width, drawSizeY / height)
        }
    }

    fun getDocumentMeta(doc: PdfDocument): PdfDocument.Meta = PdfDocument.Meta()

    fun getTableOfContents(doc: PdfDocument): List<PdfDocument.Bookmark> = emptyList()

    /** The web links and links to other pages of page [pageIndex]. */
    fun getPageLinks(doc: PdfDocument, pageIndex: Int): List<PdfDocument.Link> = synchronized(doc) {
        val page = doc.document.getPage(pageIndex)
        val box = page.cropBox
        page.annotations.filterIsInstance<PDAnnotationLink>().mapNotNull { link ->
            val r = link.rectangle ?: return@mapNotNull null
            // PDF points grow upwards from the page's lower left; links are kept from its top left.
            val bounds = RectF(
                r.lowerLeftX - box.lowerLeftX, box.upperRightY - r.upperRightY,
                r.upperRightX - box.lowerLeftX, box.upperRightY - r.lowerLeftY
            )
            val action = link.action
            val destination = (if (action is PDActionGoTo) action.destination else link.destination)
            when {
                action is PDActionURI -> PdfDocument.Link(bounds, null, action.uri)
                destination is PDPageDestination -> PdfDocument.Link(bounds, destination.retrievePageNumber(), null)
                else -> null
            }
        }
    }

    /**
     * Maps [rect], in points of page [pageIndex], to the view, where the page is drawn at
     * ([startX], [startY]) with [sizeX] x [sizeY] pixels. PDFView passes no rotation.
     */
    fun mapRectToDevice(
        doc: PdfDocument, pageIndex: Int, startX: Int, startY: Int, sizeX: Int, sizeY: Int,
        rotate: Int, rect: RectF
    ): RectF {
        val (width, height) = pointsOf(doc, pageIndex)
        val scaleX = sizeX / width
        val scaleY = sizeY / height
        return RectF(
            startX + rect.left * scaleX, startY + rect.top * scaleY,
            startX + rect.right * scaleX, startY + rect.bottom * scaleY
        )
    }

    fun closeDocument(doc: PdfDocument) {
        synchronized(doc) { doc.document.close() }
    }
}
