/*
 * Shows the result of a scan: a preview image, the result file's name and modification time, a
 * native ad, and buttons to share, open, go home or go back. setupContent reads premium status and
 * intent extras first, because the preview and ad code depend on them. The preview bitmap comes
 * from static fields filled by the id-card, id-photo or image-process screens. Sharing turns off
 * the app-open ad until the next onResume. fromShareFlow lets onStop record the stop caused by the
 * share sheet.
 */
package com.zenbenix.simplescan.scanpdf.activity.scanresult

import ads.NativeAdPresenter
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import base.BaseActivity
import billing.Billing
import com.ads.control.admob.AppOpenManager
import com.zenbenix.simplescan.scanpdf.MainApplication
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.card.IdCardActivity
import com.zenbenix.simplescan.scanpdf.activity.idphoto.PreviewIdPhotoActivity
import com.zenbenix.simplescan.scanpdf.activity.main.MainV2Activity
import com.zenbenix.simplescan.scanpdf.activity.process.ImageProcessActivity
import com.zenbenix.simplescan.scanpdf.activity.viewfile.DocumentActivity
import com.zenbenix.simplescan.scanpdf.activity.viewfile.MuPDFActivity
import databinding.ActivityScanSuccessV2Binding
import extensions.AdsHelper
import share.ShareHelper
import utils.AdsConfig
import utils.AdsTracker
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class ScanSuccessV2Activity : BaseActivity<ActivityScanSuccessV2Binding>() {

    private var isPremium: Boolean = false
    private var isDocument = false
    private var fromIdCard = false
    private var fromIdPhoto = false
    private var pendingAppOpenAd = false
    private var returnToMain = false
    private var fromShareFlow = false
    private var resultFile: File? = null
    private var filePath: String = ""
    private var parentPdf: String = ""

    override fun getLayoutId(): Int = R.layout.activity_scan_success_v2

    override fun setupContent() {
        // Read first because both ad paths leave the ad out for users who have purchased.
        isPremium = Billing.getInstance().isPurchased(this)
        readIntentExtras()
        loadFileInfo()
        showNativeAd()
    }

    @SuppressLint("InflateParams")
    private fun showNativeAd() {
        // A native view preloaded by the ad manager is used when present. Otherwise the activity
        // waits on the result-ad LiveData.
        if (MainApplication.instance!!.adManager?.nativeView == null) {
            observeNativeAd()
        } else {
            binding.shimerLoading.shimmerContainerNative.stopShimmer()
            AdsHelper.hide(binding.shimerLoading.shimmerContainerNative)

            if (!isPremium) {
                val nativeView = MainApplication.instance!!.adManager?.nativeView
                // A view can have only one parent, so it is detached from any earlier container
                // before being added here.
                if (nativeView != null && nativeView.parent != null) {
                    (nativeView.parent as ViewGroup).removeView(nativeView)
                }
                binding.adContainer.removeAllViews()
                binding.adContainer.addView(MainApplication.instance!!.adManager?.nativeView)
                // Clearing the shared reference keeps the same view from being attached to another
                // screen later.
                MainApplication.instance!!.adManager?.nativeView=null
            }
        }
    }

    private fun readIntentExtras() {
        filePath = intent.getStringExtra("imagePath") ?: ""
        parentPdf = intent.getStringExtra("parentPdf") ?: ""
        isDocument = intent.getBooleanExtra("document", false)
        fromIdCard = intent.getBooleanExtra("fromIdCard", false)
        fromIdPhoto = intent.getBooleanExtra("fromIdPhoto", false)
    }

    private fun loadFileInfo() {
        when {
            fromIdCard -> {
                // The id-card list is emptied after its first bitmap is shown, and the id-photo
                // bitmap is set to null. The image-process list is left as it is.
                val bitmaps = IdCardActivity.pendingBitmaps
                if (!bitmaps.isNullOrEmpty()) {
                    binding.previewImage.setImageBitmap(bitmaps[0])
                    bitmaps.clear()
                }
            }

            fromIdPhoto -> {
                binding.previewImage.setImageBitmap(PreviewIdPhotoActivity.sharedBitmap)
                PreviewIdPhotoActivity.sharedBitmap = null
            }

            else -> {
                val bitmaps =ImageProcessActivity.bitmaps
                if (!bitmaps.isNullOrEmpty()) {
                    binding.previewImage.setImageBitmap(bitmaps[0])
                }
            }
        }

        resultFile = File(filePath)
        binding.fileName.text = resultFile?.name

        val format = SimpleDateFormat("dd-M-yyyy hh:mm:ss a", Locale.getDefault())
        // The month is not zero-padded and hours use a 12-hour clock with an AM/PM marker.
        // File.lastModified() returns 0 when the file does not exist.
        binding.fileDate.text = format.format(resultFile?.lastModified())

        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.btnShare.setOnClickListener { onShareClick(it) }
        binding.btnHome.setOnClickListener { onHomeClick(it) }
        binding.btnBack.setOnClickListener { onBackClick(it) }
        binding.btnOpen.setOnClickListener { onOpenClick(it) }
    }

    private fun onShareClick(view: View) {
        AdsTracker.trackShare()
        fromShareFlow = true
        // For documents, resultFile is treated as a directory and every file in it is shared.
        // listFiles() returns null for a non-directory, so no URIs are added in that case.
        if (isDocument) {
            // Below API 24 plain file URIs are used. From API 24 on, URIs come from FileProvider
            // with the authority package name plus ".fileprovider", which must match the provider
            // the app declares.
            val uris = ArrayList<Uri>().apply {
                resultFile?.listFiles()?.forEach {
                    add(
                        if (Build.VERSION.SDK_INT < 24) Uri.fromFile(it)
                        else FileProvider.getUriForFile(this@ScanSuccessV2Activity, packageName + ".fileprovider", it)
                    )
                }
            }
            ShareHelper.shareMultiple(this, uris)
        } else {
            ShareHelper.shareFile(this, File(filePath))
        }
        // The app-open ad stays off while the share target is in front. onResume turns it back on
        // once and clears the flag.
        pendingAppOpenAd = true
        AppOpenManager.getInstance().disableAppResume()
    }

    private fun observeNativeAd() {
        // No observer is added when result ads are disabled or the user has purchased; the shimmer
        // is hidden instead.
        if (!AdsConfig.isNativeResultEnabled() || isPremium) {
            AdsHelper.hide(binding.shimerLoading.shimmerContainerNative)
            return
        }

        MainApplication.instance!!.adManager?.nativeResultAdLiveData?.observe(this) { nativeAd ->
            if (nativeAd != null) {
                NativeAdPresenter.getInstance().populate(
                    this,
                    nativeAd,
                    binding.adContainer,
                    binding.shimerLoading.shimmerContainerNative
                )
            } else {
                AdsHelper.hide(binding.shimerLoading.shimmerContainerNative)
            }
        }
    }

    private fun onHomeClick(view: View) {
        AdsTracker.trackHome()
        MainV2Activity.restartMainActivity(this)
        finish()
    }

    private fun onBackClick(view: View) {
        // When returnToMain is set, the main screen is restarted before finishing. onBackPressed
        // applies the same check to the system back key.
        if (returnToMain) {
            MainV2Activity.restartMainActivity(this)
        }
        finish()
    }

    private fun onOpenClick(view: View) {
        AdsTracker.trackOpen()
        if (isDocument) {
            // The last argument is the id-card flag when that flag is set, and the id-photo flag
            // otherwise. Non-documents open in MuPDFActivity with parentPdf and the "DocAdapter"
            // tag.
            if (fromIdCard) {
                DocumentActivity.start(this, filePath, true, 0, fromIdCard)
            } else {
                DocumentActivity.start(this, filePath, true, 0, fromIdPhoto)
            }
        } else {
            MuPDFActivity.open(this, filePath, parentPdf, "DocAdapter")
        }
        finish()
    }

    override fun onBackPressed() {
        if (returnToMain) {
            MainV2Activity.restartMainActivity(this)
        }
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        if (pendingAppOpenAd) {
            AppOpenManager.getInstance().enableAppResume()
            pendingAppOpenAd = false
        }
    }

    override fun onStart() {
        super.onStart()
        // Clearing the flag here means only the first stop after a share click is counted, not
        // later ones.
        if (fromShareFlow) {
            fromShareFlow = false
        }
    }

    override fun onStop() {
        super.onStop()
        if (fromShareFlow) {
            // A stop that happens while an interstitial is showing is not tracked.
            if (!AdsConfig.isInterstitialShowing()) {
                AdsTracker.trackStop()
            }
        }
    }

}
