/*
 * Lets the user check and adjust a document crop quadrilateral on each image passed in by path,
 * then crops them all and hands them on. readIntentData loads one bitmap per readable path and
 * fills five parallel lists (bitmaps, pointsList, imageSizes, autoDetected, autoPoints) that share
 * an index, and removeImageAt shrinks them together. showImage and showImageAt display one page:
 * they run edge detection the first time a page is shown and restore saved points afterwards.
 * Paging and Next store the current points through savePoints. ProcessImagesTask then crops every
 * page in the background, puts the results into the companion images list and calls
 * goToNextScreen. A banner ad, an optional data-collection consent dialog with image upload, and
 * optional saving to the public Pictures folder run alongside.
 */
package com.zenbenix.simplescan.scanpdf.activity.process.crop

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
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
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.zenbenix.simplescan.scanpdf.MainApplication
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.process.ImageProcessNewActivity
import com.zenbenix.simplescan.scanpdf.utils.PolygonView
import com.zenbenix.simplescan.scanpdf.views.documentdetail.DocumentDetailActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ads.ActivityBase
import ads.AdController
import databinding.ActivityImageCropBinding
import dialogs.DataCollectionDialog
import widgets.ErrorDialogFragment
import widgets.ViewUtils
import billing.PremiumManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiClient
import tracking.EventLogger
import utils.AdGate
import utils.AnalyticsLogger
import utils.BitmapScaler
import utils.BitmapUtils
import utils.DebugFlags
import utils.DialogHelper
import utils.DocumentScanner
import utils.FileUtils
import utils.SdkInit
import prefs.AppConfig
import repository.AdIdRepository
import repository.UploadRepository
import base.BaseActivity
import java.io.File
import java.util.Calendar
import kotlin.math.roundToInt

/**
 * Layout, theme and status-bar style come from the overrides of BaseActivity, and onViewReady is
 * the entry point where the work starts.
 */
class ImageCropV1Activity : BaseActivity<ActivityImageCropBinding>() {

    /**
     * Progress text inside the processing dialog; it is assigned only in showProcessingDialog, so
     * ProcessImagesTask must not update it before that dialog exists.
     */
    private lateinit var tvProcessImage: TextView

    /**
     * Processing dialog; showProcessingDialog creates it and ProcessImagesTask dismisses it when
     * cropping ends.
     */
    private lateinit var dialog: Dialog

    /**
     * Mirrors the page last passed to updatePageIndicator; the delete button uses this value as
     * the index to remove.
     */
    private var currentPosition = 0

    /**
     * When true, goToNextScreen returns the paths as this activity's result instead of opening the
     * processing screen.
     */
    private var fromRetake: Boolean = false
    private var retakePosition: Int = 0
    private var imagePaths: ArrayList<String>? = null

    /**
     * These two flags make the full-page and auto-crop analytics events fire at most once for each
     * activity instance.
     */
    private var fullPageTracked = false
    private var autoCropTracked = false
    /**
     * Set when the user drags the polygon or presses the toggle; logCropNext reports it when Next
     * is pressed.
     */
    private var userEdited = false

    /**
     * Set by onActivityResult so that the next onRestart skips reloading the banner; onRestart
     * then clears it.
     */
    private var returnedFromDetail = false

    /**
     * Quad saved for each page, indexed like bitmaps; an entry stays null until savePoints runs
     * for that page, and ProcessImagesTask leaves null-entry pages uncropped.
     */
    private var isProcessing = false

    private var folderPath = ""

    private val pointsList = ArrayList<Map<Int, PointF>?>()

    /**
     * First quad shown for each page, filled once in showImageAt; the toggle uses it to go back
     * from full page to the detected crop.
     */
    private val autoPoints = ArrayList<Map<Int, PointF>?>()

    /**
     * Width and height of imageView at the time each quad was saved; they go to the scanner with
     * the quad, because the points are relative to the scaled preview and not to the full bitmap.
     */
    private val imageSizes = ArrayList<Point?>()

    private var scanType: String = ""
    /**
     * Points of the page on screen; showImage loads it from pointsList, where null makes
     * showImageAt detect edges, and the full-page toggle stashes the current points here.
     */
    private var savedPoints: Map<Int, PointF>? = null
    private var bitmaps = ArrayList<Bitmap>()


    // true: full page selected, false: auto-detected crop
    private var autoDetected = ArrayList<Boolean>()

    private val scanner = DocumentScanner()
    /**
     * Index of the page on screen; detectEdges, the toggle, showImageAt and the polygon listener
     * all use it to index the parallel lists.
     */
    private var currentIndex = 0
    private val tag = "ImageCrop3"
    private var isImageCamera = true

    /**
     * Built lazily, on the first show() call, with two callbacks. Allow stores consent and uploads
     * at once, because the call in onViewReady has already returned while consent was not yet
     * given. Don't allow only stores the refusal.
     */
    private val permissionDialog: DataCollectionDialog by lazy {
        DataCollectionDialog(
            this,
            {
                EventLogger.logEvent("collect_data_click_allow")
                // Click "Allow" case
                val setStatus = AppConfig.settingsHolder.getInstance(this)
                setStatus.setDataCollectionAllowed(true)
                uploadImagesToServer()
            },
            {
                EventLogger.logEvent("collect_data_click_dontallow")
                // Click "Don't allow" case
                val setStatus = AppConfig.settingsHolder.getInstance(this)
                setStatus.setDataCollectionAllowed(false)
            }
        )
    }

    private val restApi: UploadRepository by lazy {
        UploadRepository(
            ApiClient.getRestAPI(),
            this@ImageCropV1Activity
        )
    }

    /**
     * Chooses between the alternate and the regular banner id held by AdIdRepository. The result
     * is the id passed to loadBanner.
     */
    private fun getServerUrl(): String {
        return if (MainApplication.useAlternateBannerId()) AdIdRepository.getInstance()!!
            .getAlternateBannerId() else AdIdRepository.getInstance()!!.getBannerId()
    }

    /**
     * readIntentData must run first: the upload reads imagePaths, and showImage(0) returns at once
     * if bitmaps is still empty.
     */
    override fun onViewReady() {
        AnalyticsLogger.logEvent("prev_scan_scr")
        readIntentData()
        showUpgradeDialogIfNeeded()
        uploadImagesToServer()
        setupListeners()
        loadAd()
        showImage(0)
    }

    override fun setupListeners() {
        // Any drag of a corner marks the page as a manual crop, so the toggle shows the option to
        // go to full page again.
        binding.polygonView.setPolygonViewListioner {
            userEdited = true
            autoDetected[currentIndex] = false
            binding.toggleIcon.setImageResource(R.drawable.ic_magic)
            binding.toggleText.text = getString(R.string.taoooo)
        }

        binding.nextImageButton.setOnClickListener {
            goToNextImage()
        }

        binding.prevImageButton.setOnClickListener {
            goToPreviousImage()
        }

        // Next stays disabled until showImageAt has shown a page with its points, so it cannot
        // save the points of a page that is not yet on screen.
        binding.nextButton.isEnabled = false
        binding.nextButton.setOnClickListener {
            AnalyticsLogger.logEvent("prev_scan_scr_click_next")
            val quad = binding.polygonView.points
            // isQuadValid only counts entries, so a map with exactly four points is enough to pass
            // this check.
            if (!isQuadValid(quad)) {
                showNeedFourPointsDialog()
                return@setOnClickListener
            }
            AnalyticsLogger.logCropNext(userEdited)
            // Disabling the button guards against a double tap starting two processing tasks;
            // showProcessingDialog enables it again after the task has started.
            binding.nextButton.isEnabled = false
            savePoints(currentIndex, binding.polygonView.points, binding.imageView)
            showProcessingDialog()
        }

        binding.deleteButton.setOnClickListener {
            AnalyticsLogger.logEvent("prev_scan_scr_click_delete")
            val index = currentPosition
            showDeleteDialog(index)
        }

        binding.backButton.setOnClickListener {
            AnalyticsLogger.logEvent("prev_scan_scr_click_back")
            val data = Intent()
            data.putExtra("CROP_BACK_PRESS", true)
            setResult(Activity.RESULT_OK, data)
            finish()
        }

        // autoDetected[currentIndex] false means the detected crop is on screen, so pressing
        // switches to the full-page quad; true switches back to the first points stored in
        // autoPoints.
        binding.toggleCropButton.setOnClickListener {
            userEdited = true
            if (!autoDetected[currentIndex]) {
                // --- Full page ---
                AnalyticsLogger.logEvent("prev_scan_scr_full_page")
                val drawable = binding.imageView.drawable ?: return@setOnClickListener
                // The current points are stashed before the full-page reset; the other branch only
                // checks that this stash exists, and it restores from autoPoints.
                savedPoints = binding.polygonView.points
                val bmp = (drawable as BitmapDrawable).bitmap

                binding.polygonView.setPointsFull(bmp)
                binding.polygonView.visibility = View.VISIBLE

                // The polygon view is sized to the bitmap plus the 8dp margin on every side and
                // centred, so its corner handles line up with the image. For example, a 1000x500
                // bitmap with a 24 px margin gets a 1048x548 view.
                val margin = resources.getDimension(R.dimen.dp_8).toInt()
                val params = FrameLayout.LayoutParams(
                    bmp.width + margin * 2,
                    bmp.height + margin * 2
                )
                params.gravity = Gravity.CENTER
                binding.polygonView.layoutParams = params

                // UI button
                binding.toggleIcon.setImageResource(R.drawable.ic_crop_with_auto)
                binding.toggleText.text = getString(R.string.auto)

                autoDetected[currentIndex] = true
                if (!fullPageTracked) {
                    AnalyticsLogger.logFullPageCrop()
                    fullPageTracked = true
                }

            } else {
                // --- Auto crop trở lại ---
                if (savedPoints == null) return@setOnClickListener
                AnalyticsLogger.logEvent("prev_scan_scr_click_auto_crop")
                val drawable = binding.imageView.drawable ?: return@setOnClickListener
                val bmp = (drawable as BitmapDrawable).bitmap


                binding.polygonView.setPoints(autoPoints[currentIndex]!!)
                binding.polygonView.setBitmapPreview(bmp)
                binding.polygonView.visibility = View.VISIBLE

                val margin = resources.getDimension(R.dimen.dp_8).toInt()
                val params = FrameLayout.LayoutParams(
                    bmp.width + margin * 2,
                    bmp.height + margin * 2
                )
                params.gravity = Gravity.CENTER
                binding.polygonView.layoutParams = params

                // UI button
                binding.toggleIcon.setImageResource(R.drawable.ic_magic)
                binding.toggleText.text = getString(R.string.taoooo)

                autoDetected[currentIndex] = false
                if (!autoCropTracked) {
                    AnalyticsLogger.logAutoCrop()
                    autoCropTracked = true
                }

            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_image_crop
    }

    override fun getThemeId(): Int {
        return R.color.color_status_bar
    }

    private fun isQuadValid(quad: Map<Int, PointF>): Boolean {
        return quad.size == 4
    }

    private fun loadAd() {
        // Any one of these four checks is enough to hide the banner area and load nothing.
        if (!DialogHelper.canShowAds(this) || PremiumManager.getInstance().isPurchased() || !DebugFlags.isCropBannerEnabled() || !AdGate.isAllowed(this)) {
            ViewUtils.gone(binding.includeAdBanner)
            return
        }

        val adView = binding.adContainer.findViewById<FrameLayout>(R.id.main_ads)
        // Old ad views are cleared first, so a reload from onRestart does not stack a second
        // banner.
        adView?.removeAllViews()

        AdController.getInstance().loadBanner(this, getServerUrl(), object : ActivityBase() {
            override fun onAdClicked() {
                super.onAdClicked()
                AnalyticsLogger.logBannerClick()
            }
        })
    }

    override fun isLightStatusBar(): Boolean {
        return true
    }

    /**
     * The current points are saved before moving, so that showImage finds them in pointsList when
     * the user returns to this page. The spinner is hidden again in updateRetakeButton once the
     * new page is ready.
     */
    private fun goToNextImage() {
        val quad = binding.polygonView.points
        if (!isQuadValid(quad)) {
            showNeedFourPointsDialog()
            return
        }
        ViewUtils.visible(binding.spinKit)
        savePoints(currentIndex, binding.polygonView.points, binding.imageView)
        showImage(currentIndex + 1)
    }

    fun onAdsRemoved() {
        ViewUtils.gone(binding.includeAdBanner)
    }

    private fun goToPreviousImage() {
        val quad = binding.polygonView.points
        if (!isQuadValid(quad)) {
            showNeedFourPointsDialog()
            return
        }

        ViewUtils.visible(binding.spinKit)
        savePoints(currentIndex, binding.polygonView.points, binding.imageView)
        showImage(currentIndex - 1)
    }


    /**
     * All five per-page lists, and imagePaths, must shrink at the same index, or every later page
     * would be matched with the wrong quad, size or flag.
     */
    private fun removeImageAt(position: Int) {
        bitmaps.removeAt(position)
        imagePaths?.removeAt(position)
        imageSizes.removeAt(position)
        pointsList.removeAt(position)
        autoDetected.removeAt(position)
        autoPoints.removeAt(position)
    }

    /**
     * Placeholder URIs become a bundled camera icon. Any other string is read as a file path, and
     * its bitmap is rotated according to that path. A path that does not exist gives null, and
     * readIntentData skips it.
     */
    private fun loadBitmap(uriString: String): Bitmap? {
        val uri = Uri.parse(uriString)
        return if (BitmapScaler.isPlaceholder(uri)) {
            BitmapFactory.decodeResource(resources, R.drawable.icon_import_image_from_camera)
        } else {
            val file = File(uriString)
            if (file.exists()) BitmapUtils.rotateIfNeeded(
                FileUtils.readBitmap(file),
                uriString
            ) else null
        }
    }


    /**
     * Index 0 is also used by the first call from onViewReady, when imageView may still be empty.
     * Only in that case is the unscaled first bitmap set at once, with the spinner showing until
     * the real preview arrives.
     */
    private fun showImage(currentIndex: Int) {
        if (bitmaps.size == 0) return
        if (currentIndex == 0) {
            if (binding.imageView.drawable != null) {
                val bitmapDrawable = binding.imageView.drawable as BitmapDrawable
                if (bitmapDrawable.bitmap == null) {
                    binding.imageView.setImageBitmap(bitmaps[0])
                }
            } else {
                binding.imageView.setImageBitmap(bitmaps[0])
            }
            ViewUtils.visible(binding.spinKit)
        }

        // The arrows stay disabled until showImageAt re-enables them, so a fast second tap cannot
        // start another page change while this one is pending.
        disableEditButtons()
        this.currentIndex = currentIndex
        isProcessing = false

        // currentIndex is set before anything else, because the delayed showImageAt and
        // detectEdges index the lists through the field and not through the parameter.
        updatePageIndicator(currentIndex, bitmaps.size)
        savedPoints = pointsList[currentIndex]

        // showImageAt runs 100 ms later and reads imageContainer's width and height at that time.
        // If either one is still 0, scaleBitmap returns the bitmap unscaled.
        binding.imageContainer.postDelayed(
            {
                showImageAt(currentIndex)
            },
            100L
        )
    }


    /**
     * Overwrites the entry at index when it exists and appends otherwise. Because readIntentData
     * pre-fills both lists with nulls, the overwrite branch is the one normally taken.
     */
    private fun savePoints(index: Int, quad: Map<Int, PointF>, imageView: ImageView) {
        val imageSize = Point()
        imageSize.x = imageView.width
        imageSize.y = imageView.height
        if (index < pointsList.size) {
            pointsList[index] = quad
        } else {
            pointsList.add(quad)
        }
        if (index < imageSizes.size) {
            imageSizes[index] = imageSize
        } else {
            imageSizes.add(imageSize)
        }
    }


    /**
     * Scales the bitmap to fit inside wantedWidth x wantedHeight while keeping its aspect ratio.
     * For example, 2000x1000 in a 1000x1000 container gives a scale of min(0.5, 1.0) = 0.5 and a
     * 1000x500 result. When either size is 0 or less, the same bitmap is returned.
     */
    private fun scaleBitmap(bitmap: Bitmap, wantedWidth: Int, wantedHeight: Int): Bitmap {
        val output: Bitmap
        if (wantedWidth > 0 && wantedHeight > 0) {
            val m = Matrix()
            val r = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
            val r2 = RectF(0f, 0f, wantedWidth.toFloat(), wantedHeight.toFloat())
            m.setRectToRect(r, r2, Matrix.ScaleToFit.CENTER)
            output = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                m,
                true
            )
        } else {
            output = bitmap
        }
        return output
    }

    private fun showImageAt(position: Int) {
        val bitmap = bitmaps[position]
        val scaled =
            scaleBitmap(bitmap, binding.imageContainer.width, binding.imageContainer.height)

        binding.imageView.setImageBitmap(scaled)

        val bitmapDrawable = binding.imageView.drawable

        // The points are set on the scaled bitmap read back from the view, so every stored quad is
        // in preview pixels and matches the imageView size that savePoints records.
        val bmp = (bitmapDrawable as BitmapDrawable).bitmap

        // On the first visit to a page, edges are detected; detectEdges also sets autoDetected for
        // the page.
        if (savedPoints == null) {
            savedPoints = detectEdges(bmp, binding.polygonView)
            binding.polygonView.setPoints(savedPoints!!)
            binding.polygonView.setBitmapPreview(bmp)

            // With auto crop turned off in the settings, the view is reset to the full image,
            // while savedPoints, and so autoPoints, keep the detected quad for the toggle.
            if (!AppConfig.settingsHolder.getInstance(this).isAutoCropEnabled()) {
                binding.polygonView.setPointsFull(bmp)
            }
        } else {
            binding.polygonView.setPoints(savedPoints!!)
            binding.polygonView.setBitmapPreview(bmp)
        }

        binding.polygonView.visibility = View.VISIBLE
        val margin = resources.getDimension(R.dimen.dp_8).toInt()
        val params = FrameLayout.LayoutParams(
            bmp.width + margin * 2,
            bmp.height + margin * 2
        )
        params.gravity = Gravity.CENTER
        binding.polygonView.layoutParams = params
        enableEditButtons()
        updateRetakeButton()
        binding.nextButton.isEnabled = true

        // Filled only once per page, so later manual edits never replace the quad that the toggle
        // restores.
        if (autoPoints[currentIndex] == null) {
            autoPoints[currentIndex] = savedPoints
        }

    }

    /**
     * Runs on the IO dispatcher and does nothing unless auto-save is enabled. Each bitmap is
     * written as a PNG in the public Pictures folder, named with its list index and the current
     * time, and a media-scanner broadcast is sent for the same path so that gallery apps see it.
     */
    private suspend fun autoSaveImage(list: List<Bitmap>) = withContext(Dispatchers.IO) {
        if (!AppConfig.settingsHolder.getInstance(this@ImageCropV1Activity).isAutoSaveEnabled()) {
            return@withContext
        }
        try {
            val size = list.size - 1
            for (i in 0..size) {
                // The time is read again on each pass, so pages saved in the same millisecond
                // still differ by their index in the name.
                val currentTimeMillis = Calendar.getInstance().timeInMillis
                val sb = StringBuilder()
                val absolutePath =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        .absolutePath
                BitmapUtils.saveBitmap(
                    list[i],
                    sb.append(absolutePath).append("/image ").append(i).append(" ")
                        .append(currentTimeMillis).append(".png").toString()
                )
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                intent.data = Uri.fromFile(
                    File(
                        StringBuilder().append(
                            Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES
                            ).absolutePath
                        ).append("/image ").append(i).append(" ").append(currentTimeMillis).append(
                            ".png"
                        ).toString()
                    )
                )
                sendBroadcast(intent)
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    /**
     * Makes the toggle label match autoDetected for the current page, then hides the spinner that
     * was shown during the page change.
     */
    private fun updateRetakeButton() {
        if (!autoDetected[currentIndex]) {
            binding.toggleIcon.setImageResource(R.drawable.ic_magic)
            binding.toggleText.text = getString(R.string.taoooo)
        } else {
            binding.toggleIcon.setImageResource(R.drawable.ic_crop_with_auto)
            binding.toggleText.text = getString(R.string.auto)
        }
        ViewUtils.gone(binding.spinKit)
    }

    /**
     * Crops every page off the main thread and returns the list in page order. A page keeps its
     * original bitmap when it has no saved quad or size, or when the scanner returns null.
     */
    inner class ProcessImagesTask : AsyncTask<Void, String, ArrayList<Bitmap>>() {
        override fun onPreExecute() {
            super.onPreExecute()
        }

        @SuppressLint("WrongThread")
        override fun doInBackground(vararg params: Void): ArrayList<Bitmap> {
            val tempBitmaps = ArrayList<Bitmap>()
            for (i in 0 until bitmaps.size) {
                if (i < bitmaps.size && pointsList[i] != null
                    && imageSizes[i] != null
                ) {
                    // Crops with the quad and the imageView size saved for this page, so the
                    // scanner can map preview coordinates back to the full bitmap.
                    val cropped = scanner.getScannedBitmap(
                        pointsList[i]!!, bitmaps[i],
                        imageSizes[i]!!.x,
                        imageSizes[i]!!.y,
                    )
                    if (cropped == null) {
                        tempBitmaps.add(bitmaps[i])
                        // A failed crop does not stop the loop; the dialog shows an error naming
                        // the 1-based page, and the uncropped page is kept.
                        onProgressUpdate(
                            getString(R.string.error_while_crop_image_at_position_) + "(" + (i + 1) + ") "
                        )
                    } else {
                        tempBitmaps.add(cropped)
                        onProgressUpdate("(${i + 1}/${bitmaps.size})" + getString(R.string.processing_img) + "...")
                    }

                } else {
                    tempBitmaps.add(bitmaps[i])
                    onProgressUpdate("(${i + 1}/${bitmaps.size})" + getString(R.string.processing_img) + "...")
                }
            }
            return tempBitmaps
        }

        override fun onProgressUpdate(vararg values: String) {
            super.onProgressUpdate(*values)
            // Called directly from doInBackground, so the text change has to be posted to the UI
            // thread.
            runOnUiThread {
                tvProcessImage.text = values[0]
            }
        }

        override fun onPostExecute(result: ArrayList<Bitmap>?) {
            super.onPostExecute(result)
            if (result != null) {
                // The shared companion list is replaced, not appended to, so results from an
                // earlier run do not carry over.
                images.clear()
                images.addAll(result)
                dialog.dismiss()
                if (images.size > 0) {
                    goToNextScreen()
                } else {
                    Toast.makeText(
                        this@ImageCropV1Activity,
                        getString(R.string.error_while_crop_),
                        Toast.LENGTH_SHORT
                    ).show()
                    finish()
                }
            }
        }
    }

    /**
     * The consent dialog appears only if the question was never asked before and the
     * data-collection debug flag is on.
     */
    private fun showUpgradeDialogIfNeeded() {
        if (!AppConfig.settingsHolder.getInstance(this).isDataCollectionAsked() && DebugFlags.isDataCollectionEnabled()) {
            permissionDialog.show()
        }
    }

    private fun showNeedFourPointsDialog() {
        val dialog =
            ErrorDialogFragment(
                R.string.ok,
                getString(R.string.warning),
                getString(R.string.please_place_four_points_on_the_corners_of_the_paper_to_proceed_editing),
                true
            )
        dialog.show(fragmentManager, ErrorDialogFragment::class.java.toString())
    }

    /**
     * In retake mode, the paths go back to the caller as the activity result. Otherwise the
     * processing screen is opened with the folder, paths and scanType.
     */
    private fun goToNextScreen() {
        if (fromRetake) {
            val intent = Intent().putStringArrayListExtra("path", imagePaths)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            ImageProcessNewActivity.start(this, folderPath, imagePaths!!, scanType, true)
        }
    }

    private fun uploadImagesToServer() {
        // The upload needs stored consent, a ready SDK and the debug flag; if any one is missing,
        // nothing is sent.
        if (!AppConfig.settingsHolder.getInstance(this).isDataCollectionAllowed() || !SdkInit.isReady() || !DebugFlags.isDataCollectionEnabled())
            return
        lifecycleScope.launch {
            try {
                // Upload errors are caught inside the coroutine and recorded to Crashlytics, so a
                // failed upload never interrupts cropping.
                imagePaths?.let { paths ->
                    restApi.uploadImages(paths.map { File(it) })
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 69 is acted on. It flags the detail screen for a refresh and closes
        // this activity, and the flag set here stops onRestart from reloading the ad.
        if (resultCode == 69) {
            returnedFromDetail = true
            DocumentDetailActivity.needsRefresh = true
            finish()
        }
    }

    override fun onRestart() {
        super.onRestart()
        if (!returnedFromDetail) {
            loadAd()
        }
        returnedFromDetail = false
    }

    private fun onDialogBackPressed() {
        onBackPressed()
    }

    /**
     * For example, position 0 of 3 shows "1/3" and dims the previous arrow to 0.4 alpha, making it
     * unclickable. With a single page, both arrows are dimmed.
     */
    private fun updatePageIndicator(position: Int, total: Int) {
        currentPosition = position
        binding.pageIndicator.text = "${position + 1}/$total"

        if (position == 0) {
            binding.prevImageButton.alpha = 0.4f
            binding.prevImageButton.isClickable = false
        } else {
            binding.prevImageButton.alpha = 1f
            binding.prevImageButton.isClickable = true
        }
        if (position == total - 1) {
            binding.nextImageButton.alpha = 0.4f
            binding.nextImageButton.isClickable = false
        } else {
            binding.nextImageButton.alpha = 1f
            binding.nextImageButton.isClickable = true
        }
    }

    /**
     * The dialog can only be closed with its two buttons, and it is 80% of the screen width; for
     * example, 864 px on a 1080 px wide display.
     */
    private fun showDeleteDialog(index: Int) {

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        DialogHelper.setupWindow(dialog.window)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_confirm_exit)
        dialog.setCancelable(false)

        val btnCancel = dialog.findViewById<TextView>(R.id.btn_cancel2)!!
        val btnOk = dialog.findViewById<TextView>(R.id.btn_ok)!!
        val tvTitle = dialog.findViewById<TextView>(R.id.tv_title)!!
        val tvMsg = dialog.findViewById<TextView>(R.id.tv_msg)!!

        tvTitle.text = getString(R.string.do_you_want_to_delete_this_image)

        tvMsg.text = getString(R.string.are_you_sure_you_want_to_delete_this_image)

        btnCancel.setOnClickListener {
            onDialogCancel(dialog)
        }

        btnOk.setOnClickListener {
            onDialogConfirmDelete(dialog, index)
        }

        dialog.window!!.setLayout(
            (resources.displayMetrics.widthPixels * 0.8).roundToInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.show()
    }

    private fun onDialogCancel(dialog: Dialog) {
        AnalyticsLogger.logEvent("prev_scan_scr_click_cancel")
        dialog.dismiss()
    }

    /**
     * Closes the screen when the last page is deleted. Otherwise it shows the page before the
     * deleted one, except that deleting index 0 or 1 shows index 0; deleting index 3 shows index
     * 2.
     */
    private fun onDialogConfirmDelete(dialog: Dialog, index: Int) {
        AnalyticsLogger.logEvent("prev_scan_scr_click_confirm_delete")
        dialog.dismiss()
        removeImageAt(index)
        if (bitmaps.size == 0) {
            finish()
            return
        }
        if (index > 1) {
            showImage(index - 1)
        } else {
            showImage(0)
        }

    }

    private fun disableEditButtons() {
        binding.nextImageButton.isEnabled = false
        binding.prevImageButton.isEnabled = false
    }

    private fun enableEditButtons() {
        binding.nextImageButton.isEnabled = true
        binding.prevImageButton.isEnabled = true
    }

    /**
     * The debug flag selects which contour method is used, and the result is ordered by the
     * polygon view. An invalid shape falls back to the full image's corners and marks the page as
     * full page, so the toggle label matches.
     */
    private fun detectEdges(bmp: Bitmap, polygonView: PolygonView): Map<Int, PointF> {
        val quad = if (DebugFlags.useContourEdgePoints2()) {
            scanner.getContourEdgePoints2(bmp)
        } else {
            scanner.getContourEdgePoints(bmp)
        }

        val points = polygonView.getOrderedPoints(quad)

        // This local name hides the field, which is why the flag list is reached through
        // this.autoDetected below.
        val autoDetected: Map<Int, PointF>

        if (!polygonView.isValidShape(points)) {
            autoDetected = scanner.getFullImagePoints(bmp)
            this.autoDetected[currentIndex] = true
        } else {
            autoDetected = points
            this.autoDetected[currentIndex] = false
        }

        return autoDetected
    }

    /**
     * Reads the launch extras. Extras that are missing fall back to an empty folder path, retake
     * off, camera source on and an empty scanType.
     */
    private fun readIntentData() {
        folderPath = intent.getStringExtra("folderPath") ?: ""
        fromRetake = intent.getBooleanExtra("fromRetake", false)
        isImageCamera = intent.getBooleanExtra("isImageCamera", true)
        if (intent.hasExtra("scanType")) {
            scanType = intent.getStringExtra("scanType") ?: ""
        }
        imagePaths = intent.getStringArrayListExtra("liData")
        retakePosition = intent.getIntExtra("positionImageRetake", 0)

        try {
            imagePaths?.forEach { path ->
                val bitmap = loadBitmap(path)
                // Paths that fail to load are skipped, and each loaded bitmap adds one null or
                // false slot to every per-page list.
                if (bitmap != null) {
                    bitmaps.add(bitmap)
                    pointsList.add(null)
                    imageSizes.add(null)
                    this.autoDetected.add(false)
                    autoPoints.add(null)
                }
            }
            if (bitmaps.isNotEmpty()) {
                // Only images that come from the camera are auto-saved. The launched coroutine
                // runs after this method returns.
                if (isImageCamera) {
                    lifecycleScope.launch {
                        autoSaveImage(bitmaps)
                    }

                }
            } else {
                // When no image loaded, a dialog that cannot be cancelled explains this, and its
                // OK button leaves the screen through onBackPressed.
                val builder = AlertDialog.Builder(this)
                    .setTitle(getString(R.string.warning_))
                    .setCancelable(false)
                    .setMessage(getString(R.string.unable_to_load_the_image))
                    .setPositiveButton(getString(R.string.ok)) { _, _ ->
                        onDialogBackPressed()
                    }
                val dialog = builder.create()
                DialogHelper.setupWindow(dialog.window)
                dialog.show()
            }
        } catch (e: OutOfMemoryError) {
            Toast.makeText(
                this, getString(R.string.out_of_memory_), Toast.LENGTH_SHORT
            )
                .show()
            e.printStackTrace()
        } catch (e: Exception) {
            Toast.makeText(this, getString(R.string.some_image_), Toast.LENGTH_SHORT)
                .show()
            e.printStackTrace()
        }
    }

    /**
     * The dialog has to exist before the task starts, because tvProcessImage is assigned here and
     * the task's first progress update writes to it.
     */
    private fun showProcessingDialog() {
        dialog = Dialog(this@ImageCropV1Activity, R.style.HomeTheme)
        DialogHelper.setupWindow(dialog.window)
        dialog.setContentView(R.layout.dialog_loading)
        dialog.setCancelable(false)

        tvProcessImage = dialog.findViewById(R.id.tvProcessImage)!!

        // The starting text shows 0 of the total page count, for example "(0/3)", before the task
        // sends its first update.
        tvProcessImage.text =
            "(0/" + bitmaps.size + ")" + getString(R.string.processing_img) + "..."

        dialog.window!!.setLayout(
            resources.displayMetrics.widthPixels,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.show()
        binding.nextButton.isEnabled = true
        ProcessImagesTask().execute()
    }

    companion object {

        /**
         * Holds the cropped bitmaps from the last ProcessImagesTask run and is read through
         * getImages(). Being in the companion object, it outlives this activity instance.
         */
        private var images = ArrayList<Bitmap>()

        fun getImages(): ArrayList<Bitmap> {
            return images
        }

        /**
         * Opens the crop screen for a result with request code 9, passing the camera flag, the
         * image paths and the target folder.
         */
        fun start(
            activity: Activity,
            liUri: ArrayList<String>,
            folderPath: String,
            isImageCamera: Boolean
        ) {
            val intent = Intent(activity, ImageCropV1Activity::class.java)
            intent.putExtra("isImageCamera", isImageCamera)
            intent.putExtra("liData", liUri)
            intent.putExtra("folderPath", folderPath)
            activity.startActivityForResult(intent, 9)
        }

        /**
         * Same as start, but with request code 1999 and the extra fromDoc and scanType values.
         */
        fun startWithScanType(
            activity: Activity,
            liUri: ArrayList<String>,
            folderPath: String,
            isImageCamera: Boolean,
            returnResult: Boolean,
            scanType: String
        ) {
            val intent = Intent(activity, ImageCropV1Activity::class.java)
            intent.putExtra("isImageCamera", isImageCamera)
            intent.putExtra("liData", liUri)
            intent.putExtra("folderPath", folderPath)
            intent.putExtra("fromDoc", returnResult)
            intent.putExtra("scanType", scanType)
            activity.startActivityForResult(intent, 1999)
        }
    }
}
