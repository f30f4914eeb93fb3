// Stand-in for com.shockwave.pdfium.PdfiumCore (com.github.mhiew:pdfium-android, left out of the pom:
// its Android-only native code cannot load on this host). It does the work android-pdf-viewer's
// PDFView asks of it on the platform android.graphics.pdf.PdfRenderer: opening a document from a file
// descriptor or bytes (with a password on Android 15+), page count, page sizes, rendering a page into
// a bitmap, and page links (Android 15+). PdfRenderer reads no metadata or outline.
package com.shockwave.pdfium

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.pdf.LoadParams
import android.graphics.pdf.PdfRenderer
import android.os.Build
import android.os.ParcelFileDescriptor
import com.shockwave.pdfium.util.Size
import java.io.File
import java.io.IOException

class PdfiumCore(context: Context) {
    private val cacheDir: File = context.cacheDir
    private val densityDpi: Int = context.resources.displayMetrics.densityDpi

    /** Opens the document [fd] refers to; the document owns [fd] and closes it with itself. */
    fun newDocument(fd: ParcelFileDescriptor, password: String?): PdfDocument {
        val renderer = try {
            if (password != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                PdfRenderer(fd, LoadParams.Builder().setPassword(password).build())
            } else {
                PdfRenderer(fd)
            }
        } catch (e: SecurityException) {
            // PdfRenderer refuses a protected document whose password is missing or wrong.
            fd.close()
            throw PdfPasswordException(e.message)
        }
        return PdfDocument(renderer)
    }

    /** Opens the document held in [data], through a file in the cache (PdfRenderer reads files only). */
    fun newDocument(data: ByteArray, password: String?): PdfDocument {
        val file = File.createTempFile("pdfium", ".pdf", cacheDir)
        try {
            file.writeBytes(data)
            return newDocument(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), password)
        } finally {
            // The open descriptor keeps the content readable after the name is gone.
            file.delete()
        }
    }

    fun getPageCount(doc: PdfDocument): Int = synchronized(doc) { doc.renderer.pageCount }

    /** Checks that page [index] opens; PdfRenderer opens one page at a time, so none is kept open. */
    fun openPage(doc: PdfDocument, index: Int): Long = synchronized(doc) {
        doc.renderer.openPage(index).use { it.index.toLong() }
    }

    /** The size of page [index] in pixels at the screen's density. */
    fun getPageSize(doc: PdfDocument, index: Int): Size = synchronized(doc) {
        doc.renderer.openPage(index).use { Size(it.width * densityDpi / 72, it.height * densityDpi / 72) }
    }

    /**
     * Draws page [pageIndex] into [bitmap] so that the whole page fills the rectangle at
     * ([startX], [startY]) of [drawSizeX] x [drawSizeY] pixels (the parts outside the bitmap are cut
     * off), on white. PdfRenderer draws annotations in display mode whatever [renderAnnot] says.
     */
    fun renderPageBitmap(
        doc: PdfDocument, bitmap: Bitmap, pageIndex: Int,
        startX: Int, startY: Int, drawSizeX: Int, drawSizeY: Int, renderAnnot: Boolean
    ) {
        // PdfRenderer draws into ARGB_8888 bitmaps only; other configs get a copy drawn over them.
        val target = if (bitmap.config == Bitmap.Config.ARGB_8888) bitmap
        else Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        target.eraseColor(Color.WHITE)
        synchronized(doc) {
            doc.renderer.openPage(pageIndex).use { page ->
                val matrix = Matrix()
                matrix.setScale(drawSizeX.toFloat() / page.width, drawSizeY.toFloat() / page.height)
                matrix.postTranslate(startX.toFloat(), startY.toFloat())
                page.render(target, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            }
        }
        if (target !== bitmap) {
            Canvas(bitmap).drawBitmap(target, 0f, 0f, null)
            target.recycle()
        }
    }

    fun getDocumentMeta(doc: PdfDocument): PdfDocument.Meta = PdfDocument.Meta()

    fun getTableOfContents(doc: PdfDocument): List<PdfDocument.Bookmark> = emptyList()

    /** The links of page [pageIndex]: web links and links to other pages; none before Android 15. */
    fun getPageLinks(doc: PdfDocument, pageIndex: Int): List<PdfDocument.Link> {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) return emptyList()
        return synchronized(doc) {
            doc.renderer.openPage(pageIndex).use { page ->
                page.linkContents.flatMap { link ->
                    link.bounds.map { PdfDocument.Link(RectF(it), null, link.uri.toString()) }
                } + page.gotoLinks.flatMap { link ->
                    link.bounds.map { PdfDocument.Link(RectF(it), link.destination.pageNumber, null) }
                }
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
        val (width, height) = synchronized(doc) {
            doc.renderer.openPage(pageIndex).use { it.width to it.height }
        }
        val scaleX = sizeX.toFloat() / width
        val scaleY = sizeY.toFloat() / height
        return RectF(
            startX + rect.left * scaleX, startY + rect.top * scaleY,
            startX + rect.right * scaleX, startY + rect.bottom * scaleY
        )
    }

    fun closeDocument(doc: PdfDocument) {
        synchronized(doc) {
            try {
                doc.renderer.close()
            } catch (e: IllegalStateException) {
                // already closed
            }
        }
    }
}
