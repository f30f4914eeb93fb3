// Stand-in for com.github.barteksc.pdfviewer.PDFView (com.github.barteksc:android-pdf-viewer, which no
// registry here serves): shows the pages of a PDF one under the other, rendered with the platform's
// PdfRenderer.
package com.github.barteksc.pdfviewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.scroll.ScrollHandle
import com.shockwave.pdfium.PdfPasswordException

/** Scrolling view of a PDF document's pages. */
class PDFView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {

    private val pages = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var pageListener: OnPageChangeListener? = null
    private var scrollHandle: ScrollHandle? = null
    private var currentPage = -1

    init {
        addView(pages)
        setOnScrollChangeListener { _, _, scrollY, _, _ -> reportPage(scrollY) }
    }

    fun fromUri(uri: Uri): Configurator = Configurator(uri)

    val pageCount: Int get() = pages.childCount

    private fun reportPage(scrollY: Int) {
        if (pages.childCount == 0) return
        var page = 0
        for (i in 0 until pages.childCount) {
            if (pages.getChildAt(i).top <= scrollY) page = i
        }
        if (page != currentPage) {
            currentPage = page
            scrollHandle?.setPageNum(page + 1)
            pageListener?.onPageChanged(page, pages.childCount)
        }
    }

    private fun show(config: Configurator) {
        pages.removeAllViews()
        pages.dividerPadding = config.spacing
        pageListener = config.pageChangeListener
        scrollHandle = config.scrollHandle
        currentPage = -1
        try {
            val descriptor = context.contentResolver.openFileDescriptor(config.uri, "r")
                ?: throw IllegalArgumentException("Cannot open ${config.uri}")
            PdfRenderer(descriptor).use { renderer ->
                val width = if (width > 0) width else resources.displayMetrics.widthPixels
                for (index in 0 until renderer.pageCount) {
                    renderer.openPage(index).use { page ->
                        val height = width * page.height / page.width
                        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        bitmap.eraseColor(Color.WHITE)
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        val image = ImageView(context).apply { setImageBitmap(bitmap); adjustViewBounds = true }
                        pages.addView(image, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                            bottomMargin = config.spacing
                        })
                    }
                }
            }
            post {
                val target = config.defaultPage.coerceIn(0, (pages.childCount - 1).coerceAtLeast(0))
                scrollTo(0, pages.getChildAt(target)?.top ?: 0)
                reportPage(scrollY)
            }
        } catch (e: SecurityException) {
            config.errorListener?.onError(PdfPasswordException(e.message))
        } catch (e: Exception) {
            config.errorListener?.onError(e)
        }
    }

    /** Options of one load of a document, applied by [load]. */
    inner class Configurator(val uri: Uri) {
        var defaultPage = 0
            private set
        var password: String? = null
            private set
        var spacing = 0
            private set
        var annotationRendering = false
            private set
        var pageChangeListener: OnPageChangeListener? = null
            private set
        var errorListener: OnErrorListener? = null
            private set
        var scrollHandle: ScrollHandle? = null
            private set

        fun defaultPage(page: Int) = apply { defaultPage = page }
        fun password(password: String?) = apply { this.password = password }
        fun spacing(spacing: Int) = apply { this.spacing = spacing }
        fun enableAnnotationRendering(enable: Boolean) = apply { annotationRendering = enable }
        fun onPageChange(listener: OnPageChangeListener?) = apply { pageChangeListener = listener }
        fun onError(listener: OnErrorListener?) = apply { errorListener = listener }
        fun scrollHandle(handle: ScrollHandle?) = apply { scrollHandle = handle }

        fun load() = show(this)
    }
}
