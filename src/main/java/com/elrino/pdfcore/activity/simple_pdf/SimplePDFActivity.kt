/*
 * Shows a PDF opened from a view intent in a PDFReaderView, with a title bar, in-document search,
 * password prompts and error dialogs around it. The reader's listener drives the flow: opening
 * shows a progress dialog, and the open, error and password callbacks dismiss it, set the titles
 * or prompt again. Search state (query, match counts) lives in this activity, while PDFReaderView
 * does the matching and supplies a "current/total" info string that is parsed back into counts. A
 * tap on the document animates the action bar and system bars away or back, and the back key
 * brings them back before it leaves the screen.
 */
package com.elrino.pdfcore.activity.simple_pdf

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.elrino.R
import com.elrino.pdfcore.view.PDFReaderView
import com.elrino.pdfcore.view.PDFReaderView.OnPDFReaderListener
import com.elrino.pdfcore.view.PDFReaderView.PDFError

class SimplePDFActivity : AppCompatActivity() {

    private lateinit var pdfReaderView: PDFReaderView
    private lateinit var searchNavigationBar: LinearLayout
    private lateinit var searchResultInfo: TextView
    private lateinit var btnSearchPrevious: ImageButton
    private lateinit var btnSearchNext: ImageButton
    private lateinit var btnCloseSearch: ImageButton
    private var windowInsetsController: WindowInsetsControllerCompat? = null
    private var actionBarAnimator: ValueAnimator? = null
    /**
     * Flipped only in onAnimationEnd, so while a toggle animation runs this still holds the state
     * from before the toggle.
     */
    private var isActionBarVisible = true
    /**
     * Height in pixels used to slide the reader up and down; it stays 0 if there is no action bar.
     */
    private var actionBarHeight = 0
    private var progressDialog: ProgressDialog? = null
    private var currentUri: Uri? = null
    /**
     * Counts wrong passwords for the current document; a successful open sets it back to 0.
     */
    private var passwordAttempts = 0
    private val maxPasswordAttempts = 3
    private var searchView: SearchView? = null
    private var isSearching = false
    private var currentSearchQuery = ""
    private var totalSearchResults = 0
    private var currentSearchResult = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_pdf)

        // Initialize PDF view
        pdfReaderView = findViewById<PDFReaderView>(R.id.pdfReaderView)!!

        // Initialize search navigation components
        searchNavigationBar = findViewById<LinearLayout>(R.id.searchNavigationBar)!!
        searchResultInfo = findViewById<TextView>(R.id.searchResultInfo)!!
        btnSearchPrevious = findViewById<ImageButton>(R.id.btnSearchPrevious)!!
        btnSearchNext = findViewById<ImageButton>(R.id.btnSearchNext)!!
        btnCloseSearch = findViewById<ImageButton>(R.id.btnCloseSearch)!!

        // Setup search navigation
        setupSearchNavigation()

        // Initialize window insets controller
        windowInsetsController = WindowInsetsControllerCompat(window, pdfReaderView).apply {
            // Swiping in from an edge shows the hidden system bars only for a while, so hiding
            // them by a tap is not undone for good by a swipe.
            systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }

        // Get ActionBar height
        getActionBarHeight()

        // Set up PDF reader listener
        pdfReaderView.setOnPDFReaderListener(object : OnPDFReaderListener {
            override fun onDocumentMotion() {}

            override fun onDocumentTapped() {
                toggleActionBarWithAnimation()
            }

            override fun onPDFError(error: PDFError) {
                dismissProgressDialog()
                showErrorDialog(error)
            }

            override fun onPDFOpened(pageCount: Int, fileName: String?) {
                dismissProgressDialog()
                passwordAttempts = 0
                updateTitle(fileName, pageCount)
            }

            override fun onPageChanged(currentPage: Int, totalPages: Int) {
                // Pages are shown as received, after a fixed prefix, and the update is skipped
                // when there is no action bar.
                val actionBar = supportActionBar ?: return
                actionBar.subtitle = "Trang $currentPage/$totalPages"
            }


            // A wrong password asks again until maxPasswordAttempts is reached; then the error
            // dialog's only button finishes the activity.
            override fun onPasswordAuthenticationFailed() {
                dismissProgressDialog()
                passwordAttempts++
                if (passwordAttempts < maxPasswordAttempts) {
                    showPasswordDialog("Mật khẩu không đúng")
                } else {
                    showErrorDialog(PDFError.InvalidPassword)
                }
            }

            override fun onPasswordRequired() {
                dismissProgressDialog()
                showPasswordDialog()
            }

            override fun onScrollPercentageChanged(percentage: Float) {}
        })

        // Handle intent
        handleIntent(intent)
    }

    private fun setupSearchNavigation() {
        // Initially hide the search navigation bar
        searchNavigationBar.visibility = View.GONE

        // Set up click listeners
        btnSearchPrevious.setOnClickListener {
            // Both buttons do nothing unless a search is active and has at least one match; the
            // callback's arguments are ignored and the counts are read back from the reader's info
            // string.
            if (isSearching && totalSearchResults > 0) {
                if (currentSearchQuery.isNotEmpty()) {
                    // Passes false for the previous button and true for the next button, with the
                    // stored query.
                    pdfReaderView.search(false, currentSearchQuery) { _, _ ->
                        updateSearchResultInfo()
                    }
                }
            }
        }

        btnSearchNext.setOnClickListener {
            if (isSearching && totalSearchResults > 0) {
                if (currentSearchQuery.isNotEmpty()) {
                    pdfReaderView.search(true, currentSearchQuery) { _, _ ->
                        updateSearchResultInfo()
                    }
                }
            }
        }

        btnCloseSearch.setOnClickListener {
            hideSearchNavigationBar()
        }
    }

    private fun showSearchNavigationBar() {
        searchNavigationBar.visibility = View.VISIBLE
    }

    private fun hideSearchNavigationBar() {
        searchNavigationBar.visibility = View.GONE
        isSearching = false
        currentSearchQuery = ""
        currentSearchResult = 0
        totalSearchResults = 0

        // Clear search highlights
        if (searchView != null) {
            // Passing false sets the query text without submitting it, so onQueryTextSubmit does
            // not start a new search.
            searchView?.setQuery("", false)
        }
        // Removes the highlights from the reader after the local counters have been reset.
        pdfReaderView.clearSearch()
    }

    private fun startSearch(query: String) {
        // Store current query for next/previous navigation
        currentSearchQuery = query
        isSearching = true

        // Show search navigation bar with loading state
        searchNavigationBar.visibility = View.VISIBLE
        searchResultInfo.text = "Đang tìm kiếm..."

        // Clear previous search
        pdfReaderView.clearSearch()

        // Start new search
        pdfReaderView.search(true, query) { isSuccess, index ->
            if (isSuccess) {
                // This index is only kept briefly, because updateSearchResultInfo right after it
                // recomputes both counts from the reader's info string.
                totalSearchResults = index
                updateSearchResultInfo()
            } else {
                searchResultInfo.text = "Không tìm thấy kết quả"
                totalSearchResults = 0
                currentSearchResult = 0
            }
        }
    }

    private fun updateSearchResultInfo() {
        val searchInfo = pdfReaderView.currentSearchInfo
        if (searchInfo != null) {
            searchResultInfo.text = searchInfo
            totalSearchResults = extractTotalResults(searchInfo)
            currentSearchResult = extractCurrentResult(searchInfo)
        } else {
            searchResultInfo.text = "Không tìm thấy kết quả"
            totalSearchResults = 0
            currentSearchResult = 0
        }
    }

    /**
     * For an info string like "3/10 matches" this returns 3. It also returns 0 when the text
     * before the slash is not a number.
     */
    private fun extractCurrentResult(info: String): Int {
        try {
            val parts = info.split("/")
            if (parts.isNotEmpty()) {
                return parts[0].toInt()
            }
        } catch (e: Exception) {
            // In case of parsing error
        }
        return 0
    }

    /**
     * For "3/10 matches" the part after the slash is "10 matches", and its first word gives 10. It
     * returns 0 if there is no slash or the word does not parse.
     */
    private fun extractTotalResults(info: String): Int {
        try {
            val parts = info.split("/")
            if (parts.size >= 2) {
                val totalPart = parts[1].split(" ")[0]
                return totalPart.toInt()
            }
        } catch (e: Exception) {
            // In case of parsing error
        }
        return 0
    }

    private fun getActionBarHeight() {
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBarHeight = actionBar.height
            if (actionBarHeight == 0) {
                // The fallback reads the theme's action bar size and converts it to pixels. The
                // typed array is recycled once the value is read.
                val styledAttributes = theme.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
                actionBarHeight = styledAttributes.getDimension(0, 0f).toInt()
                styledAttributes.recycle()
            }
        }
    }

    private fun toggleActionBarWithAnimation() {
        // Cancel any ongoing animation
        actionBarAnimator?.cancel()

        val actionBar = supportActionBar ?: return

        // Determine target translation
        val isVisible = isActionBarVisible
        val makeVisible = !isVisible
        // With a height of 56 px, hiding animates translationY from 0 to -56 and showing animates
        // it from -56 back to 0.
        val startTranslation = if (isVisible) 0f else -actionBarHeight.toFloat()
        val endTranslation = if (isVisible) -actionBarHeight.toFloat() else 0f

        // Prepare view for animation
        pdfReaderView.prepareForActionBarAnimation()

        // Toggle system UI visibility
        if (isVisible) {
            windowInsetsController?.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            windowInsetsController?.show(WindowInsetsCompat.Type.systemBars())
        }

        // Create and configure animator
        actionBarAnimator = ValueAnimator.ofFloat(startTranslation, endTranslation).apply {
            duration = 300
            interpolator = DecelerateInterpolator()

            addUpdateListener { animation ->
                val value = animation.animatedValue as Float

                // Show ActionBar before starting show animation
                if (makeVisible && !actionBar.isShowing) {
                    actionBar.show()
                }

                // Update translation
                pdfReaderView.translationY = value

                // The padding inset is chosen again on every frame from the current translation
                // value.
                updateWindowInsets(value)
            }

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // Gives the reader the same height and 300 ms duration, with true meaning the
                    // bar is going away.
                    pdfReaderView.animateForActionBarChange(
                        actionBarHeight,
                        !makeVisible,
                        300L
                    )
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Hide ActionBar after completing hide animation
                    if (!makeVisible) {
                        actionBar.hide()
                    }

                    isActionBarVisible = makeVisible
                    // Final state
                    pdfReaderView.translationY = if (makeVisible) 0f else -actionBarHeight.toFloat()

                    pdfReaderView.completeActionBarAnimation()
                }

                override fun onAnimationCancel(animation: Animator) {
                    // Sets the translation from the old visibility flag; the onAnimationEnd that
                    // follows a cancel then moves it to the final position for the interrupted
                    // direction.
                    pdfReaderView.translationY = if (isActionBarVisible) 0f else -actionBarHeight.toFloat()

                    pdfReaderView.completeActionBarAnimation()
                }
            })
        }

        actionBarAnimator?.start()
    }

    private fun updateWindowInsets(translationValue: Float) {
        // Only an exact 0 counts as fully shown; any other value, including frames in the middle
        // of the animation, takes actionBarHeight off the top system bar padding.
        val topInset = if (translationValue == 0f) 0 else actionBarHeight

        // The listener replaces any earlier one and takes effect the next time insets are sent to
        // the view, where it sets the padding from the system bar insets.
        ViewCompat.setOnApplyWindowInsetsListener(pdfReaderView) { v, insets ->
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                systemBarInsets.left,
                systemBarInsets.top - topInset,
                systemBarInsets.right,
                systemBarInsets.bottom
            )
            insets
        }
    }

    private fun updateTitle(fileName: String?, pageCount: Int) {
        supportActionBar?.title = fileName ?: "PDF Document"
        // The subtitle starts at page 1, and onPageChanged keeps it up to date after that.
        supportActionBar?.subtitle = "Trang 1/$pageCount"
    }

    private fun showProgressDialog(message: String) {
        // The dialog is indeterminate and cannot be cancelled, so it stays until
        // dismissProgressDialog is called by a reader callback or onDestroy.
        progressDialog = ProgressDialog.show(
            this,
            "Đang tải",
            message,
            true,
            false
        )
    }

    private fun dismissProgressDialog() {
        // Setting the field to null makes a second dismiss call do nothing.
        progressDialog?.dismiss()
        progressDialog = null
    }

    private fun showPasswordDialog(message: String = "PDF này được bảo vệ bằng mật khẩu") {
        val editText = EditText(this).apply {
            inputType =
                android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
        }

        AlertDialog.Builder(this)
            .setTitle("Nhập mật khẩu")
            .setMessage(message)
            .setView(editText)
            .setPositiveButton("OK") { _, _ ->
                val password = editText.text.toString()
                // An empty entry shows the dialog again without counting a failed attempt. A
                // non-empty one reopens the stored URI with the password, and the result comes
                // back through onPDFOpened or onPasswordAuthenticationFailed.
                if (password.isNotEmpty()) {
                    showProgressDialog("Đang xác thực mật khẩu...")
                    currentUri?.let { pdfReaderView.openPDFUri(it, password) }
                } else {
                    showPasswordDialog("Vui lòng nhập mật khẩu")
                }
            }
            .setNegativeButton("Hủy") { _, _ -> finish() }
            .setCancelable(false)
            .show()
    }

    private fun showErrorDialog(error: PDFError) {
        // The when covers each PDFError subtype, and only UnknownError uses a message carried by
        // the error itself.
        val message = when (error) {
            is PDFError.FileNotFound -> "Không tìm thấy tệp PDF"
            is PDFError.CorruptedFile -> "Tệp PDF bị hỏng hoặc không hợp lệ"
            is PDFError.EmptyFile -> "Tệp PDF trống"
            is PDFError.UnsupportedFormat -> "Định dạng tệp không được hỗ trợ"
            is PDFError.InsufficientMemory -> "Không đủ bộ nhớ để tải PDF"
            is PDFError.PasswordRequired -> "PDF yêu cầu mật khẩu"
            is PDFError.InvalidPassword -> "Mật khẩu không đúng"
            is PDFError.UnknownError -> error.message
        }

        // Every error ends with this dialog, and its only button finishes the activity.
        AlertDialog.Builder(this)
            .setTitle("Lỗi")
            .setMessage(message)
            .setPositiveButton("Đóng") { _, _ -> finish() }
            .setCancelable(false)
            .show()
    }

    private fun showJumpToPageDialog() {
        val pageCount = pdfReaderView.pageCount
        // With no document loaded there is no valid range, so no dialog is shown.
        if (pageCount == 0) return

        val editText = EditText(this).apply {
            inputType = android.text.InputType.TYPE_CLASS_NUMBER
            hint = "Nhập số trang (1-$pageCount)"
        }

        AlertDialog.Builder(this)
            .setTitle("Chuyển đến trang")
            .setView(editText)
            .setPositiveButton("OK") { _, _ ->
                try {
                    // An empty entry or a number that is too large for Int throws
                    // NumberFormatException and shows the second toast.
                    val pageNumber = editText.text.toString().toInt()
                    if (pageNumber in 1..pageCount) {
                        // The user types a 1-based number and the reader takes a 0-based index, so
                        // typing 5 jumps to index 4.
                        pdfReaderView.jumpToPage(pageNumber - 1)
                    } else {
                        Toast.makeText(this, "Số trang phải từ 1 đến $pageCount", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: NumberFormatException) {
                    Toast.makeText(this, "Vui lòng nhập số hợp lệ", Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton("Hủy", null)
            .show()
    }

    private fun showPDFInfo() {
        val pageCount = pdfReaderView.pageCount
        val currentPage = pdfReaderView.currentPageNumber
        val fileName = pdfReaderView.fileName
        val hasOutline = pdfReaderView.hasOutline()

        // Builds four lines: file name, page count, current page and whether an outline exists.
        val message = buildString {
            append("Tên tệp: ${fileName ?: "Không xác định"}\n")
            append("Tổng số trang: $pageCount\n")
            append("Trang hiện tại: $currentPage\n")
            append("Có mục lục: ${if (hasOutline) "Có" else "Không"}")
        }

        AlertDialog.Builder(this)
            .setTitle("Thông tin PDF")
            .setMessage(message)
            .setPositiveButton("OK", null)
            .show()
    }

    private fun openPDF(uri: Uri) {
        showProgressDialog("Đang mở PDF...")
        // The progress dialog stays open until the reader reports an open, an error or a password
        // request.
        pdfReaderView.openPDFUri(uri)
    }

    private fun handleIntent(intent: Intent) {
        when (intent.action) {
            Intent.ACTION_VIEW -> {
                val uri = intent.data
                if (uri != null) {
                    // The URI is kept so that the password dialog can reopen the same document
                    // with a password.
                    currentUri = uri
                    openPDF(uri)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.simple_pdf_menu, menu)
        val searchItem = menu?.findItem(R.id.action_search)

        if (searchItem != null) {
            searchView = searchItem.actionView as? SearchView
            searchView?.queryHint = "Tìm kiếm..."

            searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    query?.let {
                        if (it.isNotEmpty()) {
                            startSearch(it)
                        }
                    }
                    // Returning true marks the submit as handled, and empty queries are ignored.
                    return true
                }
                override fun onQueryTextChange(newText: String?): Boolean {
                    // Returning false leaves typing to SearchView's default behaviour, so no
                    // search runs until the query is submitted.
                    return false
                }
            })

            searchView?.setOnCloseListener {
                hideSearchNavigationBar()
                // Returning false lets SearchView still clear and collapse itself after the search
                // state is reset.
                false
            }
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Expands the search field and then falls through to the shared return true.
            R.id.action_search -> searchView?.isIconified = false
            R.id.action_jump_to_page -> {
                showJumpToPageDialog()
                return true
            }
            R.id.action_pdf_info -> {
               // Passes true when isContinuousScrolling is true or the initializer is null, and
               // false only when it reports false.
               pdfReaderView.readerViewInitializer?.changeScrollMode(pdfReaderView
                    .readerViewInitializer?.isContinuousScrolling != false)
            }
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Later view intents sent to this activity are handled the same way as the first one.
        intent?.let { handleIntent(it) }
    }

    override fun onResume() {
        super.onResume()
        // Pause and resume are passed straight on to the reader view.
        pdfReaderView.onResume()
    }

    override fun onPause() {
        super.onPause()
        pdfReaderView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cancel runs the animator's cancel and end callbacks, which still call into
        // pdfReaderView, so it has to come before destroy.
        actionBarAnimator?.cancel()
        actionBarAnimator = null
        pdfReaderView.destroy()
        dismissProgressDialog()
    }

    override fun onBackPressed() {
        // While the bars are hidden, back shows them again instead of leaving.
        if (!isActionBarVisible) {
            toggleActionBarWithAnimation()
        } else {
            super.onBackPressed()
        }
    }
}
