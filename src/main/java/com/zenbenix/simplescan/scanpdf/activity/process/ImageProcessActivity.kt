package com.zenbenix.simplescan.scanpdf.activity.process

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zenbenix.simplescan.scanpdf.MainApplication
import fragment.EditPageFragment
import ads.AdManager
import ads.InterstitialCallback
import admodel.AdError
import admodel.AdRequestInfo
import admodel.NativeAdData
import base.BaseActivity
import databinding.ActivityImageProcessBinding
import callback.PathCallback
import utils.AnalyticsTracker

class ImageProcessActivity : BaseActivity<ActivityImageProcessBinding>() {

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
            val editPage = getPageFragments()[item] as EditPageFragment
            val currentBitmapSign = editPage.getPhoto()?.currentBitmapSign
            // A match on width alone or height alone is enough to clear. With no current sign
            // bitmap every test fails and the page is left unchanged.
            if (currentBitmapSign?.width == resource.width || currentBitmapSign?.height == resource.height || currentBitmapSign == resource) {
                editPage.setSignBitmap(null)
                (getPageFragments()[item] as EditPageFragment).refresh()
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
            if (getSelectedFilterIndex(activity) != index) {
                val item = activity.binding.viewPager.currentItem
                val rotate = (getPageFragments()[item] as EditPageFragment).getRotation()
                if (rotate != 0f) {
                    // Undo the page rotation before storing the bitmap
                    val matrix = Matrix()
                    matrix.postRotate(-rotate)
                    // With filter set to true the rotated copy is smoothed. An angle that is not a
                    // multiple of 90 gives a larger bitmap that holds the rotated bounds.
                    val createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                    (getPageFragments()[item] as EditPageFragment).setSignBitmap(createBitmap)
                    getSignatureBitmaps().add(item, createBitmap)
                } else {
                    (getPageFragments()[item] as EditPageFragment).setSignBitmap(bitmap)
                    getSignatureBitmaps().add(item, bitmap)
                }
                (getPageFragments()[item] as EditPageFragment).applyChanges()
                setSelectedFilterIndex(activity, index)
            }
        }
        override fun onLoadCleared(placeholder: Drawable?) = Unit
    }
}
