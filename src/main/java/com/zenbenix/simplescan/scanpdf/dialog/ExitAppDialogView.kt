/*
 * Shows an exit-confirmation dialog with a native ad slot that mirrors an application-wide
 * native-ad flow. While the dialog is started it collects that flow. It binds each ad into the
 * layout only for non-premium users whom the ad gate allows. Between onStart and onStop it also
 * watches the host activity's lifecycle, and once the activity has resumed, the next pause
 * dismisses the dialog.
 */
package com.zenbenix.simplescan.scanpdf.dialog

import adconfig.AdIdRepository
import admodel.AdLoadError
import admodel.NativeAd
import ads.ActivityBase
import ads.AdController
import y2.AdsLoader
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import billing.PremiumManager
import com.zenbenix.simplescan.scanpdf.MainApplication
import com.zenbenix.simplescan.scanpdf.R
import databinding.DialogExitAppBinding
import kotlinx.coroutines.launch
import utils.AdGate
import utils.DebugFlags
import utils.SdkInit

@SuppressLint("LogNotTimber")
class ExitAppDialogView(
    private val activity: AppCompatActivity,
    private val onPositiveButtonClick: () -> Unit,
    private val onNegativeButtonClick: () -> Unit,
) : AppCompatDialog(activity) {

    /**
     * The ad flow lives in this application-wide holder, so a value written here outlasts the
     * dialog.
     */
    private val nativeAdHolder: AdsLoader = MainApplication.instance!!.settings
    private var resumed = false

    private val nativeAdFlow
        get() = nativeAdHolder.nativeAdFlow

    private val exitAdTitle: String
        get() = if (MainApplication.isDebugBuild()) AdIdRepository.instance!!.debugExitAdTitle() else AdIdRepository.instance!!.exitAdTitle()

    private val layoutRes: Int
        get() = if (MainApplication.isDebugBuild()) R.layout.normal_ad_layout else R.layout.small_ad_layout

    /**
     * Does nothing unless shouldShowNativeAd passes. The result goes into the shared flow (null on
     * failure), where the collector binds it. Closing the ad clears resumed, so pauses are ignored
     * until the next resume, and then requests a fresh ad.
     */
    private fun loadNativeAd() {
        if (!shouldShowNativeAd()) return
        AdController.instance.loadNativeAd(
            activity,
            exitAdTitle,
            layoutRes,
            object : ActivityBase() {

                override fun onAdClosed() {
                    resumed = false
                    loadNativeAd()
                }

                override fun onAdFailed(error: AdLoadError?) {
                    super.onAdFailed(error)
                    nativeAdFlow.value = null
                }

                override fun onAdLoaded(nativeAd: NativeAd) {
                    super.onAdLoaded(nativeAd)
                    nativeAdFlow.value = nativeAd
                }
            }
        )
    }

    /**
     * Premium users never qualify. Otherwise the ad mode must be "new", the SDK ready and ads
     * enabled.
     */
    private fun shouldShowNativeAd(): Boolean {
        val isPremium = PremiumManager.instance.isPremium()
        if (isPremium) return false
        return DebugFlags.adMode() == "new" && SdkInit.isSdkReady() && DebugFlags.isAdEnabled()
    }

    /**
     * Binding needs a non-null ad. Visibility, by contrast, is decided from premium, SDK, ad flag
     * and gate alone, without looking at the ad.
     */
    private fun bindNativeAd(nativeAd: NativeAd?) {
        val isPremium = PremiumManager.instance.isPremium()

        if (!isPremium && nativeAd != null && AdGate.isAllowed(context)) {
            AdController.instance.bindNativeAd(
                activity,
                nativeAd,
                binding.frAdsNative,
                binding.nativeAdLayout.adView
            )
        }

        val shouldShowAd = !PremiumManager.instance.isPremium() &&
                SdkInit.isSdkReady() &&
                DebugFlags.isAdEnabled() && AdGate.isAllowed(context)

        binding.frAdsNative.visibility = if (shouldShowAd) View.VISIBLE else View.GONE
    }

    /**
     * Collection runs only while the dialog is at least STARTED. It restarts on each start, so the
     * current flow value is bound again.
     */
    private fun observeExitNativeAd() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                nativeAdFlow.collect { nativeAd ->
                    bindNativeAd(nativeAd)
                }
            }
        }
    }

    private lateinit var binding: DialogExitAppBinding

    /**
     * The collector is launched before setContentView, but it only acts once the dialog reaches
     * STARTED, by which time binding is set. The positive button clears the shared ad before its
     * callback, so later collectors see no old ad.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        context.setTheme(R.style.CusExitAppDialog)
        binding = DialogExitAppBinding.inflate(layoutInflater)
        observeExitNativeAd()
        setContentView(binding.root)
        binding.positiveButton.setOnClickListener {
            nativeAdFlow.value = null
            onPositiveButtonClick()
            dismiss()
        }

        binding.negativeButton.setOnClickListener {
            onNegativeButtonClick()
            dismiss()
        }
    }

    /**
     * The observer is attached only while the dialog is started, so activity pauses after the
     * dialog stops do not reach it.
     */
    override fun onStart() {
        super.onStart()
        activity.lifecycle.addObserver(exitObserver)
    }

    override fun onStop() {
        super.onStop()
        activity.lifecycle.removeObserver(exitObserver)
    }

    /**
     * addObserver replays lifecycle events up to the current state. If the activity is already
     * resumed, resumed is set at once and the next activity pause dismisses the dialog.
     */
    private val exitObserver = object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            if (resumed) {
                dismiss()
            }
        }

        override fun onResume(owner: LifecycleOwner) {
            resumed = true
        }
    }
}
