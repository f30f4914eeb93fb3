package com.zenbenix.simplescan.scanpdf.activity.process

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zenbenix.simplescan.scanpdf.MainApplication
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.pager.PaperAllAdapter
import com.zenbenix.simplescan.scanpdf.activity.process.crop.ImageCrop2Activity
import com.zenbenix.simplescan.scanpdf.activity.process.crop.ImageCropActivity
import com.zenbenix.simplescan.scanpdf.model.FilterModel
import com.zenbenix.simplescan.scanpdf.model.ProcessPresenter
import contract.FilterClickListener
import java.io.File
import ads.AdManager
import ads.InterstitialCallback
import admodel.AdError
import admodel.AdRequestInfo
import admodel.NativeAdData
import base.BaseActivity
import databinding.ActivityImageProcessBinding
import callback.PathCallback
import utils.AnalyticsTracker

/**
 * The filter screen after cropping: one [ImageProcessFragment] page per cropped picture (filters,
 * brightness, contrast, rotation, signature), then all pages saved into the document folder.
 */
open class ImageProcessActivity : BaseActivity<ActivityImageProcessBinding>() {

    /** Folder of the document the pages are saved in; empty for a new document. */
    var folderPath = ""

    /** Shown while the pages are written. */
    lateinit var loadingDialog: Dialog

    private var selectedFilter = -1

    override fun initialize() {
        folderPath = intent.getStringExtra("folderPath") ?: ""
        loadingDialog = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.view_process_image)
            setCancelable(false)
        }
        if (!intent.getBooleanExtra(EXTRA_FROM_CROP, false)) {
            // Pages of a saved document: read from their files.
            val decoded = intent.getStringArrayListExtra("liData").orEmpty()
                .mapNotNull { path -> utils.ImageFiles.decode(path)?.let { path to it } }
            intent.putStringArrayListExtra("liData", ArrayList(decoded.map { it.first }))
            ImageCropActivity.liBitmapResult = ArrayList(decoded.map { it.second })
        }
        fragments.clear()
        bitmaps.clear()
        signBitmaps.clear()
        val pagerAdapter = PaperAllAdapter(this)
        ImageCropActivity.liBitmapResult.forEachIndexed { index, bitmap ->
            val page = ImageProcessFragment.newInstance(index)
            fragments.add(page)
            pagerAdapter.addFragment(page)
            bitmaps.add(bitmap)
        }
        if (fragments.isEmpty()) {
            finish()
            return
        }
        // Pages change only through the pages' next and previous buttons.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.viewPager.post {
                    val page = fragments.getOrNull(position) as? ImageProcessFragment
                    if (page?.view != null) page.setNumberPage(position, fragments.size)
                }
            }
        })
    }

    /** Keeps the picture of page [pos] with its edits, as the page drew it. */
    fun onSaveBitmap(pos: Int, bitmap: Bitmap) {
        if (pos in bitmaps.indices) bitmaps[pos] = bitmap
    }

    fun onNextPage() {
        binding.viewPager.currentItem = binding.viewPager.currentItem + 1
    }

    fun onPrevPage() {
        binding.viewPager.currentItem = binding.viewPager.currentItem - 1
    }

    /** Saves every page and leaves the screen. */
    fun onDone() {
        SaveImageTask(File(folderPath).name, "100", this, 0).invoke()
    }

    class AdThenExitListener(private val activity: ImageProcessActivity) : PathCallback {
        override fun onPathReady(path: String) {
            // The loading dialog is closed before the ad is shown or the activity finishes.
            activity.loadingDialog?.dismiss()
            val adRequestInfo = MainApplication.getInstance()!!.adHolder?.adRequestInfo
            if (adRequestInfo != null) {
                // Show interstitial ad, finish on close
                AdManager.getInstance().showInterstitial(activity, adRequestInfo, ExitAfterAdCallbackE(activity), true)
            } else {
                // No ad available, finish immediately
                activity.setResult(69)
                activity.finish()
            }
        }

        class ExitAfterAdCallbackE(private val activity: ImageProcessActivity) : InterstitialCallback() {
            override fun onAdClosed() {
                super.onAdClosed()
                activity.setResult(69)
                activity.finish()
            }
        }
    }

    /** Sets the result and finishes the activity when the ad is closed */
    class ExitAfterAdCallbackF(private val activity: ImageProcessActivity) : InterstitialCallback() {
        override fun onAdClosed() {
            super.onAdClosed()
            activity.setResult(69)
            activity.finish()
        }
    }

    class AdRequestCallback : InterstitialCallback() {
        override fun onAdRequest(adRequestInfo: AdRequestInfo?) {
            // Kept on the application-wide ad holder rather than in this activity.
            MainApplication.getInstance()!!.adHolder?.setPendingRequest(adRequestInfo)
        }
    }
    
    class NativeAdCallback : InterstitialCallback() {
        override fun onNativeAdLoaded(nativeAdData: NativeAdData) {
            super.onNativeAdLoaded(nativeAdData)
            MainApplication.getInstance()!!.adHolder?.nativeAdLiveData?.postValue(nativeAdData)
        }
        override fun onAdFailed(adError: AdError?) {
            super.onAdFailed(adError)
            // A failed load posts null so observers stop waiting for a native ad. postValue lets
            // this run off the main thread.
            MainApplication.getInstance()!!.adHolder?.nativeAdLiveData?.postValue(null)
        }
    }

    class AdDismissCallback : InterstitialCallback() {
        override fun onAdShown() {
            super.onAdShown()
            AnalyticsTracker.trackAdDismissed()
        }
    }

    class SaveImageTask(
        private val pdfName: String,
        private val quality: String,
        private val context: ImageProcessActivity,
        private val saveOption: Int
    ) : () -> Unit {

        override fun invoke() {
            saveProcessedImage()
        }

        private fun saveProcessedImage() {
            // Keys and values alternate in the list, and the format is always logged as PNG.
            AnalyticsTracker.trackEvent(
                listOf(
                    "filename", pdfName,
                    "format", "PNG",
                    "quality", quality
                )
            )
            // The event is logged before saving starts, so it is recorded even if the save fails.
            saveImagesTask(context, pdfName, saveOption)
        }
    }

    class FinishAfterAdCallback(
        private val activity: ImageProcessActivity,
        private val path: String
    ) : InterstitialCallback() {

        override fun onAdShown() {
            AnalyticsTracker.trackAdShown()
            super.onAdShown()
        }

        override fun onAdClosed() {
            super.onAdClosed()
            // finishWithPath runs before finish(), so its work on the path is done while the
            // activity is still open.
            finishWithPath(activity, path)
            activity.finish()
        }
    }

    // Clears the current page's sign bitmap when it matches the loaded one
    class SignBitmapTarget(private val activity: ImageProcessActivity) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val item = activity.binding.viewPager.currentItem
            val editPage = fragments[item] as ImageProcessFragment
            val currentBitmapSign = editPage.getPhoto()?.currentBitmapSign
            // A match on width alone or height alone is enough to clear. With no current sign
            // bitmap every test fails and the page is left unchanged.
            if (currentBitmapSign?.width == resource.width || currentBitmapSign?.height == resource.height || currentBitmapSign == resource) {
                editPage.setSignBitmap(null)
                (fragments[item] as ImageProcessFragment).refresh()
            }
        }
        override fun onLoadCleared(placeholder: Drawable?) = Unit
    }

    class ExitAfterAdCallback(private val activity: ImageProcessActivity) : InterstitialCallback() {
        override fun onAdClosed() {
            super.onAdClosed()
            // Every exit path here sets result 69 before finish, so the caller gets the same code
            // whether or not an ad was shown.
            activity.setResult(69)
            activity.finish()
        }
    }

    // Orders image paths by the number in their file names
    class FileNameNumberComparator : Comparator<Any> {
        override fun compare(o1: Any, o2: Any): Int {
            val path1 = o1 as String
            val path2 = o2 as String

            // Names must be digits followed by ".png", or toLong throws NumberFormatException, and
            // a non-String argument fails the cast. Numeric order puts "/p/3.png" before
            // "/p/12.png", unlike string order.
            val num1 = path1.substring(path1.lastIndexOf("/") + 1).replace(".png", "").toLong()
            val num2 = path2.substring(path2.lastIndexOf("/") + 1).replace(".png", "").toLong()

            return compareValues(num1, num2)
        }
    }

    class RotatedBitmapTarget(private val activity: ImageProcessActivity, private val index: Int) : CustomTarget<Bitmap>() {
        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
            // The index is recorded only after the page is updated, so a repeated load for the
            // already selected index does nothing.
            if (getSelectedFilter(activity) != index) {
                val item = activity.binding.viewPager.currentItem
                val rotate = (fragments[item] as ImageProcessFragment).getRotation()
                if (rotate != 0f) {
                    // Undo the page rotation before storing the bitmap
                    val matrix = Matrix()
                    matrix.postRotate(-rotate)
                    // With filter set to true the rotated copy is smoothed. An angle that is not a
                    // multiple of 90 gives a larger bitmap that holds the rotated bounds.
                    val createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                    (fragments[item] as ImageProcessFragment).setSignBitmap(createBitmap)
                    getSignatureBitmaps().setOrAdd(item, createBitmap)
                } else {
                    (fragments[item] as ImageProcessFragment).setSignBitmap(bitmap)
                    getSignatureBitmaps().setOrAdd(item, bitmap)
                }
                (fragments[item] as ImageProcessFragment).applyChanges()
                setSelectedFilter(activity, index)
            }
        }
        override fun onLoadCleared(placeholder: Drawable?) = Unit
    }

    companion object {
        /** Result code once the pages are saved; the crop screens close on it. */
        const val RESULT_SAVE_SUCCES = 69
        private const val EXTRA_FROM_CROP = "fromCrop"

        /** The pages of the open screen, in page order. */
        val fragments = ArrayList<Fragment>()

        /** Each page's picture with its edits, as last kept by the page. */
        val bitmaps = ArrayList<Bitmap>()

        private val signBitmaps = ArrayList<Bitmap?>()

        /** Signatures placed on the pages, by page; null for a page without one. */
        fun getSignatureBitmaps(): ArrayList<Bitmap?> = signBitmaps

        /** Index of the signature last placed from the list, -1 for none. */
        fun getSelectedFilter(activity: ImageProcessActivity): Int = activity.selectedFilter

        fun setSelectedFilter(activity: ImageProcessActivity, index: Int) {
            activity.selectedFilter = index
        }

        /** Opens the pages [ImageCropActivity] has just cropped (its liBitmapResult), for [folderPath]. */
        fun start(context: Activity, folderPath: String) {
            context.startActivityForResult(
                Intent(context, ImageProcessActivity::class.java)
                    .putExtra("folderPath", folderPath)
                    .putExtra(EXTRA_FROM_CROP, true),
                9
            )
        }

        /**
         * Opens the pages for [folderPath]: when [fromCrop], those [ImageCrop2Activity] has just
         * cropped, else the pictures at [liData].
         */
        fun start(context: Activity, folderPath: String, liData: ArrayList<String>, scanType: String, fromCrop: Boolean) {
            if (fromCrop) ImageCropActivity.liBitmapResult = ImageCrop2Activity.getBitmaps()
            context.startActivityForResult(intentOf(context, ImageProcessActivity::class.java, folderPath, liData, scanType, fromCrop), 9)
        }

        internal fun intentOf(
            context: Context, screen: Class<*>, folderPath: String, liData: ArrayList<String>, scanType: String, fromCrop: Boolean
        ): Intent = Intent(context, screen)
            .putExtra("folderPath", folderPath)
            .putStringArrayListExtra("liData", liData)
            .putExtra("scanType", scanType)
            .putExtra(EXTRA_FROM_CROP, fromCrop)

        /**
         * Writes every page as a PNG named by the time into the document folder (a new numbered
         * "Document" folder when the screen has none), or, for pages opened from a saved document,
         * over their own files; then leaves the screen with that folder.
         */
        fun saveImagesTask(activity: ImageProcessActivity, pdfName: String, saveOption: Int) {
            activity.loadingDialog.show()
            val folder = ProcessPresenter(object : FilterClickListener {
                override fun onItemClick(model: FilterModel, position: Int) {}
            }, activity).getFolderPath(activity.folderPath)
            val sources = activity.intent.getStringArrayListExtra("liData")
            val overwrite = activity.intent.getBooleanExtra("isFromDocumentDetail", false)
            val pages = ArrayList(bitmaps)
            Thread {
                val time = System.currentTimeMillis()
                pages.forEachIndexed { index, page ->
                    val path = if (overwrite && sources != null && index < sources.size) sources[index]
                    else File(folder, "${time + index}.png").absolutePath
                    utils.ImageFiles.save(page, path)
                }
                activity.runOnUiThread {
                    if (overwrite) {
                        activity.loadingDialog.dismiss()
                        finishWithPath(activity, folder)
                        activity.finish()
                    } else {
                        AdThenExitListener(activity).onPathReady(folder)
                    }
                }
            }.start()
        }

        /** The screen's result: the document folder at [path]. */
        fun finishWithPath(activity: ImageProcessActivity, path: String) {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("EXTRA_KEY_FOLDER_NAME_FROM_EDIT", path))
        }
    }
}
