/*
 * Lets the user adjust the crop corners on the front and back images of an ID card, then crops
 * them and hands the result back to IdCardActivity. The page bitmaps come from
 * IdCardActivity.listBitmap. The start method opens the screen with the two image paths and a side
 * index, and onViewReady reads them and shows that side. Showing a side scales its bitmap to the
 * container, picks corners and sizes the PolygonView around the preview. Next, Previous and Done
 * record the corners and the view size per page in two parallel lists. Done then runs
 * PageProcessTask, which crops, replaces one slot in IdCardActivity.resultBitmaps, sets a result
 * code and closes the screen.
 */
package com.zenbenix.simplescan.scanpdf.activity.idcard

import base.BaseActivity
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Environment
import android.view.Gravity
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.utils.PolygonView
import com.talroza.egcamera.CameraV1Activity
import databinding.EditCardsBinding
import widgets.ErrorDialogFragment
import ui.ViewUtils
import premium.PremiumManager
import helper.AnalyticsLogger
import helper.BitmapUtils
import helper.DebugFlags
import helper.DialogHelper
import utils.DocumentScanner
import helper.FileUtils
import listener.CameraResultCallback
import te.ScanEventListener
import model.CameraResultType
import config.AppConfig
import it.chengdazhi.styleimageview.Styler as ImageLoaderHelper
import com.zenbenix.simplescan.scanpdf.activity.card.IdCardActivity
import java.io.File
import java.util.Calendar

/**
 * The ScanEventListener callbacks only forward scan events to AnalyticsLogger and do not touch the
 * editing state.
 */
class EditCardsActivity : BaseActivity<EditCardsBinding>(), ScanEventListener {
    private val logTag = "EditCardsActivity"

    override fun getLayoutId(): Int = R.layout.edit_cards

    override fun onModeSelected(scanType: String) {
        AnalyticsLogger.logScanTypeSelected(scanType)
    }

    /**
     * Only the "camera_scan_batchscan" value is logged; every other value is ignored.
     */
    override fun onEvent(typeScan: String) {
        if (typeScan == "camera_scan_batchscan") {
            AnalyticsLogger.logBatchScan()
        }
    }

    override fun onCaptureClick(scanType: String) {
        AnalyticsLogger.logScanEvent(scanType)
    }

    override fun onGalleryClick() {
        AnalyticsLogger.logScreen("scan_view")
    }

    /**
     * Built in readIntentAndLoad; the rotate handler dereferences it with !!, so rotating depends
     * on that builder call having run without throwing.
     */
    var imageEditor: ImageLoaderHelper? = null

    /**
     * Both lateinit fields are assigned only in showProcessingDialog, and PageProcessTask writes
     * progress into progressText, so the task must only be started from there.
     */
    lateinit var processDialog: Dialog
    lateinit var progressText: TextView
    /**
     * Bitmap from the last camera retake; navigateToPage clears it, and Done writes it into
     * listBitmap at the current position.
     */
    var capturedBitmap: Bitmap? = null
    /**
     * Kept by updatePageIndicator; a camera result is shown at this page index.
     */
    var pageIndex = 0

    /**
     * False means the polygon shows the chosen or detected corners, true means it shows full-image
     * corners from the toggle. Navigation and the polygon view's listener reset it to false.
     */
    var isPreviewToggled = false
    /**
     * Corners the toggle restores when switching back from the full image; showPage,
     * showPageFromBitmap and applyFullImagePolygon also store into it.
     */
    private var cachedPoints: Map<Int, PointF>? = null
    /**
     * Rotated or retaken bitmap for the current page. rotateBitmap sets it, and Done writes it
     * into listBitmap after capturedBitmap, so it wins when both are set.
     */
    var processedBitmap: Bitmap? = null
    var positionCurrent = 0
    var shouldAutoProcess = true
    var imagePaths = ArrayList<String>()

    var pendingName = ""
    /**
     * savedPointsList and savedSizes are parallel and indexed by page. An entry stays null until
     * savePageState fills it, and PageProcessTask crops a page only when both entries are
     * non-null, because the points are relative to that stored view size.
     */
    val savedPointsList = arrayListOf<Map<Int, PointF>?>()
    val savedSizes = arrayListOf<Point?>()

    var frontPagePath = ""
    var backPagePath = ""

    private val scanner = DocumentScanner()

    /**
     * These corners live in the companion object, so they outlive a single activity instance;
     * showPage prefers them over this instance's saved points for side 0 or side 1.
     */
    companion object {
        var firstPagePoints: Map<Int, PointF>? = null
        var secondPagePoints: Map<Int, PointF>? = null
        fun setFirstPoints(points: Map<Int, PointF>?) {
            firstPagePoints = points
        }

        fun setSecondPoints(points: Map<Int, PointF>?) {
            secondPagePoints = points
        }

        // The extras "font_page", "back_page" and "pos" are read back in readIntentAndLoad, and
        // request code 9 is used. onPostExecute answers with result code 101 or 102.
        fun start(
            context: Activity,
            fontPage: String,
            backImg: String?,
            positionCurrent: Int
        ) {
            val intent = Intent(context, EditCardsActivity::class.java)
            intent.putExtra("font_page", fontPage)
            intent.putExtra("back_page", backImg)
            intent.putExtra("pos", positionCurrent)
            context.startActivityForResult(intent, 9)
        }
    }

    /**
     * readIntentAndLoad must run first so that positionCurrent and the saved lists exist before
     * navigateToPage shows a page.
     */
    override fun onViewReady() {
        readIntentAndLoad()
        setupListeners()
        navigateToPage(positionCurrent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        handleCameraResult(requestCode, resultCode, data)
    }

    private fun handleCameraResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // CameraV1Activity parses the result and calls back with the captured paths; only the
        // first path is used.
        CameraV1Activity.handleActivityResult(requestCode, resultCode, data, object : CameraResultCallback {
            override fun onResult(
                dataImage: ArrayList<String>,
                resultType: CameraResultType?,
                flag: Boolean,
                index: Int
            ) {
                try {
                    // loadBitmapFromPath returns null for a missing file. The image view is then
                    // cleared and showCapturedPage is skipped.
                    capturedBitmap = loadBitmapFromPath(dataImage[0])

                    binding.imageView.setImageBitmap(capturedBitmap)
                    capturedBitmap?.let { showCapturedPage(pageIndex, it) }

                    // showCapturedPage, unlike navigateToPage, does not reset processedBitmap.
                    // Because of that, the retake stays here and Done writes it into listBitmap.
                    processedBitmap = capturedBitmap

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    @SuppressLint("LogNotTimber")
    private fun readIntentAndLoad() {
        // Both extras are dereferenced with !!, so a missing extra throws before the try block
        // below.
        frontPagePath = intent.getStringExtra("font_page")!!
        backPagePath = intent.getStringExtra("back_page")!!
        positionCurrent = intent.getIntExtra("pos", 0)

        imagePaths.add(frontPagePath)
        imagePaths.add(backPagePath)

        try {
            // Each side whose file decodes adds one null slot to both savedPointsList and
            // savedSizes. With two readable files both lists hold indexes 0 and 1.
            val bitmap1 = loadBitmapFromPath(frontPagePath)
            if (bitmap1 != null) {
                savedPointsList.add(null)
                savedSizes.add(null)
            }
            val bitmap2 = loadBitmapFromPath(backPagePath)
            if (bitmap2 != null) {
                savedPointsList.add(null)
                savedSizes.add(null)
            }

            // The editor is attached to the image view with a 500 ms animation and is later used
            // by the rotate handler.
            imageEditor = ImageLoaderHelper
                .Builder(binding.imageView, -1)
                .enableAnimation(500L)
                .build()

            // With input bitmaps present they may be exported to storage. Without any, a
            // non-cancelable dialog appears whose OK button leaves the screen.
            if (IdCardActivity.listBitmap.isNotEmpty()) {
                if (shouldAutoProcess)
                    saveAllImages(IdCardActivity.listBitmap)
            } else {
                val builder = AlertDialog.Builder(this)
                    .setTitle("Input image error")
                    .setCancelable(false)
                    .setMessage("This image cannot be processed, please try again!")
                    .setPositiveButton("OK") { dialog, which -> onBackPressed() }

                val alertDialog = builder.create()
                DialogHelper.setupWindow(alertDialog.window)
                alertDialog.show()
            }

        } catch (e: OutOfMemoryError) {
            Toast.makeText(this, getString(R.string.error_out_of_memory), Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        } catch (e: Exception) {
            Toast.makeText(this, "Image processing error", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    override fun setupListeners() {
        // When the polygon view reports a change, the toggle flag is reset, so the next toggle
        // press switches to the full image again.
        binding.polygonView.setPolygonViewListioner { isPreviewToggled = false }
        binding.btnNext.setOnClickListener { saveAndGoNext() }
        binding.btnPrevious.setOnClickListener { saveAndGoPrevious() }
        binding.btnCamera.setOnClickListener {
            launchCamera()
        }

        binding.btnBack.setOnClickListener { onBackPressed() }
        // Done stays disabled until showPage or showPageFromBitmap has finished laying out the
        // polygon.
        binding.btnDone.isEnabled = false

        // Done checks for four corners, stores them in the companion slot for this side, writes
        // the current bitmap into listBitmap, records the page state and then opens the progress
        // dialog, which starts cropping.
        binding.btnDone.setOnClickListener {
            val pts = binding.polygonView.points
            if (!hasFourPoints(pts)) {
                showInvalidPointsDialog()
                return@setOnClickListener
            }
            binding.btnDone.isEnabled = false
            if (positionCurrent == 0) {
                firstPagePoints = binding.polygonView.points
            } else {
                secondPagePoints = binding.polygonView.points
            }

            capturedBitmap?.let { IdCardActivity.listBitmap[positionCurrent] = it }

            processedBitmap?.let { IdCardActivity.listBitmap[positionCurrent] = it }

            savePageState(
                positionCurrent,
                binding.polygonView.points,
                binding.imageView
            )

            showProcessingDialog()
        }

        // Rotates by 90 degrees on each press. rotateBitmap also stores the result in
        // processedBitmap, so later presses rotate the already rotated bitmap (90, 180, 270),
        // while listBitmap itself is left unchanged.
        binding.btnRotate.setOnClickListener {
            ViewUtils.hide(binding.polygonView)

            val anim = AnimationUtils.loadAnimation(
                this, R.anim.rotate_360
            )
            binding.btnRotate.startAnimation(anim)

            if (processedBitmap == null) {
                binding.imageView.setImageBitmap(
                    rotateBitmap(
                        IdCardActivity.listBitmap[positionCurrent],
                        90f
                    )
                )
                imageEditor!!.sharperImage(
                    binding.imageView,
                    IdCardActivity.listBitmap[positionCurrent],
                    binding.imageView.context
                )

                imageEditor!!.updateStyle()
            } else {
                binding.imageView.setImageBitmap(processedBitmap?.let { rotateBitmap(it, 90f) })
                imageEditor!!.sharperImage(binding.imageView, processedBitmap, binding.imageView.context)

                imageEditor!!.updateStyle()
            }

            // post defers the work until after the current layout pass, so the container's width
            // and height can be read. Corners are then detected again on the rotated preview.
            binding.imageView.post {
                val preview =
                    scaleBitmapToView(
                        processedBitmap!!,
                        binding.imageContainer.width,
                        binding.imageContainer.height
                    )
                binding.imageView.setImageBitmap(preview)
                val drawable = binding.imageView.drawable as BitmapDrawable
                val bmp = drawable.bitmap

                val autoPoints = detectPolygonPoints(bmp, binding.polygonView)
                binding.polygonView.setPoints(autoPoints)
                binding.polygonView.setBitmapPreview(bmp)
                ViewUtils.show(binding.polygonView)
                // The polygon view is the preview size plus space_between on each side. For
                // example, a 600x400 preview with 16 px spacing gives a 632x432 view centered in
                // the container.
                val spacePx =
                    resources.getDimension(R.dimen.space_between)
                        .toInt()
                val lp = FrameLayout.LayoutParams(
                    bmp.width + 2 * spacePx,
                    bmp.height + 2 * spacePx
                ).apply {
                    gravity = Gravity.CENTER
                }
                binding.polygonView.layoutParams = lp
                ViewUtils.show(binding.polygonView)

            }
        }

        // The first press saves the current corners into cachedPoints and selects the whole image.
        // The next press restores cachedPoints; if there are none, it returns without flipping the
        // flag.
        binding.btnToggle.setOnClickListener {
            if (!isPreviewToggled) {
                applyFullImagePolygon(binding.imageView)
            } else {
                if (cachedPoints == null) return@setOnClickListener
                val drawable = binding.imageView.drawable
                if (drawable != null) {

                    val bitmap = (drawable as BitmapDrawable).bitmap

                    binding.polygonView.setPoints(cachedPoints!!)
                    binding.polygonView.setBitmapPreview(bitmap)

                    ViewUtils.show(binding.polygonView)
                    val spacePx =
                        resources.getDimension(R.dimen.space_between)
                            .toInt()

                    val lp = FrameLayout.LayoutParams(
                        bitmap.width + 2 * spacePx,
                        bitmap.height + 2 * spacePx
                    ).apply {
                        gravity = Gravity.CENTER
                    }
                    binding.polygonView.layoutParams = lp
                }
            }
            isPreviewToggled = !isPreviewToggled
        }

    }


    /**
     * The preview is read back from the image view's drawable, so every corner chosen here is in
     * preview coordinates, not source-bitmap coordinates.
     */
    private fun showPage(position: Int) {
        ViewUtils.hide(binding.progressBar)
        val preview = scaleBitmapToView(
            IdCardActivity.listBitmap[position],
            binding.imageContainer.width,
            binding.imageContainer.height
        )

        binding.imageView.setImageBitmap(preview)

        val drawable = binding.imageView.drawable as BitmapDrawable
        val bmp = drawable.bitmap

        val ls = AppConfig.getInstance(this)
        // Auto-detect edges, otherwise select the whole image, unless corners were kept for this side
        if (ls.isAutoDetectEnabled()) {

            // Points saved by Done for this side are reused, then those kept by Next or Previous.
            // Otherwise corners are detected on the shown preview.
            if (this.positionCurrent == 0) {
                if (firstPagePoints != null) {
                    binding.polygonView.setPoints(firstPagePoints!!)
                } else {
                    // this.positionCurrent equals position here because navigateToPage sets it
                    // before posting. A saved entry is used if present, otherwise detection runs,
                    // and the result is kept in cachedPoints for the toggle.
                    cachedPoints = savedPointsList[position] ?: detectPolygonPoints(bmp, binding.polygonView)
                    binding.polygonView.setPoints(cachedPoints!!)
                }
            } else {
                if (secondPagePoints != null) {
                    binding.polygonView.setPoints(secondPagePoints!!)
                } else {
                    cachedPoints = savedPointsList[position] ?: detectPolygonPoints(bmp, binding.polygonView)
                    binding.polygonView.setPoints(cachedPoints!!)
                }

            }

        } else {
            // With auto-detect off, saved corners are used if present, otherwise the whole image
            // is selected; cachedPoints is not updated in this branch.
            savedPointsList[position]?.let { binding.polygonView.setPoints(it) } ?: binding.polygonView.setPointsFull(bmp)
        }
        binding.polygonView.setBitmapPreview(bmp)
        ViewUtils.show(binding.polygonView)
        val spacePx = resources.getDimension(R.dimen.space_between)
            .toInt()
        val lp =
            FrameLayout.LayoutParams(bmp.width + 2 * spacePx, bmp.height + 2 * spacePx)
                .apply {
                    gravity = Gravity.CENTER
                }
        binding.polygonView.layoutParams = lp
        // Navigation and Done are enabled only after the polygon has been placed.
        enableButtons()
        binding.btnDone.isEnabled = true
    }

    /**
     * Used for camera retakes. cachedPoints has been preset from savedPointsList by
     * showCapturedPage, so an earlier saved selection is reused for the new image.
     */
    private fun showPageFromBitmap(bitmap: Bitmap) {
        ViewUtils.hide(binding.progressBar)
        val preview = scaleBitmapToView(
            bitmap,
            binding.imageContainer.width,
            binding.imageContainer.height
        )
        binding.imageView.setImageBitmap(preview)
        val drawable = binding.imageView.drawable as BitmapDrawable
        val bmp = drawable.bitmap

        // Without saved corners detection runs first. When auto-detect is off, the result is then
        // replaced with the full image, though cachedPoints still holds the detected corners.
        if (cachedPoints == null) {
            cachedPoints = detectPolygonPoints(bmp, binding.polygonView)
            binding.polygonView.setPoints(cachedPoints!!)
            binding.polygonView.setBitmapPreview(bmp)

            if (!AppConfig.getInstance(this).isAutoDetectEnabled()) {
                binding.polygonView.setPointsFull(bmp)
            }
        } else {
            binding.polygonView.setPoints(cachedPoints!!)
            binding.polygonView.setBitmapPreview(bmp)
        }

        ViewUtils.show(binding.polygonView)
        val spacePx = resources.getDimension(R.dimen.space_between)
            .toInt()
        val lp =
            FrameLayout.LayoutParams(bmp.width + 2 * spacePx, bmp.height + 2 * spacePx)
                .apply {
                    gravity = Gravity.CENTER
                }

        binding.polygonView.layoutParams = lp
        enableButtons()
        binding.btnDone.isEnabled = true
    }

    /**
     * Only the corner count is checked; the shape of the quadrilateral is not validated here.
     */
    private fun hasFourPoints(points: Map<Int, PointF>) =
        points.size == 4


    /**
     * The dialog is non-cancelable and spans the screen width. Its text starts at "(0/N)" with N
     * the number of bitmaps, for example "(0/2)" for front and back.
     */
    private fun showProcessingDialog() {
        processDialog = Dialog(this)
        processDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        processDialog.setContentView(R.layout.progress_processing)
        processDialog.setCancelable(false)

        progressText = processDialog.findViewById(R.id.tvProcessImage)!!
        progressText.text =
            "(0/${IdCardActivity.listBitmap.size})${getString(R.string.str_processing)}..."
        val displayMetrics = this.resources.displayMetrics

        val width = displayMetrics.widthPixels
        processDialog.window!!.apply {
            setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
        processDialog.show()

        binding.btnDone.isEnabled = true
        PageProcessTask().execute()
    }

    /**
     * The corners are saved even on the last page; navigation happens only when a next page
     * exists.
     */
    private fun saveAndGoNext() {
        val pts = binding.polygonView.points
        if (!hasFourPoints(pts)) {
            showInvalidPointsDialog()
            return
        }

        savePageState(positionCurrent, binding.polygonView.points, binding.imageView)

        if (positionCurrent + 1 < IdCardActivity.listBitmap.size)
            navigateToPage(positionCurrent + 1)
    }

    /**
     * As with Next, the state is saved first, and the move happens only when the position is above
     * 0.
     */
    private fun saveAndGoPrevious() {
        val pts = binding.polygonView.points
        if (!hasFourPoints(pts)) {
            showInvalidPointsDialog()
            return
        }

        savePageState(positionCurrent, binding.polygonView.points, binding.imageView)

        if (positionCurrent > 0)
            navigateToPage(positionCurrent - 1)
    }

    /**
     * Returns null for a null path or a missing file. Otherwise it decodes with the rotation that
     * FileUtils.getRotation reports for the file.
     */
    private fun loadBitmapFromPath(path: String?): Bitmap? {
        if (path == null) return null
        val file = File(path)
        return if (file.exists()) {
            BitmapUtils.decodeWithRotation(FileUtils.getRotation(file), path)

        } else null
    }

    /**
     * Clears the per-page edit state and disables navigation, then shows the page 100 ms later. If
     * the container still has width or height 0 at that point, scaleBitmapToView returns the
     * bitmap unscaled.
     */
    private fun navigateToPage(position: Int) {
        if (IdCardActivity.listBitmap.isEmpty()) {
            return
        }

        disableButtons()
        positionCurrent = position
        isPreviewToggled = false
        capturedBitmap = null
        processedBitmap = null

        updatePageIndicator(position, IdCardActivity.listBitmap.size)

        binding.imageContainer.postDelayed({ showPage(position) }, 100)

    }

    /**
     * Unlike navigateToPage, this keeps capturedBitmap and processedBitmap and presets
     * cachedPoints from the saved corners of this page.
     */
    private fun showCapturedPage(position: Int, bitmap: Bitmap) {
        if (IdCardActivity.listBitmap.isEmpty()) {
            return
        }

        disableButtons()
        positionCurrent = position
        isPreviewToggled = false

        updatePageIndicator(position, IdCardActivity.listBitmap.size)

        cachedPoints = savedPointsList[position]
        binding.imageContainer.postDelayed({ showPageFromBitmap(bitmap) }, 100)

    }

    /**
     * A 90-degree turn swaps the dimensions, so 1000x600 becomes 600x1000. Every call also
     * overwrites processedBitmap as a side effect.
     */
    private fun rotateBitmap(bitmap: Bitmap, degrees: Float): Bitmap {
        return Matrix().let { matrix ->
            matrix.postRotate(degrees)
            Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
        }.also {
            // Lưu lại bitmap đã xoay
            processedBitmap = it
        }
    }

    /**
     * The size stored is the ImageView's size, not the bitmap's. When position is past the end,
     * the entry is appended at the next free index rather than at position.
     */
    private fun savePageState(position: Int, points: Map<Int, PointF>, view: ImageView) {
        val size = Point().apply {
            x = view.width
            y = view.height
        }

        if (position < savedPointsList.size) {
            savedPointsList[position] = points
        } else {
            savedPointsList.add(points)
        }

        if (position < savedSizes.size) {
            savedSizes[position] = size
        } else {
            savedSizes.add(size)

        }
    }

    /**
     * ScaleToFit.CENTER keeps the aspect ratio. For example, 2000x1000 into 1000x800 scales by 0.5
     * to 1000x500, and smaller bitmaps are scaled up. Non-positive target sizes return the input
     * bitmap itself.
     */
    private fun scaleBitmapToView(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        return if (width > 0 && height > 0) {
            val matrix = Matrix().apply {
                setRectToRect(
                    RectF(
                        0f,
                        0f,
                        bitmap.width.toFloat(),
                        bitmap.height.toFloat()
                    ),
                    RectF(0f, 0f, width.toFloat(), height.toFloat()),
                    Matrix.ScaleToFit.CENTER
                )
            }
            Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
        } else bitmap
    }

    // Hàm dùng chung để áp dụng polygon trên ảnh
    private fun applyFullImagePolygon(imgView: ImageView) {
        // Returns early when nothing is shown. The current corners are kept in cachedPoints before
        // being replaced, so the toggle can restore them.
        val drawable = imgView.drawable ?: return
        cachedPoints = binding.polygonView.points
        val bitmap = (drawable as BitmapDrawable).bitmap
        binding.polygonView.setPointsFull(bitmap)

        ViewUtils.show(binding.polygonView)
        val spacePx = resources.getDimension(R.dimen.space_between)
            .toInt()
        val lp =
            FrameLayout.LayoutParams(bitmap.width + 2 * spacePx, bitmap.height + 2 * spacePx)
                .apply {
                    gravity = Gravity.CENTER
                }

        binding.polygonView.layoutParams = lp
    }

    /**
     * Shows a one-based counter such as "1/2". viewSizePage is hidden for a single page and never
     * shown again here.
     */
    private fun updatePageIndicator(position: Int, total: Int) {
        pageIndex = position
        binding.tvPageIndex.text = "${position + 1}/$total"

        if (total == 1) {
            ViewUtils.hide(binding.viewSizePage)
        }
    }

    /**
     * The dialog uses the notification title and the "adjust region" message; navigation and Done
     * call it when the corner count is not four.
     */
    private fun showInvalidPointsDialog() {
        val dialogFrag: ErrorDialogFragment = ErrorDialogFragment(
            R.string.ok,
            getString(R.string.str_notification),
            getString(R.string.str_please_adjust_region_to_continue),
            true
        )
        dialogFrag.show(fragmentManager, ErrorDialogFragment::class.java.toString())
    }

    /**
     * The activity is passed both as the host and as the event listener, together with the
     * purchase state and the current side; the result returns through onActivityResult.
     */
    private fun launchCamera() {
        CameraV1Activity.startRetake(
            this,
            true,
            this,
            PremiumManager.getInstance().isPurchased(this),
            positionCurrent,
            2
        )
    }

    /**
     * Runs only when image saving is enabled in AppConfig. Each bitmap is written to the public
     * Pictures folder as "image <index> <millis>.png", and the media scanner is notified of it.
     */
    private fun saveAllImages(iterator: List<Bitmap>) {
        if (AppConfig.getInstance(this).isSaveImagesEnabled()) {
            try {
                for (i in iterator.indices) {
                    val bmp = iterator[i]
                    val generatedName = Calendar.getInstance().timeInMillis
                    val pathImage = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    ).absolutePath + "/image " + i + " " + generatedName + ".png"

                    BitmapUtils.saveBitmap(bmp, pathImage)
                    val intent =
                        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    val f = File(pathImage)
                    intent.data = Uri.fromFile(f)
                    sendBroadcast(intent)
                }

            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }
    }

    private fun disableButtons() {
        binding.btnNext.isEnabled = false
        binding.btnPrevious.isEnabled = false
    }

    private fun enableButtons() {
        binding.btnNext.isEnabled = true
        binding.btnPrevious.isEnabled = true
    }

    /**
     * DebugFlags chooses which contour method of DocumentScanner runs. The points are ordered by
     * the polygon view, and if it rejects the shape, full-image points are returned instead.
     */
    private fun detectPolygonPoints(bitmap: Bitmap, polygonView: PolygonView): Map<Int, PointF> {
        // Pick the contour detection variant
        val points = if (DebugFlags.useContourDetectionV2()) {
            scanner.getContourEdgePoints2(bitmap)
        } else {
            scanner.getContourEdgePoints(bitmap)
        }

        var pointMap = polygonView.getOrderedPoints(points)
        if (!polygonView.isValidShape(pointMap)) {
            pointMap = scanner.getFullImagePoints(bitmap)
        }

        return pointMap
    }

    /**
     * Crops every page off the UI thread, updates the dialog text after each page and, when
     * finished, writes the chosen side into IdCardActivity.resultBitmaps.
     */
    inner class PageProcessTask : AsyncTask<Void, String, ArrayList<Bitmap>>() {

        @SuppressLint("WrongThread")
        override fun doInBackground(vararg params: Void?): ArrayList<Bitmap> {
            val processed = ArrayList<Bitmap>()

            for (i in 0 until IdCardActivity.listBitmap.size) {
                //bitmap for process image
                val bmpProcess: Bitmap? = processedBitmap ?: IdCardActivity.listBitmap[i]

                // A page is cropped only when both its corners and its view size were saved. When
                // getScannedBitmap returns null, the uncropped bitmap is kept and a failure
                // message is shown.
                if (savedPointsList[i] != null && savedSizes[i] != null) {
                    val pm = scanner
                        .getScannedBitmap(savedPointsList[i]!!, bmpProcess, savedSizes[i]!!.x, savedSizes[i]!!.y)

                    if (pm == null) {
                        if (bmpProcess != null) {
                            processed.add(bmpProcess)
                        }
                        this.onProgressUpdate(
                            "${getString(R.string.str_process_fail)}(${i + 1}) "
                        )
                    } else {
                        processed.add(pm)
                        this.onProgressUpdate(
                            "(${i + 1}/${IdCardActivity.listBitmap.size})${getString(R.string.str_processing)}..."
                        )
                    }
                } else {
                    if (bmpProcess != null) {
                        processed.add(bmpProcess)
                    }
                    this.onProgressUpdate(
                        "(${i + 1}/${IdCardActivity.listBitmap.size})${getString(R.string.str_processing)}..."
                    )
                }
            } //end for

            return processed
        }

        /**
         * The text is posted to the UI thread because this method is also called directly from
         * doInBackground.
         */
        override fun onProgressUpdate(vararg values: String?) {
            super.onProgressUpdate(*values)
            this@EditCardsActivity.runOnUiThread {
                progressText.text = values[0]
            }
        }

        /**
         * For the front side, slot 0 is removed only when a back path was given, then result[0] is
         * inserted there with code 101. For the back side, slot 1 is replaced with code 102. For
         * example, [F, B] becomes [F', B] after editing the front.
         */
        override fun onPostExecute(result: ArrayList<Bitmap>?) {
            super.onPostExecute(result)
            result?.let {
                if (positionCurrent == 0) {
                    if (backPagePath.length > 0)
                        IdCardActivity.resultBitmaps.removeAt(0)

                    IdCardActivity.resultBitmaps.add(0, it[0])
                    setResult(101)
                } else {
                    IdCardActivity.resultBitmaps.removeAt(1)

                    IdCardActivity.resultBitmaps.add(1, it[1])
                    setResult(102)
                }

                processDialog.dismiss()
            }
            // The screen closes even when result is null, in which case the dialog is not
            // dismissed here.
            onBackPressed()
        }
    }

}
