/*
 * Lets the user adjust a four-corner crop polygon over each imported page, then
 * perspective-corrects every page in the background and hands the results to the next screen. Page
 * images, their polygon points and the preview sizes those points were measured in are kept in
 * parallel lists that share one index per page. Moving between pages stores the current polygon
 * before loading the next page. A page that was never shown keeps null points and is passed
 * through uncropped. The finished bitmaps replace the shared companion list, and
 * ImageProcessActivity is started only when that list is non-empty.
 */
package com.zenbenix.simplescan.scanpdf.activity.process.crop

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Environment
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.process.ImageProcessActivity
import com.zenbenix.simplescan.scanpdf.utils.PolygonView
import com.zenbenix.simplescan.scanpdf.views.documentdetail.DocumentDetailActivity

import java.io.File
import java.util.ArrayList
import java.util.Calendar

import kotlin.math.roundToInt

import adconfig.AdUnitProvider

import ads.AdCallback
import ads.BannerAdManager

import base.BaseActivity

import billing.PurchaseManager

import widgets.ErrorDialogFragment as AlertDialogFragment
import common.gone

import databinding.ActivityImageCrop2Binding

import prefs.AppPreferences

import utils.AppConfig
import utils.BitmapUtils
import utils.DocumentScanner
import utils.EventLogger
import utils.FileUtils
import utils.WindowUtils

class ImageCrop2Activity : BaseActivity<ActivityImageCrop2Binding>() {

    /**
     * True while the polygon shows the full-frame corners rather than the detected or dragged
     * ones; onFullToggleClick uses it to decide whether its next press goes to full frame or
     * restores savedPoints.
     */
    private var isFullPreview = false

    private val scanner = DocumentScanner()

    override fun getLayoutId(): Int {
        return R.layout.activity_image_crop2
    }

    /**
     * Index of the page on screen, set by showPage; prev/next and done save the polygon under this
     * index.
     */
    private var position = 0

    private val logTag = "ImageCrop2"

    private var previewHintShown = false

    private var fullHintShown = false


    /**
     * Any drag of a corner marks the crop as edited and clears the full-frame flag, so the next
     * toggle press saves the dragged points before switching to full frame.
     */
    private val onPolygonChanged: () -> Unit = {
        polygonEdited = true
        isFullPreview = false
    }
    val onNextClick = View.OnClickListener {
        saveAndNext()
    }
    val onPreviousClick = View.OnClickListener {
        saveAndPrevious()
    }

    /**
     * Only the page on screen is saved here; earlier pages were saved when the user navigated away
     * from them, and pages never visited keep null points.
     */
    private val onDoneClick = View.OnClickListener {
        val points = binding.polygonView.points
        if (!isValidQuad(points)) {
            showSelectCornersWarning()
        } else {
            EventLogger.logCropApply(polygonEdited)
            // Disabled so a second tap cannot start another run; showProcessingDialog enables it
            // again after launching the task.
            binding.btnDone.isEnabled = false
            savePoints(position, binding.polygonView.points, binding.imageView)
            showProcessingDialog()
        }
    }

    private val onRemoveClick = View.OnClickListener {
        showDeleteDialog(currentPosition)
    }

    /**
     * Set by updatePageIndicator and read when the delete dialog opens, so deletion targets the
     * page whose number is shown.
     */
    private var currentPosition = 0


    /**
     * Source pages in import order; index i here matches index i in pointsList, sizeList and
     * uriList.
     */
    var bitmaps = ArrayList<Bitmap>()

    /**
     * Assigned in showProcessingDialog before the task starts and dismissed in onPostExecute.
     */
    lateinit var dialog: Dialog

    /**
     * Null entries mean the page has no saved polygon yet; readIntent adds one null per decoded
     * bitmap and savePoints fills it in.
     */
    val pointsList = ArrayList<Map<Int, PointF>?>()
    /**
     * View size in which the matching points were taken, so the scanner can map preview
     * coordinates back onto the full bitmap.
     */
    val sizeList = ArrayList<Point?>()
    /**
     * Points of the page on screen; before a switch to full frame it holds the polygon that the
     * toggle restores.
     */
    private var savedPoints: Map<Int, PointF>? = null
    private var polygonEdited = false


    companion object {

        /**
         * Holds the processed pages; onPostExecute clears and refills this list, and getBitmaps
         * returns the list itself, not a copy.
         */
        private var sharedBitmaps = ArrayList<Bitmap>()

        fun getBitmaps(): ArrayList<Bitmap> {
            return sharedBitmaps
        }

        fun start(
            context: Activity,
            liUri: ArrayList<String>,
            folderPath: String,
            isImageCamera: Boolean
        ) {
            context.startActivityForResult(
                Intent(context, ImageCrop2Activity::class.java).apply {
                    this.putExtra("isImageCamera", isImageCamera)
                    this.putExtra("liData", liUri)
                    this.putExtra("folderPath", folderPath)
                },
                9
            )
        }

        fun startWithScanType(
            context: Activity,
            liUri: ArrayList<String>,
            folderPath: String,
            isImageCamera: Boolean,
            fromDoc: Boolean,
            scanType: String
        ) {
            context.startActivityForResult(
                Intent(context, ImageCrop2Activity::class.java).apply {
                    this.putExtra("isImageCamera", isImageCamera)
                    this.putExtra("liData", liUri)
                    this.putExtra("folderPath", folderPath)
                    this.putExtra("fromDoc", fromDoc)
                    this.putExtra("scanType", scanType)
                },
                1999
            )
        }
    }

    /**
     * Counts the corners only; it does not check the shape or the order of the points.
     */
    private fun isValidQuad(points: Map<Int, PointF>): Boolean {
        return points.size == 4
    }

    private fun initAds() {
        // The banner loads only when no purchase is recorded and remote config enables it;
        // otherwise its container is hidden.
        if (!PurchaseManager.getInstance().isPurchased() && AppConfig.isBannerCropEnabled()) {
            BannerAdManager.getInstance()
                .loadBanner(this, AdUnitProvider.getInstance()!!.getBannerCropId(), AdLoadCallback())
        } else {
            binding.includeAdBanner.gone()
        }
    }

    class AdLoadCallback : AdCallback() {
        override fun onAdLoaded() {
            super.onAdLoaded()
            EventLogger.logBannerCropLoaded()
        }
    }

    private fun showProcessingDialog() {
        Dialog(this)
            .also { dialog = it }
            .also { if (AppConfig.isHideNavigationEnabled()) WindowUtils.hideNavigationBar(it.window) }
            .also { it.requestWindowFeature(Window.FEATURE_NO_TITLE) }
            .also { it.setContentView(R.layout.dialog_progress_loading) }
            .also { it.setCancelable(false) }
            .also {
                // Kept in a field so onProgressUpdate can rewrite the counter text while the task
                // runs.
                tvProcessImage = it.findViewById(R.id.tvProcessImage)!!
                tvProcessImage.text =
                    "(0/${bitmaps.size})${getString(R.string.processing)}..."
            }
            .also { it.window!!.setLayout(resources.displayMetrics.widthPixels, LayoutParams.WRAP_CONTENT) }
            .also { it.show() }
        binding.btnDone.isEnabled = true
        // Uses pointsList, sizeList and bitmaps as they are now, so points must be saved before
        // this call.
        ProcessImageTask().execute()
    }

    /**
     * Invalid polygons stop navigation, so a page is never left without four saved points once
     * visited.
     */
    private fun saveAndNext() {
        val points = binding.polygonView.points
        if (!isValidQuad(points)) {
            showSelectCornersWarning()
            return
        }

        savePoints(position, binding.polygonView.points, binding.imageView)

        val nextPos = position + 1
        showPage(nextPos)
    }

    private fun saveAndPrevious() {
        val points = binding.polygonView.points
        if (!isValidQuad(points)) {
            showSelectCornersWarning()
            return
        }

        savePoints(position, binding.polygonView.points, binding.imageView)

        showPage(position - 1)
    }

    /**
     * Drops the same index from every parallel list so that later pages keep matching data after
     * the shift.
     */
    private fun removeAt(index: Int) {
        bitmaps.removeAt(index)
        uriList?.removeAt(index)
        sizeList.removeAt(index)
        pointsList.removeAt(index)
    }


    // ────────────────────────────────────────────────────────
    // HELPERS
    // ────────────────────────────────────────────────────────
    private fun decodeBitmap(uri: String?): Bitmap? =
        uri?.let { File(it).takeIf(File::exists) }
            ?.let { BitmapUtils.rotateBitmap(FileUtils.decodeBitmap(it.absolutePath), uri) }

    /**
     * pageIndex must be within bitmaps and pointsList; an empty list returns before any index is
     * read.
     */
    private fun showPage(pageIndex: Int) {
        if (bitmaps.size == 0) return

        // Buttons stay disabled until the delayed block finishes, so the user cannot save points
        // for a page that has not been laid out yet.
        disableNavigation()
        binding.btnDone.isEnabled = false
        position = pageIndex
        isFullPreview = false

        updatePageIndicator(pageIndex, bitmaps.size)

        savedPoints = pointsList[pageIndex]
        // Wait for the preview container to be measured before scaling the page into it
        binding.layoutPreview.postDelayed({
            binding.progressBar.gone()
            val scaled = scaleBitmap(
                bitmaps[pageIndex],
                binding.layoutPreview.width,
                binding.layoutPreview.height
            )
            binding.imageView.setImageBitmap(scaled)
            val preview = (binding.imageView.drawable as BitmapDrawable).bitmap
            // First visit: corners are detected on the scaled preview; if auto-detect is off the
            // polygon switches to full frame, while savedPoints keeps the detected corners for the
            // toggle to restore.
            if (savedPoints == null) {
                savedPoints = detectPoints(preview, binding.polygonView)
                binding.polygonView.setPoints(savedPoints!!)
                binding.polygonView.setBitmapPreview(preview)
                if (!AppPreferences.getInstance(this).isAutoDetectCorner()) {
                    binding.polygonView.setPointsFull(preview)
                    isFullPreview = true
                }
            } else {
                binding.polygonView.setPoints(savedPoints!!)
                binding.polygonView.setBitmapPreview(preview)
            }
            binding.polygonView.visibility = View.VISIBLE
            // The polygon view is sized to the preview plus padding on each side, e.g. a 1000x500
            // preview with 20px padding gives a 1040x540 view centred on the image.
            val padding =
                resources.getDimension(R.dimen.scanPadding).toInt()
            val layoutParams = FrameLayout.LayoutParams(
                preview.width + 2 * padding, preview.height + 2 * padding
            )
            layoutParams.gravity = Gravity.CENTER
            binding.polygonView.layoutParams = layoutParams

            enableNavigation()
            binding.btnDone.isEnabled = true
        }, 100)
    }


    /**
     * Overwrites the entry when the index exists and appends otherwise; the ImageView size is
     * stored because the points are in its coordinate space.
     */
    private fun savePoints(index: Int, points: Map<Int, PointF>, preview: ImageView) {
        val size = Point(preview.width, preview.height)

        if (index < pointsList.size) {
            pointsList[index] = points
        } else {
            pointsList.add(points)
        }

        if (index < sizeList.size) {
            sizeList[index] = size
        } else {
            sizeList.add(size)
        }
    }


    inner class ProcessImageTask : AsyncTask<Void, String, ArrayList<Bitmap>>() {

        @SuppressLint("WrongThread")
        override fun doInBackground(vararg p0: Void?): ArrayList<Bitmap> {
            val resultBitmaps = ArrayList<Bitmap>()
            for (i in 0 until bitmaps.size) {
                // Pages without saved points or size are copied through unchanged.
                if ((i >= bitmaps.size || pointsList[i] == null || sizeList[i] == null)) {
                    resultBitmaps.add(bitmaps[i])
                    // doInBackground calls onProgressUpdate itself instead of publishProgress, so
                    // the label update is posted with runOnUiThread below.
                    onProgressUpdate(("(${i + 1}/${bitmaps.size})" + getString(R.string.processing) + "..."))
                } else {
                    val bitmap = scanner.getScannedBitmap(
                        pointsList[i]!!, bitmaps[i], sizeList[i]!!.x, sizeList[i]!!.y
                    )
                    // When scanning returns null the original page is kept and the counter shows
                    // the failure message with its 1-based page number.
                    if (bitmap == null) {
                        resultBitmaps.add(bitmaps[i])
                        onProgressUpdate((getString(R.string.processing_fail) + "(${i + 1}) "))
                    } else {
                        resultBitmaps.add(bitmap)
                        onProgressUpdate(("(${i + 1}/${bitmaps.size})" + getString(R.string.processing) + "..."))
                    }
                }
            }
            return resultBitmaps
        }

        override fun onPostExecute(result: ArrayList<Bitmap>?) {
            super.onPostExecute(result)
            if (result != null) {
                // Replaces the shared list in place, so any holder of getBitmaps sees the new
                // pages.
                getBitmaps().clear()
                getBitmaps().addAll(result)
                dialog.dismiss()
                // An empty result shows a failure toast and closes the screen instead of
                // continuing.
                if (getBitmaps().size > 0) {
                    ImageProcessActivity.start(
                        this@ImageCrop2Activity,
                        folderPath,
                        uriList!!,
                        scanType,
                        true
                    )
                } else {
                    Toast.makeText(
                        this@ImageCrop2Activity,
                        getString(R.string.processing_fail),
                        Toast.LENGTH_SHORT
                    ).show()
                    finish()
                }
            }
        }

        override fun onProgressUpdate(vararg values: String?) {
            super.onProgressUpdate(*values)
            runOnUiThread {
                tvProcessImage.text = values[0]
            }
        }
        override fun onPreExecute() {
            super.onPreExecute()
        }
    }



    private fun updatePageIndicator(index: Int, totalPages: Int) {
        currentPosition = index
        // Shows a 1-based counter, e.g. index 0 of 3 gives "1/3" with Previous hidden and Next
        // shown; index 2 of 3 hides Next.
        binding.tvPageCount.text = "${index + 1}/${totalPages}"

        // With one page the whole navigation row is hidden instead of single buttons.
        if (totalPages == 1) {
            binding.layoutNavigation.visibility = View.GONE
        } else {
            when (index) {
                0 -> {
                    binding.btnPrevious.visibility = View.GONE
                    binding.btnNext.visibility = View.VISIBLE
                }

                totalPages - 1 -> {
                    binding.btnPrevious.visibility = View.VISIBLE
                    binding.btnNext.visibility = View.GONE
                }

                else -> {
                    binding.btnPrevious.visibility = View.VISIBLE
                    binding.btnNext.visibility = View.VISIBLE
                }
            }
        }
    }


    private fun showSelectCornersWarning() {
        AlertDialogFragment(
            R.string.ok,
            getString(R.string.alert),
            getString(R.string.note_crop_corner),
            true
        ).show(fragmentManager, AlertDialogFragment::class.java.toString())
    }


    /**
     * Runs only when the gallery preference is set; each page becomes "image <index> <millis>.png"
     * in the public Pictures folder, and a media-scan broadcast is sent for that file.
     */
    private fun saveBitmapsToGallery(bitmaps: List<Bitmap>) {

        if (AppPreferences.getInstance(this).isSaveToGallery()) {
            try {
                for (position in 0 until bitmaps.size) {
                    val currentTimeMillis = Calendar.getInstance().timeInMillis
                    val str =
                        "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath}/image $position" + " $currentTimeMillis" + ".png"
                    BitmapUtils.saveBitmap(
                        bitmaps[position],
                        str
                    )
                    val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                    intent.data = Uri.fromFile(File(str))
                    sendBroadcast(intent)
                }
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * index is fixed when the dialog opens, so the page removed is the one shown at that moment.
     */
    private fun showDeleteDialog(index: Int) {
        Dialog(this).also { it.requestWindowFeature(Window.FEATURE_NO_TITLE) }
            .also { if (AppConfig.isHideNavigationEnabled()) WindowUtils.hideNavigationBar(it.window) }
            .also { it.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }
            .also { it.setContentView(R.layout.dialog_confirm_delete) }
            .also { it.setCancelable(false) }
            .also { confirmDialog ->
                val btnCancel = confirmDialog.findViewById<TextView>(R.id.btn_cancel)!!
                val btnOk = confirmDialog.findViewById<TextView>(R.id.btn_ok)!!
                val tvContent = confirmDialog.findViewById<TextView>(R.id.tv_content)!!
                val tvTitle = confirmDialog.findViewById<TextView>(R.id.tv_title)!!

                tvContent.text = getString(R.string.content_dialog_delete)
                tvTitle.text = getString(R.string.title_dialog_delete_f)

                btnCancel.setOnClickListener { confirmDialog.dismiss() }
                btnOk.setOnClickListener {
                    confirmDialog.dismiss()
                    this@ImageCrop2Activity.removeAt(index)
                    // Removing the last page closes the screen, since showPage needs at least one
                    // bitmap.
                    if (bitmaps.size == 0) {
                        finish()
                        return@setOnClickListener
                    }
                    // Deleting page 2 or later shows the page before it; deleting page 0 or 1
                    // shows page 0, the new first page.
                    if (index > 1) {
                        showPage(index - 1)
                    } else {
                        showPage(0)
                    }
                }
            }
            .also {
                // Dialog width is 80% of the screen, e.g. 1080px gives 864px.
                val width = (resources.displayMetrics.widthPixels * 0.8).roundToInt()
                it.window!!.setLayout(width, LayoutParams.WRAP_CONTENT)
            }
            .also { it.show() }
    }


    private fun disableNavigation() {
        binding.btnNext.isEnabled = false; binding.btnPrevious.isEnabled = false
    }

    private fun enableNavigation() {
        binding.btnNext.isEnabled = true; binding.btnPrevious.isEnabled = true
    }


    /**
     * The contour method is chosen by remote config; if the ordered points do not form a valid
     * shape the full image corners are used instead.
     */
    private fun detectPoints(bitmap: Bitmap, polygon: PolygonView): Map<Int, PointF> {
        val pointFS = if (AppConfig.isContourDetectionV2()) scanner.getContourEdgePoints2(bitmap) else scanner.getContourEdgePoints(bitmap)
        var map = polygon.getOrderedPoints(pointFS)
        if (!polygon.isValidShape(map)) map = scanner.getFullImagePoints(bitmap)
        return map
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 69 marks DocumentDetailActivity for refresh and closes this screen too;
        // other codes are ignored.
        if (resultCode == 69) {
            DocumentDetailActivity.needsRefresh = true
            finish()
        }
    }

    /**
     * Order matters: readIntent fills the page lists that showPage reads, and listeners are set
     * before the first page is shown.
     */
    override fun initialize() {
        readIntent()
        setupListeners()
        initAds()
        showPage(0)
    }


    private fun readIntent() {
        // folderPath is required; a missing extra throws here, while a missing scanType leaves it
        // empty.
        folderPath = intent.getStringExtra("folderPath")!!
        isImageCamera = intent.getBooleanExtra("isImageCamera", true)
        if (intent.hasExtra("scanType")) {
            scanType = intent.getStringExtra("scanType")!!
        }
        uriList = intent.getStringArrayListExtra("liData")
        try {
            // Files that are missing or fail to decode are skipped, and each decoded page gets
            // null slots in pointsList and sizeList.
            uriList?.forEach { uri ->
                decodeBitmap(uri)?.let {
                    bitmaps.add(it)
                    pointsList.add(null)
                    sizeList.add(null)
                }
            }
            if (bitmaps.size > 0) {
                // Only camera captures are copied to the gallery; picked images are not.
                if (isImageCamera) saveBitmapsToGallery(bitmaps)
            } else {
                // No page decoded: a dialog that cannot be cancelled explains the failure, and OK
                // leaves through onBackPressed.
                val alertDialog =
                    AlertDialog.Builder(this).setTitle(getString(R.string.dialog_title_warning))
                        .setCancelable(false).setMessage(R.string.import_picture_fail_error)
                        .setPositiveButton(R.string.ok) { _, _ ->
                            onBackPressed()
                        }.create()
                if (AppConfig.isHideNavigationEnabled()) WindowUtils.hideNavigationBar(alertDialog.window)
                alertDialog.show()
            }
        } catch (e: OutOfMemoryError) {
            Toast.makeText(this, getString(R.string.fail_memory), Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        } catch (e: java.lang.Exception) {
            Toast.makeText(this, getString(R.string.importing_doc_error), Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }

    }

    var folderPath = ""
    lateinit var tvProcessImage: TextView

    private var isImageCamera = true
    var scanType = ""

    var uriList: ArrayList<String>? = null


    /**
     * Fits the bitmap inside width by height keeping its aspect ratio, growing or shrinking it,
     * e.g. 2000x1000 into 1000x1000 gives 1000x500; an unmeasured container (zero size) returns
     * the original.
     */
    private fun scaleBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        var bitmap = bitmap
        if (width <= 0 || height <= 0) return bitmap
        val matrix = Matrix()
        matrix.setRectToRect(
            RectF(
                0f,
                0f,
                bitmap.width.toFloat(),
                bitmap.height.toFloat()
            ), RectF(
                0f,
                0f,
                width.toFloat(),
                height.toFloat()
            ), Matrix.ScaleToFit.CENTER
        )
        bitmap = Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
        return bitmap
    }

    override fun setupListeners() {
        binding.polygonView.setPolygonViewListioner(onPolygonChanged)
        binding.btnNext.setOnClickListener(onNextClick)
        binding.btnPrevious.setOnClickListener(onPreviousClick)
        // Done stays disabled until showPage has laid out the first page.
        binding.btnDone.isEnabled = false
        binding.btnDone.setOnClickListener(onDoneClick)
        binding.btnDelete.setOnClickListener(onRemoveClick)
        binding.btnCropFull.setOnClickListener(onFullToggleClick)
    }

    /**
     * Each press flips between full-frame corners and the points saved just before, and marks the
     * crop as edited either way.
     */
    private val onFullToggleClick = View.OnClickListener { _ ->
        polygonEdited = true
        // Toggle full-frame detection
        if (!isFullPreview) {
            binding.imageView.drawable?.let {
                // Stores the current polygon so the next press can restore it.
                savedPoints = binding.polygonView.points
                val bmp = (it as BitmapDrawable).bitmap

                binding.polygonView.setPointsFull(bmp)

                binding.polygonView.visibility = View.VISIBLE
                val padding =
                    resources.getDimension(R.dimen.scanPadding).toInt()
                val layoutParams = FrameLayout.LayoutParams(
                    bmp.width + 2 * padding, bmp.height + 2 * padding
                )
                layoutParams.gravity = Gravity.CENTER
                binding.polygonView.layoutParams = layoutParams
                // The hint flags make each analytics event fire at most once per activity
                // instance.
                if (!fullHintShown) {
                    EventLogger.logCropFullClicked(); fullHintShown = true
                }
            }
        } else {
            // With nothing saved to restore, the press returns early and the mode flag stays as it
            // was.
            if (savedPoints == null) {
                return@OnClickListener
            }
            binding.imageView.drawable?.let {
                val bmp = (it as BitmapDrawable).bitmap
                binding.polygonView.setPoints(savedPoints!!)
                binding.polygonView.setBitmapPreview(bmp)
                binding.polygonView.visibility = View.VISIBLE
                val padding =
                    resources.getDimension(R.dimen.scanPadding).toInt()
                val layoutParams = FrameLayout.LayoutParams(
                    bmp.width + 2 * padding, bmp.height + 2 * padding
                )
                layoutParams.gravity = Gravity.CENTER
                binding.polygonView.layoutParams = layoutParams
                if (!previewHintShown) {
                    EventLogger.logCropRestoreClicked(); previewHintShown = true
                }
            }
        }
        // Flipped after either branch, so the next press takes the other branch.
        isFullPreview = !isFullPreview
    }

}
