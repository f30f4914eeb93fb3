/*
 * Runs a camera screen that captures document, text, batch, ID-card and ID-photo images, saves
 * each as a JPEG in the cache directory and returns the file paths to the starting activity as an
 * activity result. Callers use the companion's start functions, which store listeners in companion
 * fields and pass the mode, counters and layout choice as intent extras. onCreate reads those
 * extras, inflates one of two view bindings and calls setupViews, which wires the buttons for that
 * layout. Choosing a mode goes through applyScanType, which resets the captured paths and side
 * flags; the shutter calls takePicture, and the camera listener's onPictureTaken uses scanType and
 * backSideMode to either finish at once, show a confirmation dialog, or keep collecting pages.
 * Much state (scanType, idCardFlag, photoSizeIndex, listeners) lives in the companion object, so
 * it outlives each instance and handleResult can still read it after the activity has finished.
 */
package com.talroza.egcamera

import com.zenbenix.simplescan.scanpdf.R
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.tabs.TabLayout
import com.otaliastudios.cameraview.CameraException
import com.facebook.drawee.backends.pipeline.Fresco
import com.otaliastudios.cameraview.CameraLogger
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.size.SizeSelectors
import com.talroza.egcamera.listioner.CallbackImage
import com.talroza.egcamera.model.StyleCamera
import java.io.File
import java.util.ArrayList
import qd.BitmapSaver
import qd.IdPhotoSizeAdapter
import qd.ScanTypeAdapter
import qd.StoragePermissions
import rd.CameraBinding
import rd.NewCameraBinding
import sd.ImageResultCallback
import td.IdPhotoSize
import td.ScanItem
import td.ScanType
import ud.CameraExtras
import ud.CameraListener
import ud.CameraModule
import te.ScanEventListener

/**
 * Passes itself as the click listener to ScanTypeAdapter, IdPhotoSizeAdapter and
 * PhotoPagerAdapter, so taps in those lists and in the tutorial pager call back into the methods
 * below.
 */
class Camera2Activity : AppCompatActivity(), ScanTypeAdapter.ScanTypeClickListener,
    IdPhotoSizeAdapter.IdPhotoSizeClickListener, PhotoPagerAdapter.OnSizeListener {

    /**
     * Built by initScanTypeItems, or set to a single ID photo item in the old layout. Positions in
     * this list are the carousel positions: the item-change listener and onScanTypeSelected index
     * into it, and selectScanType scrolls to fixed positions that assume its order.
     */
    private lateinit var scanTypeItems: ArrayList<ScanItem>
    private lateinit var scanTypeAdapter: ScanTypeAdapter
    /**
     * Stays null until setupViews creates it, because the size list is only built there.
     */
    private var idPhotoSizeAdapter: IdPhotoSizeAdapter? = null

    /**
     * Exactly one of the two bindings is inflated in onCreate, chosen by useNewLayout. Every `!!`
     * access below is placed behind a useNewLayout check that selects the inflated one.
     */
    private var newBinding: NewCameraBinding? = null
    private var oldBinding: CameraBinding? = null

    /**
     * When true, onPictureTaken adds each picture to capturedPaths and stays open, instead of
     * finishing after a single shot. ID-card capture sets it, the old layout's fallback mode
     * branch sets it, and the new layout's clear button flips it.
     */
    private var backSideMode = false
    /**
     * Taken from the "cout_ocr" extra and shown as "n/4". Any value of 5 or more is shown as
     * "4/4"; for example, 7 is shown as "4/4".
     */
    private var ocrCount = 0

    /**
     * Stores the picked size in the companion photoSizeIndex, which is returned as "idSizePhoto".
     * It then collapses the size list and shows the button that reopens it, so only one of the two
     * panel buttons is visible.
     */
    override fun onIdPhotoSizeChanged(idx: Int) {
        photoSizeIndex = idx
        if (useNewLayout) {
            newBinding!!.idPhotoList.visibility = View.GONE
            newBinding!!.idPanelButton.visibility = View.GONE
            newBinding!!.scanPanelButton.visibility = View.VISIBLE
        } else {
            oldBinding!!.scanTypePanel.visibility = View.GONE
            oldBinding!!.idToggleButton.visibility = View.GONE
            oldBinding!!.scanToggleButton.visibility = View.VISIBLE
        }
    }

    /**
     * Six sizes whose ids 0 to 5 match their list positions, so an adapter index can be used
     * directly as a size id.
     */
    private lateinit var idPhotoSizes: ArrayList<IdPhotoSize>

    private var gridShown = false
    /**
     * Read from the "count_id_card" extra and shown with the same "n/4" cap as ocrCount.
     */
    private var idCardCount = 0
    /**
     * When true, hintText is hidden, and the value is passed to ScanTypeAdapter.
     */
    private var purchased = false
    private var idPhotoCount = 0
    /**
     * Set from the "fromRetake" extra. It cuts the mode list down to the ID card, starts a capture
     * at once, and lowers the ID-card requirement from two images to one, both in onPictureTaken
     * and in the gallery pick counts.
     */
    private var fromRetake = false
    /**
     * When true, leaving the screen by close or back sets CameraExtras.retryResultCode. Otherwise
     * no result is set, so the caller gets the platform's default cancelled result.
     */
    private var retryMode = false
    private val frontPageLabel = "Front page"
    private val backPageLabel = "Back page"
    /**
     * Cache file paths in capture order. Every mode change clears it, and it is returned under the
     * "path" extra.
     */
    private var capturedPaths = arrayListOf<String>()
    /**
     * The initial true is overwritten in onCreate by the new-layout extra, which defaults to
     * false.
     */
    private var useNewLayout = true

    /**
     * Returns the live list itself, so callers such as onPictureTaken add to the same list that is
     * returned as the result.
     */
    fun getCapturedPaths(): ArrayList<String> = capturedPaths

    /**
     * Must run after onCreate has inflated a binding and read fromRetake, purchased and retryMode,
     * because every branch here depends on them. The two layout branches mirror each other. Only
     * the old layout has a batch mode, a toast at the batch limit, and close notification to
     * cameraListener.
     */
    @SuppressLint("SetTextI18n")
    private fun setupViews() {
        if (useNewLayout) {
            val binding = newBinding!!
            // A normal close finishes with no result set. In retry mode the retry result code
            // tells the caller that the user backed out of a retry.
            binding.closeButton.setOnClickListener {
                if (!retryMode) {
                    finish()
                } else {
                    setResult(CameraExtras.retryResultCode)
                    finish()
                }
            }
            // Each mode reports its event name and then takes a picture. For an ID card,
            // backSideMode and idCardFlag are set first, so onPictureTaken takes the multi-page
            // branch and finishes once enough sides are captured.
            binding.captureTypeButton.setOnClickListener {
                when (scanType) {
                    ScanType.OCR -> {
                        eventListener?.onCaptureClick("to_text")
                        takePicture()
                    }

                    ScanType.DOC -> {
                        // Once 10 pages (maxBatchCount) are held, further document taps return
                        // silently without capturing.
                        if (capturedPaths.size >= maxBatchCount) return@setOnClickListener
                        eventListener?.onCaptureClick("docs")
                        takePicture()
                    }

                    ScanType.ID_CARD -> {
                        eventListener?.onCaptureClick("ID_card")
                        backSideMode = true
                        idCardFlag = true
                        takePicture()
                    }

                    ScanType.ID_PHOTO -> {
                        eventListener?.onCaptureClick("ID_photo")
                        takePicture()
                    }
                    else -> {}
                }
            }
            // The picker opens only when storage access is already granted. Otherwise
            // checkStoragePermission starts a request, and the picker is opened later from
            // onRequestPermissionsResult or onStart.
            binding.takePhotoButton.setOnClickListener {
                eventListener?.onGalleryClick()
                if (checkStoragePermission()) {
                    if (scanType == ScanType.DOC) {
                        launchPhotoActivity(maxBatchCount)
                    } else if (scanType == ScanType.BATCH_SCAN) {
                        launchPhotoActivity(maxBatchCount)
                    } else if (scanType == ScanType.OCR) {
                        launchPhotoActivity(1)
                    } else if (scanType == ScanType.ID_CARD) {
                        if (fromRetake) {
                            launchPhotoActivity(1)
                        } else {
                            launchPhotoActivity(2)
                        }
                    } else if (scanType == ScanType.ID_PHOTO) {
                        launchPhotoActivity(1)
                    }
                }
            }
            // Empties the captured pages and flips backSideMode, which switches document capture
            // between single-shot and multi-page; updateSideToggle then updates the mode icon and
            // label to match.
            binding.clearButton.setOnClickListener {
                capturedPaths.clear()
                backSideMode = !backSideMode
                updateSideToggle(backSideMode)
            }
            // Returns every page collected so far. Both the camera flag and the multi-image flag
            // are true, and the paths go under "path" for handleResult.
            binding.doneButton.setOnClickListener {
                val intent = Intent()
                intent.putExtra(imageCameraKey, true)
                intent.putExtra(multiImageKey, true)
                intent.putStringArrayListExtra("path", capturedPaths)
                setResult(resultOk, intent)
                finish()
            }
            // gridVisible true means the options panel is closed. So a tap opens the panel when it
            // is true and closes it otherwise. Each tap also reassigns the option listeners
            // through bindFlashButtons.
            binding.flashToggleButton.setOnClickListener {
                if (gridVisible == true) {
                    binding.flashOptions.visibility = View.VISIBLE
                    gridVisible = false
                } else {
                    binding.flashOptions.visibility = View.GONE
                    gridVisible = true
                }
                gridShown = !gridShown
                bindFlashButtons()
            }
            // This button and idPanelButton swap visibility, so exactly one of them shows and the
            // ID photo size list follows that state.
            binding.scanPanelButton.setOnClickListener {
                binding.idPhotoList.visibility = View.VISIBLE
                binding.scanPanelButton.visibility = View.GONE
                binding.idPanelButton.visibility = View.VISIBLE
            }
            binding.idPanelButton.setOnClickListener {
                binding.idPhotoList.visibility = View.GONE
                binding.idPanelButton.visibility = View.GONE
                binding.scanPanelButton.visibility = View.VISIBLE
            }

            // When the caller is "DocumentActivity", the mode carousel and this toggle are hidden,
            // so the mode given at start cannot be changed.
            sourceScreen = intent.getStringExtra("fromTo") ?: ""
            if (sourceScreen == "DocumentActivity") {
                binding.scanTypeList.visibility = View.INVISIBLE
                binding.gridToggleButton.visibility = View.INVISIBLE
            }

            // The item and size lists must exist before the adapters are built below. The retake
            // filter also runs first, so the adapter only sees the filtered list.
            initScanTypeItems()
            initIdPhotoSizes()
            if (fromRetake) {
                binding.titleText.text = "Single"
                // Iterating from the end keeps removeAt from shifting items not yet visited. For
                // example, [Document, To Text, ID Card] drops index 1 and then index 0, leaving
                // [ID Card].
                for (i in scanTypeItems.indices.reversed()) {
                    if (scanTypeItems[i].title != "ID Card") {
                        scanTypeItems.removeAt(i)
                    }
                }
                idCardFlag = true
                takePicture()
            }
            scanTypeAdapter = ScanTypeAdapter(this, scanTypeItems, this, purchased)
            binding.scanTypeList.adapter = scanTypeAdapter
            idPhotoSizeAdapter = IdPhotoSizeAdapter(idPhotoSizes, this)
            binding.idPhotoList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            binding.idPhotoList.adapter = idPhotoSizeAdapter
            // Scrolling the carousel to another item applies that item's mode, which resets
            // captured pages and panels through applyScanType.
            binding.scanTypeList.addOnItemChangedListener { _, pos ->
                applyScanType(scanTypeItems[pos].type)
            }
            // With no "style" extra, style 0 selects document mode in this layout.
            selectScanType(intent.getIntExtra("style", 0))
            if (purchased) {
                binding.hintText.visibility = View.GONE
            }
            if (retryMode) {
                binding.scanTypeList.scrollToPosition(3)
            }
        } else {
            gridVisible = false
            val binding = oldBinding!!
            binding.gridPanel.visibility = View.GONE
            // Unlike the new layout, closing here also tells cameraListener, matching
            // onBackPressed.
            binding.closeButton.setOnClickListener {
                cameraListener?.onClose()
                if (!retryMode) {
                    finish()
                } else {
                    setResult(CameraExtras.retryResultCode)
                    finish()
                }
            }
            binding.captureTypeButton.setOnClickListener {
                when (scanType) {
                    ScanType.OCR -> {
                        eventListener?.onCaptureClick("to_text")
                        takePicture()
                    }

                    ScanType.DOC -> {
                        eventListener?.onCaptureClick("docs")
                        takePicture()
                    }

                    ScanType.ID_CARD -> {
                        eventListener?.onCaptureClick("ID_card")
                        backSideMode = true
                        idCardFlag = true
                        takePicture()
                    }

                    ScanType.ID_PHOTO -> {
                        eventListener?.onCaptureClick("ID_photo")
                        takePicture()
                    }

                    // At the 10-page limit the tap shows a short toast and captures nothing. The
                    // "camera_scan_batchscan" event is sent only once until the done button resets
                    // batchHintShown. That flag is a companion field, so it also carries over to
                    // later launches in the same process.
                    ScanType.BATCH_SCAN -> {
                        if (capturedPaths.size >= maxBatchCount) {
                            Toast.makeText(this, getString(R.string.c), Toast.LENGTH_SHORT).show()
                            return@setOnClickListener
                        }
                        eventListener?.onCaptureClick("docs")
                        takePicture()
                        if (!batchHintShown) {
                            eventListener?.onEvent("camera_scan_batchscan")
                            batchHintShown = true
                        }
                    }
                    else -> {}
                }
            }
            // In this layout a document gallery pick takes one image, while batch mode takes up to
            // maxBatchCount; the new layout uses maxBatchCount for documents.
            binding.takePhotoButton.setOnClickListener {
                eventListener?.onGalleryClick()
                if (checkStoragePermission()) {
                    when (scanType) {
                        ScanType.OCR -> launchPhotoActivity(1)
                        ScanType.DOC -> launchPhotoActivity(1)
                        ScanType.ID_CARD -> {
                            if (fromRetake) {
                                launchPhotoActivity(1)
                            } else {
                                launchPhotoActivity(2)
                            }
                        }

                        ScanType.ID_PHOTO -> launchPhotoActivity(1)
                        ScanType.BATCH_SCAN -> {
                            launchPhotoActivity(maxBatchCount)
                            if (!batchHintShown) {
                                eventListener?.onEvent("camera_scan_batchscan")
                                batchHintShown = true
                            }
                        }
                        else -> {}
                    }
                }
            }
            binding.doneButton.setOnClickListener {
                // Clearing the flag lets the next batch session report its event again.
                batchHintShown = false
                val intent = Intent()
                intent.putExtra(imageCameraKey, true)
                intent.putExtra(multiImageKey, true)
                intent.putStringArrayListExtra("path", capturedPaths)
                setResult(resultOk, intent)
                finish()
            }
            binding.gridToggleButton.setOnClickListener {
                if (gridVisible == true) {
                    binding.gridPanel.visibility = View.VISIBLE
                    gridVisible = false
                } else {
                    binding.gridPanel.visibility = View.GONE
                    gridVisible = true
                }
                gridShown = !gridShown
                bindFlashButtons()
            }
            binding.scanToggleButton.setOnClickListener {
                binding.scanTypePanel.visibility = View.VISIBLE
                binding.scanToggleButton.visibility = View.GONE
                binding.idToggleButton.visibility = View.VISIBLE
            }
            binding.idToggleButton.setOnClickListener {
                binding.scanTypePanel.visibility = View.GONE
                binding.idToggleButton.visibility = View.GONE
                binding.scanToggleButton.visibility = View.VISIBLE
            }

            sourceScreen = intent.getStringExtra("fromTo") ?: ""
            if (sourceScreen == "DocumentActivity") {
                binding.docHint.visibility = View.INVISIBLE
                binding.scanTypeList.visibility = View.INVISIBLE
            }
            // A null extra compares unequal here, so only an explicit "Camera2Activity" value
            // restricts the list to the single ID photo item.
            if (intent.getStringExtra("fromClass").equals("Camera2Activity")) {
                scanTypeItems = arrayListOf(ScanItem(ScanType.ID_PHOTO, "ID Photo", true))
            } else {
                initScanTypeItems()
            }

            initIdPhotoSizes()
            if (fromRetake) {
                binding.hintText.text = "Single"
                for (i in scanTypeItems.indices.reversed()) {
                    if (scanTypeItems[i].title != "ID Card") {
                        scanTypeItems.removeAt(i)
                    }
                }
                idCardFlag = true
                takePicture()
            }
            scanTypeAdapter = ScanTypeAdapter(this, scanTypeItems, this, purchased)
            binding.scanTypeList.adapter = scanTypeAdapter
            idPhotoSizeAdapter = IdPhotoSizeAdapter(idPhotoSizes, this)
            // In this layout the ID photo size adapter is shown in scanTypePanel, which the toggle
            // buttons open and close.
            binding.scanTypePanel.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            binding.scanTypePanel.adapter = idPhotoSizeAdapter
            // The selection highlight is only updated when the RecyclerView is not in a layout
            // pass, so the adapter is not changed during layout.
            binding.scanTypeList.addOnItemChangedListener { _, pos ->
                applyScanType(scanTypeItems[pos].type)
                if (!binding.scanTypeList.isComputingLayout) {
                    scanTypeAdapter.setSelectedPosition(pos)
                }
            }
            // With no "style" extra, style 4 selects batch mode in this layout.
            selectScanType(intent.getIntExtra("style", 4))
            if (retryMode) {
                binding.scanTypeList.scrollToPosition(3)
            }
        }
    }

    /**
     * The order is fixed per layout and selectScanType depends on it. New layout: DOC 0, OCR 1,
     * ID_CARD 2. Old layout: OCR 0, DOC 1, BATCH_SCAN 2, ID_CARD 3.
     */
    private fun initScanTypeItems() {
        scanTypeItems = ArrayList()
        if (useNewLayout) {
            scanTypeItems.add(ScanItem(ScanType.DOC, "Document", false))
            scanTypeItems.add(ScanItem(ScanType.OCR, "To Text", true))
            scanTypeItems.add(ScanItem(ScanType.ID_CARD, "ID Card", true))
        } else {
            scanTypeItems.add(ScanItem(ScanType.OCR, "To Text", true))
            scanTypeItems.add(ScanItem(ScanType.DOC, "Document", false))
            scanTypeItems.add(ScanItem(ScanType.BATCH_SCAN, "Batch Scan", false))
            scanTypeItems.add(ScanItem(ScanType.ID_CARD, "ID Card", true))
        }
    }

    /**
     * Labels give width by height in millimetres. The list index chosen here becomes
     * photoSizeIndex.
     */
    private fun initIdPhotoSizes() {
        idPhotoSizes = ArrayList()
        idPhotoSizes.add(IdPhotoSize(0, "25*35mm", R.drawable.b))
        idPhotoSizes.add(IdPhotoSize(1, "35*49mm", R.drawable.b))
        idPhotoSizes.add(IdPhotoSize(2, "22*32mm", R.drawable.b))
        idPhotoSizes.add(IdPhotoSize(3, "51*51mm", R.drawable.d))
        idPhotoSizes.add(IdPhotoSize(4, "26*32mm", R.drawable.c))
        idPhotoSizes.add(IdPhotoSize(5, "33*48mm", R.drawable.b))
    }

    /**
     * Each option closes the panel, sets the CameraView flash mode, marks the panel as closed
     * (gridVisible true) so the next toggle tap opens it, and changes the toggle icon.
     * setOnClickListener replaces the previous listener, so calling this again on each toggle tap
     * does not stack handlers. The old layout has no "on" option.
     */
    private fun bindFlashButtons() {
        if (useNewLayout) {
            val binding = newBinding!!
            binding.flashOffButton.setOnClickListener {
                binding.flashOptions.visibility = View.GONE
                binding.cameraView.setFlash(Flash.OFF)
                gridVisible = true
                binding.flashToggleButton.setImageResource(R.drawable.g)
            }
            binding.flashOnButton.setOnClickListener {
                binding.flashOptions.visibility = View.GONE
                binding.cameraView.setFlash(Flash.ON)
                gridVisible = true
                binding.flashToggleButton.setImageResource(R.drawable.h)
            }
            binding.flashAutoButton.setOnClickListener {
                binding.flashOptions.visibility = View.GONE
                binding.cameraView.setFlash(Flash.AUTO)
                gridVisible = true
                binding.flashToggleButton.setImageResource(R.drawable.f)
            }
            binding.flashTorchButton.setOnClickListener {
                binding.flashOptions.visibility = View.GONE
                binding.cameraView.setFlash(Flash.TORCH)
                gridVisible = true
                binding.flashToggleButton.setImageResource(R.drawable.i)
            }
        } else {
            val binding = oldBinding!!
            binding.flashOffButton.setOnClickListener {
                binding.gridPanel.visibility = View.GONE
                binding.cameraView.setFlash(Flash.OFF)
                gridVisible = true
                binding.gridToggleButton.setImageResource(R.drawable.g)
            }
            binding.flashTorchButton.setOnClickListener {
                binding.gridPanel.visibility = View.GONE
                binding.cameraView.setFlash(Flash.TORCH)
                gridVisible = true
                binding.gridToggleButton.setImageResource(R.drawable.h)
            }
            binding.flashAutoButton.setOnClickListener {
                binding.gridPanel.visibility = View.GONE
                binding.cameraView.setFlash(Flash.AUTO)
                gridVisible = true
                binding.gridToggleButton.setImageResource(R.drawable.f)
            }
        }
    }

    private var lastCaptureTime = 0L

    /**
     * true logs a warning and shows a long toast; false logs at info level and shows a short
     * toast.
     */
    private fun showMessage(msg: String, toast: Boolean) {
        if (toast) {
            logger.w(msg)
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
        } else {
            logger.i(msg)
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }
    }

    private var idCardPageIndex = 0

    /**
     * An inner class, so it reads and changes the activity's fields directly. onCreate registers
     * one instance on whichever CameraView was inflated.
     */
    private inner class CameraEventListenerImpl : com.otaliastudios.cameraview.CameraListener() {
        /**
         * Shows the library's error reason after a string resource, in a long toast.
         */
        override fun onCameraError(exception: CameraException) {
            super.onCameraError(exception)
            showMessage(getString(R.string.b) + exception.reason, true)
        }

        /**
         * takePicture shows the same progress view, and onPictureTaken hides it again.
         */
        override fun onCameraOpened(options: CameraOptions) {
            if (useNewLayout) {
                newBinding!!.progressView.visibility = View.GONE
            } else {
                oldBinding!!.progressView.visibility = View.GONE
            }
        }

        override fun onExposureCorrectionChanged(value: Float, bounds: FloatArray, points: Array<PointF>?) {
            super.onExposureCorrectionChanged(value, bounds, points)
        }

        override fun onZoomChanged(value: Float, bounds: FloatArray, points: Array<PointF>?) {
            super.onZoomChanged(value, bounds, points)
        }

        /**
         * Runs for each finished capture. Results from video recording are reported and ignored.
         * Otherwise the branch is chosen from the mode and backSideMode: an ID photo goes to a
         * confirmation dialog, single-shot finishes at once, and multi-page collects until a limit
         * is reached.
         */
        override fun onPictureTaken(result: PictureResult) {
            super.onPictureTaken(result)
            if (useNewLayout) {
                if (newBinding?.cameraView?.isTakingVideo == true) {
                    showMessage(getString(R.string.d) + result.size, false)
                    return
                }
            } else {
                if (oldBinding?.cameraView?.isTakingVideo == true) {
                    showMessage(getString(R.string.d) + result.size, false)
                    return
                }
            }
            val currentTime = System.currentTimeMillis()
            if (useNewLayout) {
                newBinding!!.progressView.visibility = View.GONE
            } else {
                oldBinding!!.progressView.visibility = View.GONE
            }

            // The layout flag, side flag and mode are copied before the bitmap is decoded. The
            // branch choice and the layout check inside the callback then use the values from the
            // moment the picture arrived.
            val mUseNewLayout = useNewLayout
            val mBackSideMode = backSideMode
            val mScanType = scanType
            val _this = this@Camera2Activity

            // The image is saved before the user confirms. Next adds the path and finishes with
            // the size index; Back only closes the dialog, so the saved file is never added to the
            // result.
            if (mScanType == ScanType.ID_PHOTO) {
                // Preview the ID photo and let the user confirm it
                result.toBitmap { bitmap ->
                    val dialog = Dialog(_this)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setCancelable(false)
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.setContentView(R.layout.f)

                    val backButton = dialog.findViewById<LinearLayout>(R.id.V)!!
                    val nextButton = dialog.findViewById<LinearLayout>(R.id.T)!!
                    val photoView = dialog.findViewById<SimpleDraweeView>(R.id.C)!!
                    Glide.with(_this).load(bitmap).into(photoView)

                    backButton.setOnClickListener {
                        dialog.dismiss()
                    }

                    // The name is the cache "temp" path plus a space, the current page count and
                    // ".jpg". With no pages held it becomes ".../cache/temp 0.jpg", so the next
                    // capture after a clear overwrites the same file.
                    val imagePath = File(cacheDir, "temp").toString() + " ${getCapturedPaths().size}.jpg"
                    BitmapSaver.save(bitmap, imagePath)

                    nextButton.setOnClickListener {
                        dialog.dismiss()
                        getCapturedPaths().add(imagePath)
                        val data = Intent()
                        data.putStringArrayListExtra("path", getCapturedPaths())
                        data.putExtra("idSizePhoto", photoSizeIndex)
                        setResult(resultOk, data)
                        finish()
                    }

                    // The dialog is 80% of the screen width; on a 1080 px wide screen that is 864
                    // px, with height wrapping the content.
                    val width = resources.displayMetrics.widthPixels
                    val dialogWindowWidth = (width * 0.8).toInt()
                    dialog.window!!.setLayout(dialogWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                    dialog.show()
                }
            } else if (!mBackSideMode) {
                // Single-shot mode keeps only this picture: the list is cleared, so the file is
                // always "temp 0.jpg". It returns with multiImageKey false and finishes.
                result.toBitmap { bitmap ->
                    getCapturedPaths().clear()
                    val imagePath = File(cacheDir, "temp").toString() + " ${getCapturedPaths().size}.jpg"
                    BitmapSaver.save(bitmap, imagePath)
                    getCapturedPaths().add(imagePath)
                    val data = Intent()
                    data.putExtra(imageCameraKey, true)
                    data.putExtra(multiImageKey, false)
                    data.putStringArrayListExtra("path", getCapturedPaths())
                    setResult(resultOk, data)
                    finish()
                }
            } else {
                // Multi-page mode: at 10 pages the decoded bitmap is dropped without saving. Below
                // that, the page is saved under the next index, for example "temp 2.jpg" when two
                // pages are held. The thumbnail and count are then updated.
                result.toBitmap { bitmap ->
                    val imagePath = File(cacheDir, "temp").toString() + " ${getCapturedPaths().size}.jpg"
                    if (getCapturedPaths().size < maxBatchCount) {
                        BitmapSaver.save(bitmap, imagePath)
                        getCapturedPaths().add(imagePath)
                        if (mUseNewLayout) {
                            // The done button appears only for non-ID-card collections; an ID card
                            // finishes by itself below.
                            if (idCardFlag == false) {
                                newBinding!!.doneButton.visibility = View.VISIBLE
                            }
                            // Once a page exists the clear button is hidden, so backSideMode
                            // cannot be flipped in the middle of a sequence.
                            newBinding!!.clearButton.visibility = View.GONE
                            newBinding!!.thumbnailView.setImageBitmap(bitmap)
                            newBinding!!.selectedCountText.text = getCapturedPaths().size.toString()
                        } else {
                            if (idCardFlag == false) {
                                oldBinding!!.doneButton.visibility = View.VISIBLE
                            }
                            oldBinding!!.thumbnailView.setImageBitmap(bitmap)
                            oldBinding!!.countText.text = getCapturedPaths().size.toString()
                        }
                        // After the first of two ID-card sides, the title or hint text is switched
                        // to a string resource. A retake skips this because it needs only one
                        // side.
                        if (idCardFlag == true && getCapturedPaths().size == 1 && !fromRetake) {
                            if (mUseNewLayout) {
                                newBinding!!.titleText.text = getString(R.string.l)
                            } else {
                                oldBinding!!.hintText.text = getString(R.string.l)
                            }
                        }
                        // An ID card needs both sides unless only one side is retaken
                        val reqSize = if (fromRetake) 1 else 2
                        // Worked case: a full ID card finishes when the second side brings the
                        // count to 2, and a retake finishes on the first. idCardFlag is cleared
                        // first because it is a companion field and would otherwise carry over to
                        // the next launch.
                        if (idCardFlag == true && getCapturedPaths().size >= reqSize) {
                            idCardFlag = false
                            val data = Intent()
                            data.putExtra(imageCameraKey, true)
                            data.putExtra(multiImageKey, true)
                            data.putStringArrayListExtra("path", getCapturedPaths())
                            setResult(resultOk, data)
                            finish()
                        }
                    }
                }
            }
            logger.w("onPictureTaken called! Launched activity. time: $currentTime")
        }
    }

    /**
     * Registered as frame processors in onCreate, one class per layout.
     */
    private inner class StatusListenerOne : CameraStateListener()
    private inner class StatusListenerTwo : CameraStateListener()

    /**
     * Taps made while the CameraView is still taking a picture are ignored, so captures do not
     * overlap. Otherwise it shows the progress view and requests a picture, and the result arrives
     * in onPictureTaken.
     */
    fun takePicture() {
        if (useNewLayout) {
            if (newBinding?.cameraView?.isTakingPicture == true) {
                return
            }
            newBinding!!.progressView.visibility = View.VISIBLE
            lastCaptureTime = System.currentTimeMillis()
            newBinding?.cameraView?.takePicture()
        } else {
            if (oldBinding?.cameraView?.isTakingPicture == true) {
                return
            }
            oldBinding!!.progressView.visibility = View.VISIBLE
            lastCaptureTime = System.currentTimeMillis()
            oldBinding?.cameraView?.takePicture()
        }
    }

    /**
     * Called when a mode item in the list is tapped. The index is looked up in scanTypeItems, the
     * mode is applied, and the carousel is scrolled to the tapped item.
     */
    override fun onScanTypeSelected(idx: Int) {
        val selectedType = scanTypeItems[idx].type
        applyScanType(selectedType)
        if (useNewLayout) {
            newBinding!!.scanTypeList.scrollToPosition(idx)
        } else {
            oldBinding!!.scanTypeList.scrollToPosition(idx)
        }
    }

    /**
     * Stores the chosen size for the result and closes the tutorial dialog opened in
     * applyScanType, if one is showing.
     */
    override fun onIdSizeSelected(idx: Int) {
        photoSizeIndex = idx
        currentDialog?.dismiss()
    }

    /**
     * Only the new layout has these views. false shows the single-mode icon and colour, true the
     * other pair; in the old layout nothing changes.
     */
    fun updateSideToggle(mode: Boolean) {
        if (!mode) {
            if (useNewLayout) {
                newBinding!!.modeIcon.setImageResource(R.drawable.j)
                newBinding!!.modeLabel.setTextColor(ContextCompat.getColor(this, R.color.d))
            }
        } else {
            if (useNewLayout) {
                newBinding!!.modeIcon.setImageResource(R.drawable.k)
                newBinding!!.modeLabel.setTextColor(ContextCompat.getColor(this, R.color.b))
            }
        }
    }

    /**
     * Maps the start "style" number to a mode and scrolls to that mode's position for the current
     * layout's item order. Worked case in the old layout: style 0 gives DOC at position 1. It only
     * sets scanType and scrolls; it does not clear pages or panels. A style with no matching
     * branch leaves scanType as it was, including a value left by an earlier launch.
     */
    private fun selectScanType(style: Int) {
        if (useNewLayout) {
            when (style) {
                0 -> {
                    scanType = ScanType.DOC
                    newBinding!!.scanTypeList.scrollToPosition(0)
                    newBinding!!.clearButton.visibility = View.VISIBLE
                }

                1 -> {
                    scanType = ScanType.OCR
                    newBinding!!.scanTypeList.scrollToPosition(1)
                    newBinding!!.clearButton.visibility = View.GONE
                }

                2 -> {
                    scanType = ScanType.ID_CARD
                    newBinding!!.scanTypeList.scrollToPosition(2)
                    newBinding!!.clearButton.visibility = View.GONE
                    newBinding!!.titleText.text = getString(R.string.m)
                }

                3 -> {
                    scanType = ScanType.ID_PHOTO
                    newBinding!!.scanTypeList.scrollToPosition(3)
                    newBinding!!.clearButton.visibility = View.GONE
                }
            }
        } else {
            when (style) {
                0 -> {
                    scanType = ScanType.DOC
                    oldBinding!!.scanTypeList.scrollToPosition(1)
                    if (!oldBinding!!.scanTypeList.isComputingLayout) scanTypeAdapter.setSelectedPosition(1)
                }

                1 -> {
                    scanType = ScanType.OCR
                    oldBinding!!.scanTypeList.scrollToPosition(0)
                    if (!oldBinding!!.scanTypeList.isComputingLayout) scanTypeAdapter.setSelectedPosition(0)
                }

                2 -> {
                    scanType = ScanType.ID_CARD
                    oldBinding!!.scanTypeList.scrollToPosition(3)
                    oldBinding!!.hintText.text = getString(R.string.m)
                    if (!oldBinding!!.scanTypeList.isComputingLayout) scanTypeAdapter.setSelectedPosition(3)
                }

                3 -> {
                    scanType = ScanType.ID_PHOTO
                    // Only the ID photo list holds an ID photo item; the mode list has none (-1).
                    val idPhotoPosition = scanTypeItems.indexOfFirst { it.type == ScanType.ID_PHOTO }
                    oldBinding!!.scanTypeList.scrollToPosition(idPhotoPosition)
                    if (!oldBinding!!.scanTypeList.isComputingLayout) scanTypeAdapter.setSelectedPosition(idPhotoPosition)
                }

                4 -> {
                    scanType = ScanType.BATCH_SCAN
                    oldBinding!!.scanTypeList.scrollToPosition(2)
                    if (!oldBinding!!.scanTypeList.isComputingLayout) scanTypeAdapter.setSelectedPosition(2)
                }
            }
        }
    }

    /**
     * Central mode switch. Every listed branch sends its analytics name, clears capturedPaths,
     * sets singlePageMode (passed on to PhotoActivity), idCardFlag and backSideMode, and shows
     * only that mode's panels. A null type throws at the `!!`.
     */
    private fun applyScanType(type: ScanType?) {
        // This hint setting only lasts for modes without their own branch, because each listed
        // branch below sets hintText itself.
        if (useNewLayout) {
            if (!purchased && !fromRetake) {
                newBinding!!.hintText.visibility = View.VISIBLE
            } else {
                newBinding!!.hintText.visibility = View.GONE
            }
            scanType = type!!
            when (scanType) {
                ScanType.OCR -> {
                    eventListener?.onModeSelected("to_text")
                    singlePageMode = false
                    idCardFlag = false
                    capturedPaths.clear()
                    backSideMode = false
                    newBinding!!.sideHeader.visibility = View.GONE
                    // Worked case: ocrCount 3 shows "3/4" over the label, and any count of 5 or
                    // more shows "4/4".
                    if (ocrCount < 5) {
                        newBinding!!.countText.text = "$ocrCount/4\n" + getString(R.string.j)
                    } else {
                        newBinding!!.countText.text = "4/4\n" + getString(R.string.j)
                    }
                    newBinding!!.titleText.visibility = View.GONE
                    newBinding!!.clearButton.visibility = View.GONE
                    newBinding!!.doneButton.visibility = View.GONE
                    newBinding!!.idCardPanel.visibility = View.GONE
                    newBinding!!.scanPanelButton.visibility = View.GONE
                    newBinding!!.idPhotoList.visibility = View.GONE
                    newBinding!!.idPanelButton.visibility = View.GONE
                    newBinding!!.gridToggleButton.visibility = View.INVISIBLE
                    newBinding!!.hintText.visibility = View.GONE
                }
                ScanType.DOC -> {
                    eventListener?.onModeSelected("docs")
                    singlePageMode = false
                    idCardFlag = false
                    capturedPaths.clear()
                    backSideMode = false
                    newBinding!!.hintText.visibility = View.GONE
                    newBinding!!.sideHeader.visibility = View.GONE
                    newBinding!!.titleText.visibility = View.GONE
                    newBinding!!.clearButton.visibility = View.VISIBLE
                    newBinding!!.doneButton.visibility = View.GONE
                    newBinding!!.idCardPanel.visibility = View.GONE
                    newBinding!!.scanPanelButton.visibility = View.GONE
                    newBinding!!.idPhotoList.visibility = View.GONE
                    newBinding!!.idPanelButton.visibility = View.GONE
                    newBinding!!.gridToggleButton.visibility = View.INVISIBLE
                }
                ScanType.ID_CARD -> {
                    eventListener?.onModeSelected("ID_card")
                    capturedPaths.clear()
                    // ID-card picks are marked single-page for PhotoActivity, and backSideMode
                    // stays false until the shutter sets it, so the first shutter press starts the
                    // two-side sequence.
                    singlePageMode = true
                    backSideMode = false
                    idCardPageIndex = 0
                    newBinding!!.sideHeader.visibility = View.GONE
                    newBinding!!.clearButton.visibility = View.GONE
                    if (!fromRetake) {
                        newBinding!!.titleText.text = getString(R.string.m)
                    }
                    if (idCardCount < 5) {
                        newBinding!!.countText.text = "$idCardCount/4\n" + getString(R.string.e)
                    } else {
                        newBinding!!.countText.text = "4/4\n" + getString(R.string.e)
                    }
                    newBinding!!.titleText.visibility = View.VISIBLE
                    newBinding!!.doneButton.visibility = View.GONE
                    newBinding!!.idCardPanel.visibility = View.VISIBLE
                    newBinding!!.scanPanelButton.visibility = View.GONE
                    newBinding!!.idPhotoList.visibility = View.GONE
                    newBinding!!.idPanelButton.visibility = View.GONE
                    newBinding!!.gridToggleButton.visibility = View.INVISIBLE
                    newBinding!!.hintText.visibility = View.GONE
                }
                ScanType.ID_PHOTO -> {
                    eventListener?.onModeSelected("ID_photo")
                    idCardFlag = false
                    singlePageMode = false
                    capturedPaths.clear()
                    backSideMode = false
                    newBinding!!.sideHeader.visibility = View.VISIBLE
                    newBinding!!.titleText.visibility = View.GONE
                    if (idPhotoCount < 5) {
                        newBinding!!.countText.text = "$idPhotoCount/4\n" + getString(R.string.f)
                    } else {
                        newBinding!!.countText.text = "4/4\n" + getString(R.string.f)
                    }
                    newBinding!!.clearButton.visibility = View.GONE
                    newBinding!!.doneButton.visibility = View.GONE
                    newBinding!!.idCardPanel.visibility = View.GONE
                    newBinding!!.idPhotoList.visibility = View.GONE
                    newBinding!!.scanPanelButton.visibility = View.VISIBLE
                    newBinding!!.idPanelButton.visibility = View.GONE
                    newBinding!!.gridToggleButton.visibility = View.VISIBLE
                    // In ID photo mode this button switches between the front and back cameras.
                    // The listener is set again each time the mode is entered.
                    newBinding!!.gridToggleButton.setOnClickListener {
                        val facing = newBinding?.cameraView?.facing
                        if (facing == Facing.BACK) {
                            newBinding?.cameraView?.setFacing(Facing.FRONT)
                        } else {
                            newBinding?.cameraView?.setFacing(Facing.BACK)
                        }
                    }
                    // showTutorialDialog is a companion flag cleared after the first showing, so
                    // the size tutorial appears once per process, the first time ID photo mode is
                    // entered. The pager adapter gets this activity as its listener, so a size
                    // picked there reaches onIdSizeSelected, which closes the dialog.
                    if (showTutorialDialog == true) {
                        currentDialog = Dialog(this)
                        currentDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        currentDialog!!.setCancelable(false)
                        currentDialog!!.setContentView(R.layout.e)
                        currentDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        val pagerAdapter = PhotoPagerAdapter(this, this)
                        pagerAdapter.setListener(this)
                        val viewPager = currentDialog!!.findViewById<View>(R.id.x0) as ViewPager
                        val tabLayout = currentDialog!!.findViewById<View>(R.id.c0) as TabLayout
                        val closeImage = currentDialog!!.findViewById<ImageView>(R.id.A)
                        viewPager.adapter = pagerAdapter
                        tabLayout.setupWithViewPager(viewPager)
                        currentDialog!!.show()
                        closeImage!!.setOnClickListener {
                            currentDialog!!.dismiss()
                        }
                        showTutorialDialog = false
                    }
                    newBinding!!.hintText.visibility = View.GONE
                }
                else -> {}
            }
            // Every listed branch leaves backSideMode false, so the toggle shows single mode after
            // a mode change.
            updateSideToggle(backSideMode)
        } else {
            // Old layout. Batch scan has no branch of its own and falls to the final branch, which
            // turns on backSideMode so pictures collect up to maxBatchCount and finish with the
            // done button.
            scanType = type!!
            when (scanType) {
                ScanType.OCR -> {
                    eventListener?.onModeSelected("to_text")
                    singlePageMode = false
                    idCardFlag = false
                    capturedPaths.clear()
                    backSideMode = false
                    oldBinding!!.idPhotoPanel.visibility = View.GONE
                    oldBinding!!.hintText.visibility = View.GONE
                    oldBinding!!.takePhotoButton.visibility = View.VISIBLE
                    oldBinding!!.doneButton.visibility = View.GONE
                    oldBinding!!.idCardPanel.visibility = View.GONE
                    oldBinding!!.scanToggleButton.visibility = View.GONE
                    oldBinding!!.scanTypePanel.visibility = View.GONE
                    oldBinding!!.idToggleButton.visibility = View.GONE
                    oldBinding!!.switchCameraButton.visibility = View.GONE
                }
                ScanType.DOC -> {
                    eventListener?.onModeSelected("docs")
                    singlePageMode = false
                    idCardFlag = false
                    capturedPaths.clear()
                    backSideMode = false
                    oldBinding!!.idPhotoPanel.visibility = View.GONE
                    oldBinding!!.takePhotoButton.visibility = View.VISIBLE
                    oldBinding!!.hintText.visibility = View.GONE
                    oldBinding!!.doneButton.visibility = View.GONE
                    oldBinding!!.idCardPanel.visibility = View.GONE
                    oldBinding!!.scanToggleButton.visibility = View.GONE
                    oldBinding!!.scanTypePanel.visibility = View.GONE
                    oldBinding!!.idToggleButton.visibility = View.GONE
                    oldBinding!!.switchCameraButton.visibility = View.GONE
                }
                ScanType.ID_CARD -> {
                    eventListener?.onModeSelected("ID_card")
                    capturedPaths.clear()
                    singlePageMode = true
                    backSideMode = false
                    idCardPageIndex = 0
                    oldBinding!!.idPhotoPanel.visibility = View.GONE
                    if (!fromRetake) {
                        oldBinding!!.hintText.text = getString(R.string.m)
                    }
                    oldBinding!!.hintText.visibility = View.VISIBLE
                    oldBinding!!.takePhotoButton.visibility = View.VISIBLE
                    oldBinding!!.doneButton.visibility = View.GONE
                    oldBinding!!.idCardPanel.visibility = View.VISIBLE
                    oldBinding!!.scanToggleButton.visibility = View.GONE
                    oldBinding!!.scanTypePanel.visibility = View.GONE
                    oldBinding!!.idToggleButton.visibility = View.GONE
                    oldBinding!!.switchCameraButton.visibility = View.GONE
                }
                ScanType.ID_PHOTO -> {
                    eventListener?.onModeSelected("ID_photo")
                    idCardFlag = false
                    singlePageMode = false
                    capturedPaths.clear()
                    backSideMode = false
                    oldBinding!!.idPhotoPanel.visibility = View.VISIBLE
                    oldBinding!!.hintText.visibility = View.GONE
                    oldBinding!!.doneButton.visibility = View.GONE
                    oldBinding!!.takePhotoButton.visibility = View.VISIBLE
                    oldBinding!!.idCardPanel.visibility = View.GONE
                    oldBinding!!.scanTypePanel.visibility = View.GONE
                    oldBinding!!.scanToggleButton.visibility = View.VISIBLE
                    oldBinding!!.idToggleButton.visibility = View.GONE
                    oldBinding!!.switchCameraButton.visibility = View.VISIBLE
                    oldBinding!!.switchCameraButton.setOnClickListener {
                        val facing = oldBinding?.cameraView?.facing
                        if (facing == Facing.BACK) {
                            oldBinding?.cameraView?.setFacing(Facing.FRONT)
                        } else {
                            oldBinding?.cameraView?.setFacing(Facing.BACK)
                        }
                    }
                    if (showTutorialDialog == true) {
                        currentDialog = Dialog(this)
                        currentDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        currentDialog!!.setCancelable(false)
                        currentDialog!!.setContentView(R.layout.e)
                        currentDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        val pagerAdapter = PhotoPagerAdapter(this, this)
                        pagerAdapter.setListener(this)
                        val viewPager = currentDialog!!.findViewById<View>(R.id.x0) as ViewPager
                        val tabLayout = currentDialog!!.findViewById<View>(R.id.c0) as TabLayout
                        val closeImage = currentDialog!!.findViewById<ImageView>(R.id.A)
                        viewPager.adapter = pagerAdapter
                        tabLayout.setupWithViewPager(viewPager)
                        currentDialog!!.show()
                        closeImage!!.setOnClickListener {
                            currentDialog!!.dismiss()
                        }
                        showTutorialDialog = false
                    }
                    if (useNewLayout) {
                        newBinding!!.hintText.visibility = View.GONE
                    }
                }
                else -> {
                    // Mode names are reported only by the listed branches, so no analytics name is
                    // sent for batch mode.
                    singlePageMode = false
                    idCardFlag = false
                    backSideMode = true
                    capturedPaths.clear()
                    oldBinding!!.takePhotoButton.visibility = View.VISIBLE
                    oldBinding!!.doneButton.visibility = View.GONE
                    oldBinding!!.idPhotoPanel.visibility = View.GONE
                    oldBinding!!.hintText.visibility = View.GONE
                    oldBinding!!.idCardPanel.visibility = View.GONE
                    oldBinding!!.scanToggleButton.visibility = View.GONE
                    oldBinding!!.scanTypePanel.visibility = View.GONE
                    oldBinding!!.idToggleButton.visibility = View.GONE
                }
            }
            updateSideToggle(backSideMode)
        }
    }

    /**
     * Returns true only when storage access is already granted. On Android 11 and later (above API
     * 29) it needs all-files access. When that is missing, OK runs the caller's callback, sets
     * gotStoragePermissionFromSettings and opens this package's access settings, and onStart
     * retries after the return. Below that, it requests WRITE_EXTERNAL_STORAGE with code 1995,
     * which onRequestPermissionsResult handles.
     */
    fun checkStoragePermission(): Boolean {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (!StoragePermissions.hasAllFilesAccess()) {
                val alert = AlertDialog.Builder(this)
                alert.setTitle(getString(R.string.n))
                alert.setMessage(getString(R.string.k))
                alert.setPositiveButton(getString(android.R.string.ok)) { _, _ ->
                    storagePermissionCallback?.invoke()
                    gotStoragePermissionFromSettings = true
                    val intent = Intent()
                    intent.action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                    val uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivity(intent)
                }
                alert.setNegativeButton(getString(android.R.string.cancel)) { _, _ ->
                }
                alert.create().show()
                return false
            } else {
                return true
            }
        } else {
            val permissionCheck = ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                return true
            } else {
                storagePermissionCallback?.invoke()
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1995
                )
            }
            return false
        }
    }

    /**
     * Opens the gallery picker with the count given by each caller (1, 2 or maxBatchCount) and the
     * current page mode, retake flag and layout. The result comes back through onActivityResult
     * under photoRequestCode.
     */
    fun launchPhotoActivity(noCap: Int) {
        PhotoActivity.start(
            this,
            photoRequestCode,
            noCap,
            singlePageMode!!,
            fromRetake,
            useNewLayout
        )
    }

    /**
     * cameraListener sees every result first. A picker result is relayed with imageCameraKey
     * false, so handleResult reports a gallery source. A null data intent leaves the screen open.
     * Code 103 closes the current dialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        cameraListener?.onActivityResult(requestCode, resultCode, data)
        if (requestCode == photoRequestCode) {
            if (data != null) {
                val pathList = data.getStringArrayListExtra("image")
                val result = Intent()
                result.putStringArrayListExtra("path", pathList)
                result.putExtra("idSizePhoto", photoSizeIndex)
                result.putExtra(imageCameraKey, false)
                setResult(resultOk, result)
                finish()
            }
        } else if (requestCode == posVariousResultCode) {
            if (data != null) {
                val selectedIdx = data.getIntExtra("posVarious", 0)
                val result = Intent()
                result.putExtra("posVarious", selectedIdx)
                setResult(posVariousResultCode, result)
                finish()
            }
        } else if (requestCode == 103) {
            currentDialog!!.dismiss()
        }
    }

    /**
     * Mirrors the close button and does not call super, so finishing and the retry result are
     * handled here.
     */
    override fun onBackPressed() {
        cameraListener?.onClose()
        if (!retryMode) {
            finish()
        } else {
            setResult(CameraExtras.retryResultCode)
            finish()
        }
    }

    /**
     * Order matters: the system bars are handled first, Fresco is initialised before any
     * SimpleDraweeView is inflated, and all extras are read before a binding is inflated and
     * setupViews branches on them.
     */
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        hideSystemBar = intent.getBooleanExtra("isHideSystemBar", false)
        if (hideSystemBar) {
            val window = this.window
            window?.let {
                // API 30 and later hide the bars through the insets controller and let a swipe
                // show them for a moment. Older versions use the deprecated fullscreen flag, which
                // is why deprecation warnings are suppressed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val controller = ViewCompat.getWindowInsetsController(it.decorView)
                    controller?.systemBarsBehavior =
                        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    controller?.hide(WindowInsetsCompat.Type.systemBars())
                } else {
                    it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
                }
            }
        }
        Fresco.initialize(this)
        CameraModule.init(this)
        CameraLogger.setLogLevel(0)

        ocrCount = intent.getIntExtra("cout_ocr", 0)
        idCardCount = intent.getIntExtra("count_id_card", 0)
        idPhotoCount = intent.getIntExtra("count_id_photo", 0)
        purchased = intent.getBooleanExtra("is_pur", false)
        fromRetake = intent.getBooleanExtra("fromRetake", false)
        useNewLayout = intent.getBooleanExtra(CameraExtras.newLayoutKey, false)
        retryMode = intent.getBooleanExtra("isRetry", false)

        if (useNewLayout) {
            newBinding = NewCameraBinding.inflate(layoutInflater)
            setContentView(newBinding!!.root)
            // Binding the CameraView to the activity lifecycle lets the library open and close the
            // camera with the activity. The picture size selector picks the largest available
            // size.
            newBinding!!.cameraView.setLifecycleOwner(this)
            newBinding!!.cameraView.addCameraListener(CameraEventListenerImpl())
            newBinding!!.cameraView.setPictureSize(SizeSelectors.biggest())
            newBinding!!.cameraView.addFrameProcessor(StatusListenerOne())
        } else {
            oldBinding = CameraBinding.inflate(layoutInflater)
            setContentView(oldBinding!!.root)
            oldBinding!!.cameraView.setLifecycleOwner(this)
            oldBinding!!.cameraView.addCameraListener(CameraEventListenerImpl())
            oldBinding!!.cameraView.setPictureSize(SizeSelectors.biggest())
            oldBinding!!.cameraView.addFrameProcessor(StatusListenerTwo())
        }
        setupViews()
        cameraListener?.onCreate(this)
    }

    /**
     * The dialog is held in a companion field, so it is dismissed and cleared here to keep it from
     * outliving the activity. The CameraView is then destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        currentDialog?.dismiss()
        currentDialog = null
        if (useNewLayout) {
            newBinding?.cameraView?.destroy()
        } else {
            oldBinding!!.cameraView.destroy()
        }
    }

    override fun onPause() {
        super.onPause()
        cameraListener?.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The permission is checked again here rather than read from grantResults. If it is
        // denied, a short toast is shown and the picker is not opened.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The pick counts here match the buttons: ID photo and an ID card retake ask for one
        // image, a full ID card for two.
        if (requestCode == 1995) {
            val permissionCheck = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                when (scanType) {
                    ScanType.OCR -> launchPhotoActivity(1)
                    ScanType.DOC -> launchPhotoActivity(maxBatchCount)
                    ScanType.BATCH_SCAN -> launchPhotoActivity(maxBatchCount)
                    ScanType.ID_PHOTO -> launchPhotoActivity(1)
                    ScanType.ID_CARD -> launchPhotoActivity(if (fromRetake) 1 else 2)
                    else -> launchPhotoActivity(2)
                }
            } else {
                Toast.makeText(this, getString(R.string.o), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        cameraListener?.onResume(this)
    }

    /**
     * Runs again when the user comes back from the all-files settings screen. If access was
     * granted, the picker opens for the current mode. The flag is cleared either way, so this
     * happens only once per trip to settings.
     */
    override fun onStart() {
        super.onStart()
        if (gotStoragePermissionFromSettings) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                if (StoragePermissions.hasAllFilesAccess()) {
                    when (scanType) {
                        ScanType.OCR -> launchPhotoActivity(1)
                        ScanType.DOC -> launchPhotoActivity(maxBatchCount)
                        ScanType.ID_PHOTO -> launchPhotoActivity(1)
                        ScanType.BATCH_SCAN -> launchPhotoActivity(maxBatchCount)
                        else -> launchPhotoActivity(2)
                    }
                }
            }
            gotStoragePermissionFromSettings = false
        }
    }

    /**
     * These fields are static, so the start functions can set listeners before the activity
     * exists, and handleResult can read scanType and photoSizeIndex after it has finished.
     */
    companion object {
        private var currentDialog: Dialog? = null
        /**
         * Request code 69 is used by every start function and checked by handleResult.
         */
        var requestCode = 69
            private set
        /**
         * Holds the last applied mode, and handleResult reports it as the source mode of the
         * returned images.
         */
        var scanType = ScanType.DOC
            private set
        /**
         * True while an ID card capture is in progress. onPictureTaken clears it when the required
         * sides are in.
         */
        var idCardFlag: Boolean? = false
        private var singlePageMode: Boolean? = false
        private var showTutorialDialog: Boolean? = true
        /**
         * true means the flash options panel is closed, so the next toggle tap opens it.
         */
        private var gridVisible: Boolean? = true
        private var scanRequestCode = 99
        private var idCardRequestCode = 96
        private var posVariousResultCode = 105
        private var photoRequestCode = 20
        /**
         * A custom result code, 21, not the platform's OK value. Callers must compare results with
         * this, as handleResult does.
         */
        var resultOk = 21
            private set
        private var resultCancel = 22
        var photoSizeIndex = 0
        private var sourceScreen = ""
        var hideSystemBar = false
            private set
        private var batchHintShown = false
        val imageCameraKey = "isImageCamera"
        val multiImageKey = "multi_image"
        private val logger = CameraLogger.create("DemoApp")
        private var eventListener: ScanEventListener? = null
        /**
         * The page limit for document and batch captures and for batch gallery picks.
         */
        private val maxBatchCount = 10
        /**
         * Called just before storage access is requested, in both permission paths.
         */
        private var storagePermissionCallback: (() -> Any)? = null
        private var cameraListener: CameraListener? = null

        /**
         * Acts only on request code 69 with resultOk. data must then be non-null, or the `!!`
         * throws. Worked case: a gallery pick in text mode reports the picked paths with scanType
         * OCR and isImageCamera false.
         */
        fun handleResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?,
            activity: Activity?,
            callbackImage: ImageResultCallback
        ) {
            if (requestCode == this.requestCode && resultCode == resultOk) {
                val isImageCamera = data!!.getBooleanExtra(imageCameraKey, false)
                val paths = data.getStringArrayListExtra("path") as ArrayList<String>
                photoSizeIndex = data.getIntExtra("idSizePhoto", 0)
                callbackImage.onResult(paths, scanType, isImageCamera, photoSizeIndex)
            }
        }

        /**
         * The listeners are stored in companion fields before the launch, so the new instance can
         * use them. style chooses the first mode through selectScanType.
         */
        fun startWithStyle(
            activity: Activity,
            style: Int,
            ocrCount: Int,
            isPurchased: Boolean,
            idCardCount: Int,
            idPhotoCount: Int,
            onEventCameraListener: ScanEventListener?,
            isHideSystemBar: Boolean,
            useNewLayout: Boolean,
            listener: CameraListener?,
            requestPermissionListener: () -> Unit
        ) {
            eventListener = onEventCameraListener
            storagePermissionCallback = requestPermissionListener
            cameraListener = listener
            val intent = Intent(activity, Camera2Activity::class.java)
            intent.putExtra("style", style)
            intent.putExtra(CameraExtras.newLayoutKey, useNewLayout)
            intent.putExtra("cout_ocr", ocrCount)
            intent.putExtra("count_id_card", idCardCount)
            intent.putExtra("count_id_photo", idPhotoCount)
            intent.putExtra("is_pur", isPurchased)
            intent.putExtra("isHideSystemBar", isHideSystemBar)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Sends no style, so the layout default applies: document for the new layout, batch for
         * the old. cameraListener is not set here and keeps any earlier value.
         */
        fun start(
            activity: Activity,
            ocrCount: Int,
            isPurchased: Boolean,
            idCardCount: Int,
            idPhotoCount: Int,
            onEventCameraListener: ScanEventListener?,
            isHideSystemBar: Boolean,
            useNewLayout: Boolean,
            requestPermissionListener: () -> Any
        ) {
            eventListener = onEventCameraListener
            storagePermissionCallback = requestPermissionListener
            val intent = Intent(activity, Camera2Activity::class.java)
            intent.putExtra("cout_ocr", ocrCount)
            intent.putExtra("count_id_card", idCardCount)
            intent.putExtra("count_id_photo", idPhotoCount)
            intent.putExtra("is_pur", isPurchased)
            intent.putExtra("isHideSystemBar", isHideSystemBar)
            intent.putExtra(CameraExtras.newLayoutKey, useNewLayout)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * fromTo is stored as the source screen, and "DocumentActivity" hides the mode carousel.
         * The permission callback and cameraListener are left unchanged.
         */
        fun startFrom(
            activity: Activity,
            fromTo: String,
            ocrCount: Int,
            isPurchased: Boolean,
            idCardCount: Int,
            idPhotoCount: Int,
            onEventCameraListener: ScanEventListener?,
            isHideSystemBar: Boolean,
            useNewLayout: Boolean
        ) {
            eventListener = onEventCameraListener
            val intent = Intent(activity, Camera2Activity::class.java)
            intent.putExtra("fromTo", fromTo)
            intent.putExtra("cout_ocr", ocrCount)
            intent.putExtra("count_id_card", idCardCount)
            intent.putExtra("count_id_photo", idPhotoCount)
            intent.putExtra("is_pur", isPurchased)
            intent.putExtra("isHideSystemBar", isHideSystemBar)
            intent.putExtra(CameraExtras.newLayoutKey, useNewLayout)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Sends only the retake, purchase, layout and system-bar flags. The counters fall back to
         * 0 and the mode to the layout default until setupViews restricts it to the ID card.
         */
        fun startRetake(
            activity: Activity,
            fromRetake: Boolean,
            onEventCameraListener: ScanEventListener?,
            isPurchased: Boolean,
            isHideSystemBar: Boolean,
            useNewLayout: Boolean
        ) {
            eventListener = onEventCameraListener
            val intent = Intent(activity, Camera2Activity::class.java)
            intent.putExtra("fromRetake", fromRetake)
            intent.putExtra("is_pur", isPurchased)
            intent.putExtra(CameraExtras.newLayoutKey, useNewLayout)
            intent.putExtra("isHideSystemBar", isHideSystemBar)
            activity.startActivityForResult(intent, requestCode)
        }

        /** Request code of the photo picker, under the older callers' name. */
        val RESULT_IMAGE_CATEGORY get() = photoRequestCode
        /** Result code of an ID photo format picked in VariousActivity, under the older callers' name. */
        val RESULT_OCR get() = posVariousResultCode

        /** The older callers' start forms, on the old layout, with no listeners. */
        fun start(activity: Activity, fromTo: String, ocrCount: Int) =
            startFrom(activity, fromTo, ocrCount, false, 0, 0, null, false, false)

        /**
         * Old-layout start with a given first mode, no listeners and an empty permission callback.
         */
        fun start(activity: Activity, style: Int, ocrCount: Int, isPurchased: Boolean) =
            startWithStyle(activity, style, ocrCount, isPurchased, 0, 0, null, false, false, null) {}

        /**
         * Old-layout start with no style, so batch mode is selected first.
         */
        fun start(activity: Activity, ocrCount: Int) = start(activity, ocrCount, false, 0, 0, null, false, false) {}

        /** The older callers' form of handleResult: documents and batches come back as DOC, text as OCR, other modes as null. */
        fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity?, callbackImage: CallbackImage) {
            // Wraps the old CallbackImage in an ImageResultCallback that turns the mode into a
            // StyleCamera value.
            handleResult(requestCode, resultCode, data, activity, object : ImageResultCallback {
                override fun onResult(paths: ArrayList<String>, scanType: ScanType?, isImageCamera: Boolean, idPhotoSize: Int) {
                    val style = when (scanType) {
                        ScanType.DOC, ScanType.BATCH_SCAN -> StyleCamera.DOC
                        ScanType.OCR -> StyleCamera.OCR
                        else -> null
                    }
                    callbackImage.onResultImage(paths, style, isImageCamera)
                }
            })
        }
    }

    private var gotStoragePermissionFromSettings = false
}
