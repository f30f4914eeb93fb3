/*
 * Runs the page-editing screen's follow-up work through small callable objects and Glide targets.
 * The actions copy the finished file, open the result or a premium page, clear the name, sharpen
 * the page and show an ad. The targets place a loaded signature bitmap on the current page or take
 * it off. Two coroutine wrappers hold the save and open-result actions until the activity is
 * resumed, so dismissing dialogs and starting screens happen only while it is in front. Pages and
 * per-page signatures live in ImageProcessActivity and are reached through the companion object,
 * which also launches this screen for a result.
 */
package com.zenbenix.simplescan.scanpdf.activity.process

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.withResumed
import ads.ActivityRegistry
import base.ActivityBase
import billing.PremiumManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zenbenix.simplescan.scanpdf.activity.main.MainV2Activity
import com.zenbenix.simplescan.scanpdf.activity.process.crop.ImageCropActivity
import com.zenbenix.simplescan.scanpdf.activity.process.crop.ImageCropV1Activity
import com.zenbenix.simplescan.scanpdf.activity.subscription.SubscriptionDiscountActivity
import helper.ScanFlowHelper
import listener.ExportListener
import prefs.AppPreferences
import util.DialogHelper
import util.MimeTypeUtils
import widget.SignWidget
import java.io.File

/**
 * Editing screen built on ActivityProcess; each nested callback keeps the activity it works on.
 */
class ImageProcessNewActivity : ActivityProcess() {

    class ImageProcessEmptyHolder : ActivityBase()

    internal class SaveLocalFileAction(
        private val activity: ImageProcessNewActivity,
        private val str: String,
        private val str2: String
    ) : () -> Unit {
        /**
         * Nothing happens, not even resetting isSaving, when no file exists at str. Otherwise the
         * output path comes from the output folder and the activity's aliasDocName.
         */
        override fun invoke() {
            val externalFilesDir = File(str)
            if (externalFilesDir.exists()) {
                val absolutePath: String = MimeTypeUtils.buildOutputPath(
                    DialogHelper.getOutputDir(),
                    activity.aliasDocName
                )
                val file2 = File(absolutePath)
                if (!activity.saveCancelled) {
                    // Only a true result from copyFile dismisses the loading dialog, notifies the
                    // registry and hands the output path and str2 to onFileSaved. A failed copy
                    // leaves the dialog showing.
                    if (DialogHelper.copyFile(file2, externalFilesDir)) {
                        activity.loadingDialog.dismiss()
                        ActivityRegistry.notifySaveCompleted()
                        activity.onFileSaved(absolutePath, str2)
                    }
                }
                // Reset after a success, a failed copy or a cancel alike, as long as the source
                // existed.
                activity.isSaving = false
            }
        }
    }

    class ImageProcessClearAction(private val activity: ImageProcessNewActivity) : () -> Unit {
        override fun invoke() {
            activity.setDocName("")
            activity.setRenameRequested(true)
        }
    }

    object ImageProcessAdAction: () -> Unit {
        override fun invoke() {
            ActivityRegistry.showAd()

        }
    }

    class ImageProcessFinishCallback(private val activity: ImageProcessNewActivity) : ExportListener {
        override fun onExported(path: String) {
            // The caller receives result code 69 before the screen closes; the exported path is
            // ignored.
            activity.setResult(69)
            activity.finish()
        }
    }

    class ImageProcessSeekBarListener(var s: String, private val currentFragment: ImageProcessFragment) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Filters react only to user drags, so a programmatic setProgress does not re-apply
            // them.
            if (fromUser) {
                // Contrast is progress/250, so 250 gives 1.0 and 500 gives 2.0. Tags must match
                // exactly, including the lower-case final "l"; any other tag changes nothing.
                if (s.equals("CONTRAST_TOOl")) {
                    currentFragment.setContrast(progress.toFloat() / 250.0f)
                } else if (s.equals("BRIGHTNESS_TOOl")) {
                    // Centred on 255: progress 255 gives 0, 0 gives -255, 510 gives +255.
                    currentFragment.setBrightness(progress - 255)
                }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}
        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    }

    internal class ImageProcessOpenResultAction(
        private val activity: ImageProcessNewActivity,
        private val str: String
    ) : () -> Unit {
        /**
         * The block runs at once. With isHdPurchased it applies str as the name, routes to a
         * subscription or main screen and finishes. Otherwise it opens the result for str, unless
         * the save was cancelled.
         */
        override fun invoke() {
            val action = {
                if (activity.isHdPurchased) {
                    activity.applyDocName(str)
                    // The discount page is offered unless neither condition asks for it
                    var i = 1
                    if (!ScanFlowHelper.shouldShowDiscount(activity) && ScanFlowHelper.hasSeenDiscount(activity)) {
                        i = 0
                    }
                    // Premium users always reach the main screen. Example: a non-premium user with
                    // shouldShowDiscount false and hasSeenDiscount true gets i = 0 and also goes
                    // to main.
                    if (!PremiumManager.getInstance().isPremium() && i != 0) {
                        val intent = SubscriptionDiscountActivity.createIntent(activity, true, false)
                        SubscriptionDiscountActivity.startActivity(activity, intent)
                    } else {
                        MainV2Activity.startMainActivity(activity)
                    }
                    activity.finish()
                } else if (!activity.saveCancelled) {
                    activity.openResult(str)
                }
            }
            action()
        }
    }

    class ImageProcessRotateTarget(
        private val activity: ImageProcessNewActivity,
        var position: Int
    ) : CustomTarget<Bitmap>() {
        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // The loaded bitmap is applied only when position differs from pendingSignatureIndex;
            // a match drops it.
            val b = activity.pendingSignatureIndex != position
            if (b) {
                val fragment = activity.getCurrentFragment()
                val rotation = fragment.getRotation()
                // On a rotated page the signature is turned back by the page's angle. For example,
                // a page at 90 gets a copy rotated by -90. That filtered copy, not the loaded
                // bitmap, is set and stored at the current fragment's index.
                if (rotation != 0f) {
                    val matrix = Matrix()
                    matrix.postRotate(-rotation)
                    val createBitmap: Bitmap = Bitmap.createBitmap(resource, 0, 0, resource.width, resource.height, matrix, true)
                    fragment.setSignBitmap(createBitmap)
                    safeSignatureBitmapGet()
                        .setOrAdd(activity.getCurrentFragmentPosition2(), createBitmap)
                } else {
                    fragment.setSignBitmap(resource)
                    safeSignatureBitmapGet()
                        .setOrAdd(activity.getCurrentFragmentPosition2(), resource)
                }
                // These calls come after the bitmap is stored, and the last one acts on whatever
                // fragment is current at that moment.
                fragment.refresh()
                activity.updateCurrentPage(position)
                activity.getCurrentFragment().applyChanges()
            }
        }
    }


    internal class SaveLocalFileCoroutine(
        private val activity: ImageProcessNewActivity,
        private val str: String,
        private val str2: String
    ) {
        suspend fun run() {
            // Suspends until the lifecycle is at least RESUMED, then runs the save on the main
            // thread.
            activity.lifecycle.withResumed {
                SaveLocalFileAction(activity, str, str2).invoke()
            }
        }
    }

    internal class ImageProcessHdAction(
        private val activity: ImageProcessNewActivity, private val index: Int
    ) : () -> Unit {
        override fun invoke() {
            val currentFragment = activity.getCurrentFragment()
            // Sharpens the page (a page still loading does nothing); the preference is written either way.
            currentFragment.applyHd()

            // Saved one-based: index 0 is stored as 1.
            AppPreferences.getInstance()
                .putInt("hd", index + 1)
        }
    }

    object ImageProcessSignFactory : () -> SignWidget {
        override fun invoke(): SignWidget = SignWidget()
    }

    class ImageProcessSignTarget(private val activity: ImageProcessNewActivity) :
        CustomTarget<Bitmap>() {
        override fun onLoadCleared(placeholder: Drawable?) {}

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val fragment = activity.getCurrentFragment()
            // Returns early only when width, height and identity all differ from the page's
            // current signature. A single match, even one of size, clears it. If the page has no
            // photo or signature, every comparison differs and nothing is cleared.
            if (fragment.getPhoto()?.currentBitmapSign?.width != resource.width &&
                fragment.getPhoto()?.currentBitmapSign?.height != resource.height &&
                fragment.getPhoto()?.currentBitmapSign != resource
            ) {
                return
            }
            fragment.setSignBitmap(null)
            // Refresh goes through getCurrentFragment again rather than the fragment captured
            // above.
            activity.getCurrentFragment().refresh()
        }
    }

    internal class ImageProcessOpenResultCoroutine2(
        private val activity: ImageProcessNewActivity,
        private val str: String
    ) {
        suspend fun run() {
            // Same resumed-state wait as the save path, so activity starts and finish happen only
            // in front.
            activity.lifecycle.withResumed {
                val imageProcessOpenResultAction =
                    ImageProcessOpenResultAction(activity, str)
                imageProcessOpenResultAction.invoke()
            }
        }
    }

    // Orders image paths by the number in their .png file names
    class ImageProcessFileNameComparator : Comparator<String> {
        /**
         * Compares the digits after the last "/" with ".png" removed, parsed as Long. So
         * "p/10.png" sorts after "p/9.png", where plain string order would put it first. A name
         * that is not a number once ".png" is stripped throws NumberFormatException.
         */
        override fun compare(o1: String, o2: String): Int {
            var o1: String? = o1
            var o2: String? = o2
            o1 = o1?.substring(o1.lastIndexOf("/") + 1)
            val l = o1!!.replace(".png", "").toLong()
            o2 = o2?.substring(o2.lastIndexOf("/") + 1)
            val l2 = o2!!.replace(".png", "").toLong()
            return l.compareTo(l2)
        }
    }

    companion object {
        /** The pages of the open screen, shared with the arrange screen. */
        val fragments: MutableList<Fragment>
            get() = ImageProcessActivity.fragments

        /**
         * Private, so these flags change only through the setters below.
         */
        private var doneEdit = false
        private var addNewInProgress = false

        /** Set by the document screen while it adds pages through the camera. */
        fun setDoneEdit(done: Boolean) {
            doneEdit = done
        }

        /** Cleared by the document screen when it closes. */
        fun setAddNewInProgress(inProgress: Boolean) {
            addNewInProgress = inProgress
        }

        /** Signatures placed on the pages, by page; null for a page without one. */
        fun safeSignatureBitmapGet(): ArrayList<Bitmap?> = ImageProcessActivity.getSignatureBitmaps()

        /**
         * Opens the pages for [folderPath]: when [fromCrop], those [ImageCropV1Activity] has just
         * cropped, else the pictures at [liData].
         */
        fun start(context: Activity, folderPath: String, liData: ArrayList<String>, scanType: String, fromCrop: Boolean) {
            // With fromCrop, the cropped images are placed in ImageCropActivity.liBitmapResult
            // before the intent is built. The screen starts with request code 9, which the
            // caller's onActivityResult sees.
            if (fromCrop) ImageCropActivity.liBitmapResult = ImageCropV1Activity.getImages()
            context.startActivityForResult(
                ImageProcessActivity.intentOf(context, ImageProcessNewActivity::class.java, folderPath, liData, scanType, fromCrop), 9
            )
        }
    }
}
