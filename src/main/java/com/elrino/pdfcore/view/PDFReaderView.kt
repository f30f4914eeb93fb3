/*
 * A FrameLayout holding a vertical RecyclerView with one ImageView per page. Opening, searching
 * and rendering run on one single-thread executor, so they never overlap on the renderer.
 * PdfRenderer allows only one open page at a time. Results are posted back to the main thread,
 * where the listener is called and the adapter state changes. Rendered bitmaps stay in an LruCache
 * keyed by page index. Every change of the search highlight empties this cache, because the
 * highlight is painted into the bitmaps. destroy queues the close of the document and then shuts
 * the executor down.
 */
package com.elrino.pdfcore.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.util.AttributeSet
import android.util.LruCache
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import java.io.FileNotFoundException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Shows a PDF document page under page, rendered with the platform [PdfRenderer]: opening (also
 * with a password on Android 15+), paging, text search (Android 15+) with the current match
 * highlighted, and a tap / scroll listener.
 */
class PDFReaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** What the reader reports to its host. */
    interface OnPDFReaderListener {
        fun onDocumentMotion()
        fun onDocumentTapped()
        fun onPDFError(error: PDFError)
        fun onPDFOpened(pageCount: Int, fileName: String?)
        fun onPageChanged(currentPage: Int, totalPages: Int)
        fun onPasswordAuthenticationFailed()
        fun onPasswordRequired()
        fun onScrollPercentageChanged(percentage: Float)
    }

    /** Why a document could not be shown. */
    sealed class PDFError {
        data object FileNotFound : PDFError()
        data object CorruptedFile : PDFError()
        data object EmptyFile : PDFError()
        data object UnsupportedFormat : PDFError()
        data object InsufficientMemory : PDFError()
        data object PasswordRequired : PDFError()
        data object InvalidPassword : PDFError()
        data class UnknownError(val message: String) : PDFError()
    }

    /** The scrolling mode of an opened document. */
    inner class ReaderViewInitializer {
        /**
         * Starts true with no snap helper attached, so pages scroll freely.
         */
        var isContinuousScrolling: Boolean = true
            private set

        /**
         * Leaves the mode given: from continuous scrolling ([fromContinuous] true) to one page per
         * swipe, or back.
         */
        fun changeScrollMode(fromContinuous: Boolean) {
            // For example, changeScrollMode(true) sets this to false and attaches the
            // PagerSnapHelper, so each fling settles on one page; passing false detaches it again.
            isContinuousScrolling = !fromContinuous
            snapHelper.attachToRecyclerView(if (isContinuousScrolling) null else recyclerView)
        }
    }

    /**
     * A page index counted from 0, with the match rectangles in page points; renderPage scales
     * them to bitmap pixels.
     */
    private data class Match(val page: Int, val bounds: List<RectF>)

    private val mainHandler = Handler(Looper.getMainLooper())
    private var executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val recyclerView = RecyclerView(context)
    private val layoutManager = LinearLayoutManager(context)
    private val snapHelper = PagerSnapHelper()
    /**
     * Capacity is one eighth of the heap limit in bytes, and each entry counts its bitmap's bytes.
     * A 256 MiB limit gives 33,554,432 bytes, about four 1080×1920 ARGB_8888 pages at 8,294,400
     * bytes each. maxOf keeps the capacity at least 1.
     */
    private val cache = object : LruCache<Int, Bitmap>(maxOf(1, (Runtime.getRuntime().maxMemory() / 8).toInt())) {
        override fun sizeOf(key: Int, value: Bitmap): Int = value.byteCount
    }
    /**
     * Alpha 96 of 255 lets the page text show through the highlight.
     */
    private val highlightPaint = Paint().apply { color = Color.argb(96, 255, 213, 0) }

    private var listener: OnPDFReaderListener? = null
    private var descriptor: ParcelFileDescriptor? = null
    private var renderer: PdfRenderer? = null
    private var matches: List<Match> = emptyList()
    /**
     * -1 means there is no current match.
     */
    private var matchIndex = -1
    /**
     * A repeated search for this query steps through the stored matches instead of searching
     * again.
     */
    private var searchedQuery = ""
    /**
     * -1 makes the first scroll after opening report its page.
     */
    private var lastReportedPage = -1
    private var paddingAnimator: ValueAnimator? = null

    var pageCount: Int = 0
        private set

    var fileName: String? = null
        private set

    /** The page shown at the top, counted from 1; 0 without a document. */
    val currentPageNumber: Int
        get() = if (pageCount == 0) 0 else layoutManager.findFirstVisibleItemPosition().coerceAtLeast(0) + 1

    /** "current/total" of the search matches, or null when nothing was found. */
    val currentSearchInfo: String?
        get() = if (matches.isEmpty() || matchIndex < 0) null else "${matchIndex + 1}/${matches.size}"

    /**
     * Null until a document opens; each successful open replaces it.
     */
    var readerViewInitializer: ReaderViewInitializer? = null
        private set

    /**
     * A single tap is confirmed only once no second tap follows, so double taps do not report
     * onDocumentTapped.
     */
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            listener?.onDocumentTapped()
            return true
        }
    })

    init {
        recyclerView.layoutManager = layoutManager
        // Lets pages draw into the bottom padding that animateForActionBarChange adds.
        recyclerView.clipToPadding = false
        recyclerView.adapter = PageAdapter()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                listener?.onDocumentMotion()
                // For example, a scroll range of 10000 with an extent of 2000 and an offset of
                // 4000 reports 50%. When the content fits the view (range ≤ 0) no percentage is
                // sent.
                val range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent()
                if (range > 0) {
                    listener?.onScrollPercentageChanged(recyclerView.computeVerticalScrollOffset() * 100f / range)
                }
                val page = currentPageNumber
                // Reports only when the first visible page changes, not on every scrolled pixel.
                if (page != lastReportedPage && pageCount > 0) {
                    lastReportedPage = page
                    listener?.onPageChanged(page, pageCount)
                }
            }
        })
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            // Returns false, so the detector only watches; the RecyclerView still handles
            // scrolling.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                gestureDetector.onTouchEvent(e)
                return false
            }
        })
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setOnPDFReaderListener(listener: OnPDFReaderListener) {
        this.listener = listener
    }

    /**
     * Opens the document at [uri]; a [password] unlocks an encrypted one on Android 15 and later.
     * The listener hears onPDFOpened, onPasswordRequired, onPasswordAuthenticationFailed or onPDFError.
     */
    fun openPDFUri(uri: Uri, password: String? = null) {
        // Runs on the executor behind any running render or search, and drops the previous
        // document first.
        executor.execute {
            closeDocument()
            // Each branch yields a lambda that is posted at the end, so pageCount, fileName and
            // listener calls change only on the main thread. The FileNotFoundException catch sits
            // before the IOException catch because it is a subclass.
            val result: () -> Unit = try {
                val fd = context.contentResolver.openFileDescriptor(uri, "r")
                    ?: throw FileNotFoundException(uri.toString())
                if (fd.statSize == 0L) {
                    fd.close()
                    // A zero-byte file reports EmptyFile and opens nothing.
                    return@execute post { listener?.onPDFError(PDFError.EmptyFile) }
                }
                val opened = try {
                    // The password is applied only on Android 15 and later; below that the file
                    // opens without it.
                    if (password != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                        PdfRenderer(fd, android.graphics.pdf.LoadParams.Builder().setPassword(password).build())
                    } else {
                        PdfRenderer(fd)
                    }
                } catch (e: Throwable) {
                    // Closes the descriptor when the renderer cannot be built, then lets the outer
                    // catches map the error.
                    runCatching { fd.close() }
                    throw e
                }
                descriptor = fd
                renderer = opened
                val name = queryDisplayName(uri)
                val count = opened.pageCount
                ({
                    pageCount = count
                    fileName = name
                    lastReportedPage = -1
                    readerViewInitializer = ReaderViewInitializer()
                    clearSearch()
                    listener?.onPDFOpened(count, name)
                })
            } catch (e: SecurityException) {
                closeDocument()
                // A SecurityException counts as a locked file: with no password the host is asked
                // for one, and with a password it is told the password failed.
                if (password == null) ({ listener?.onPasswordRequired() }) else ({ listener?.onPasswordAuthenticationFailed() })
            } catch (e: FileNotFoundException) {
                ({ listener?.onPDFError(PDFError.FileNotFound) })
            } catch (e: OutOfMemoryError) {
                ({ listener?.onPDFError(PDFError.InsufficientMemory) })
            } catch (e: java.io.IOException) {
                ({ listener?.onPDFError(PDFError.CorruptedFile) })
            } catch (e: Exception) {
                ({ listener?.onPDFError(PDFError.UnknownError(e.message ?: e.toString())) })
            }
            post(result)
        }
    }

    /**
     * Finds [query] in the document and moves to the next match ([forward]) or the previous one;
     * [onResult] gets whether anything was found and the number of matches. Needs Android 15.
     */
    fun search(forward: Boolean, query: String, onResult: (Boolean, Int) -> Unit) {
        // With the same query, for example with 3 matches, forward from index 2 wraps to 0, and
        // backward from 0 gives (0 - 1 + 3) % 3 = 2.
        if (query == searchedQuery && matches.isNotEmpty()) {
            matchIndex = if (forward) (matchIndex + 1) % matches.size else (matchIndex - 1 + matches.size) % matches.size
            // The old highlight is baked into cached bitmaps, so they are dropped and the visible
            // pages are rebound.
            cache.evictAll()
            recyclerView.adapter?.notifyDataSetChanged()
            showCurrentMatch()
            onResult(true, matches.size)
            return
        }
        executor.execute {
            val found = findMatches(query)
            post {
                searchedQuery = query
                matches = found
                // A new search starts at the first match when going forward and at the last when
                // going backward.
                matchIndex = if (found.isEmpty()) -1 else if (forward) 0 else found.lastIndex
                cache.evictAll()
                recyclerView.adapter?.notifyDataSetChanged()
                showCurrentMatch()
                onResult(found.isNotEmpty(), found.size)
            }
        }
    }

    /** Drops the search and its highlight. */
    fun clearSearch() {
        searchedQuery = ""
        matches = emptyList()
        matchIndex = -1
        cache.evictAll()
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /** PdfRenderer does not read outlines, so no document has one here. */
    fun hasOutline(): Boolean = false

    /** Shows the page at [pageIndex], counted from 0. */
    fun jumpToPage(pageIndex: Int) {
        // Indexes outside the document are ignored.
        if (pageIndex in 0 until pageCount) layoutManager.scrollToPositionWithOffset(pageIndex, 0)
    }

    /** Stops scrolling so the page stays put while the host moves this view. */
    fun prepareForActionBarAnimation() {
        recyclerView.stopScroll()
        paddingAnimator?.cancel()
    }

    /**
     * Grows the bottom padding by [actionBarHeight] while the bars hide ([hide]), or shrinks it back,
     * over [duration] ms, so the last page stays reachable when the host shifts this view up.
     */
    fun animateForActionBarChange(actionBarHeight: Int, hide: Boolean, duration: Long) {
        val target = if (hide) actionBarHeight else 0
        // Starts from the current padding, so a reversal continues from where the last animation
        // stood.
        paddingAnimator = ValueAnimator.ofInt(recyclerView.paddingBottom, target).apply {
            this.duration = duration
            addUpdateListener { setRecyclerBottomPadding(it.animatedValue as Int) }
            start()
        }
    }

    /** Ends a running padding animation at its target. */
    fun completeActionBarAnimation() {
        // end() jumps to the target value, and the update listener applies it as padding.
        paddingAnimator?.end()
        paddingAnimator = null
    }

    /** Renders the visible pages again after [onPause] freed them. */
    fun onResume() {
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /** Frees the rendered pages while the host is in the background. */
    fun onPause() {
        cache.evictAll()
    }

    /** Closes the document; the view shows nothing afterwards. */
    fun destroy() {
        paddingAnimator?.cancel()
        cache.evictAll()
        // The close is queued behind pending work on the executor, and shutdown still lets queued
        // tasks finish.
        executor.execute { closeDocument() }
        executor.shutdown()
        pageCount = 0
    }

    private fun setRecyclerBottomPadding(bottom: Int) {
        recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.paddingRight, bottom)
    }

    private fun showCurrentMatch() {
        matches.getOrNull(matchIndex)?.let { jumpToPage(it.page) }
    }

    private fun findMatches(query: String): List<Match> {
        val pdf = renderer ?: return emptyList()
        // An empty query, or Android below 15, where searchText does not exist, finds nothing.
        if (query.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) return emptyList()
        val result = mutableListOf<Match>()
        for (index in 0 until pdf.pageCount) {
            // use closes each page before the next one opens.
            pdf.openPage(index).use { page ->
                page.searchText(query).forEach { match -> result += Match(index, match.bounds) }
            }
        }
        return result
    }

    /** Renders [index] at [width] pixels wide, with the current search match painted over it. */
    private fun renderPage(index: Int, width: Int): Bitmap? {
        val pdf = renderer ?: return null
        return pdf.openPage(index).use { page ->
            val scale = width.toFloat() / page.width
            val bitmap = Bitmap.createBitmap(width, (page.height * scale).toInt().coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            // Filled white first, because render draws the page over the bitmap's existing pixels.
            bitmap.eraseColor(Color.WHITE)
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            matches.getOrNull(matchIndex)?.takeIf { it.page == index }?.let { match ->
                val canvas = Canvas(bitmap)
                match.bounds.forEach { rect ->
                    canvas.drawRect(rect.left * scale, rect.top * scale, rect.right * scale, rect.bottom * scale, highlightPaint)
                }
            }
            bitmap
        }
    }

    private fun closeDocument() {
        // Each close is wrapped so that a failing close still lets both references be cleared.
        runCatching { renderer?.close() }
        runCatching { descriptor?.close() }
        renderer = null
        descriptor = null
    }

    private fun queryDisplayName(uri: Uri): String? =
        runCatching {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { if (it.moveToFirst()) it.getString(0) else null }
        }.getOrNull() ?: uri.lastPathSegment

    private fun post(action: () -> Unit) {
        mainHandler.post(action)
    }

    private inner class PageAdapter : RecyclerView.Adapter<PageHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            val image = ImageView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            return PageHolder(image)
        }

        override fun getItemCount(): Int = pageCount

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            holder.bind(position)
        }
    }

    private inner class PageHolder(private val image: ImageView) : RecyclerView.ViewHolder(image) {
        fun bind(position: Int) {
            // The tag records the bound position, so a render that finishes after the holder was
            // recycled for another page is not shown in it.
            image.tag = position
            val cached = cache.get(position)
            if (cached != null) {
                image.setImageBitmap(cached)
                return
            }
            image.setImageBitmap(null)
            // Before the first layout the list's width is 0, so the screen width is used.
            val width = recyclerView.width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
            // After destroy no new renders are queued.
            if (executor.isShutdown) return
            // Remembers the match in effect at bind time. A render finishing after the search
            // moved on is dropped by the identity check below, since its highlight is stale.
            val shownMatch = matches.getOrNull(matchIndex)
            executor.execute {
                val bitmap = runCatching { renderPage(position, width) }.getOrNull() ?: return@execute
                post {
                    if (matches.getOrNull(matchIndex) !== shownMatch) return@post
                    cache.put(position, bitmap)
                    if (image.tag == position) image.setImageBitmap(bitmap)
                }
            }
        }
    }
}
