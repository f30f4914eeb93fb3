/*
 * Shows the result screen for a saved scan: it reads the file and folder paths from the launching
 * intent, fills in a preview, and offers open, share, home and back actions while serving banner
 * and native ads. All setup happens in the showBannerAd override, in a fixed order: request the
 * native ad, read the paths, create the presenter, wire the listeners, render the preview, style
 * the buttons, load the banner, observe native ads and check notifications. Native ads pass
 * through a MutableStateFlow taken from the application-wide settings object: the ad callback
 * emits a Result into it, and a lifecycle-bound collector either shows the ad or hides its
 * container. The resultOpened flag links user actions to ad refresh, because the next onStop after
 * an open, share or ad load requests a new native ad.
 */
package com.zenbenix.simplescan.scanpdf.activity.result

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zenbenix.simplescan.scanpdf.MainApplication
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.main.MainV2Activity
import com.zenbenix.simplescan.scanpdf.activity.subscription.SubscriptionDiscountActivity
import com.zenbenix.simplescan.scanpdf.activity.viewfile.MuPDFActivity
import com.zenbenix.simplescan.scanpdf.model.DocumentModel
import com.zenbenix.simplescan.scanpdf.model.DocumentPresenter
import com.facebook.shimmer.ShimmerFrameLayout
import ads.AdController
import ads.ActivityBase
import admodel.AdLoadError
import admodel.NativeAd
import databinding.ActivityResultBinding
import billing.PremiumManager
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import tracking.EventTracker
import utils.AdGate
import utils.DebugFlags
import utils.DialogHelper
import utils.AnalyticsLogger
import utils.DimensionUtils
import loader.AdsLoader
import config.AdIdRepository
import base.BaseActivity
import document.DocumentListPresenter
import document.DocumentListView
import permission.PermissionHelper
import prefs.AppPreferences
import share.ShareHelper
import java.io.File

@SuppressLint("LogNotTimber")
class ResultActivity : BaseActivity<ActivityResultBinding>(), DocumentListView {

    /**
     * getInstance() is asserted with !!, so a null application instance throws while this activity
     * is being constructed. This object is used only to get the native ad flow.
     */
    private val viewModel: AdsLoader = MainApplication.getInstance()!!.settings
    override fun getContentLayoutId(): Int {
        return R.layout.activity_result
    }

    /**
     * A null path is ignored, so folderPath keeps its earlier value, which getCurrentFolder
     * returns.
     */
    override fun onFolderPathChanged(path: String?) {
        if (path != null) {
            folderPath = path
        }
    }

    override fun getCurrentFolder(): String {
        return folderPath
    }

    /**
     * The list callbacks below are empty. This screen uses the presenter only to read documents in
     * refreshPreview.
     */
    override fun onDocumentsLoaded(path: String?) {

    }

    override fun onAddItem() {

    }

    override fun onItemClick(
        pos: Int,
        items: MutableList<DocumentModel>?
    ) {
    }

    override fun onItemLongClick(
        pos: Int,
        items: MutableList<DocumentModel>?
    ) {
    }

    private var filePath = ""
    private var folderPath = ""
    private var presenter: DocumentListPresenter? = null
    /**
     * This is set by open, share and a loaded native ad. The observer added in observeNativeAd
     * checks it on onStop, requests a fresh native ad, and then clears it.
     */
    private var resultOpened = false

    override fun showBannerAd() {
        requestNativeAd()
        AnalyticsLogger.logEvent("saved_scr")
        // A missing extra comes back as null, and toString() turns it into the text "null". That
        // names a file that normally does not exist, so refreshPreview returns early and
        // onOpenClick does nothing.
        filePath = intent.getStringExtra("path_file_result").toString()
        folderPath = intent.getStringExtra("path_folder_result").toString()
        // The presenter must exist before refreshPreview runs. Otherwise
        // presenter?.getListDocument yields null and no preview image is loaded.
        presenter = DocumentPresenter(this, this)

        setClickListeners()
        refreshPreview()
        styleActionButtons()

        loadBannerAd()
        observeNativeAd()
        checkNotificationPermission()
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33 on. The preference flag is
     * cleared before launching, so this request happens once until something sets the flag to true
     * again.
     */
    @RequiresApi(33)
    private fun requestNotificationPermission() {
        AppPreferences.getInstance().putBoolean("notify_permission_shown", false)
        notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * The launcher is registered in a property initializer, which runs at construction and so
     * before the activity starts, as registerForActivityResult requires.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onPermissionResult(isGranted)
        }

    private fun onPermissionResult(isGranted: Boolean) {
        EventTracker.logEventWithParams(
            "noti_permission_click",
            "status" to if (isGranted) "accept" else "deny"
        )
    }

    /**
     * Three gates apply in order: the preference flag must be true, the SDK must be at least
     * TIRAMISU, and the permission must still be missing. For example, with the flag true on API
     * 34 and no grant, it logs noti_view, clears the flag and shows the system prompt.
     */
    fun checkNotificationPermission() {
        if (!AppPreferences.getInstance().getBoolean("notify_permission_shown")) return

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return

        if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            EventTracker.logEvent("noti_view")
            requestNotificationPermission()
        }
    }

    private fun styleActionButtons(): TextView {
        binding.ivPreview.setBackgroundResource(R.drawable.ic_back)
        val px = resources.getDimension(R.dimen.margin_6).toInt()
        val constraintSet = ConstraintSet()
        // Cloning copies the layout's current constraints, so applyTo changes only the two margins
        // set here: the end margin of btnOpen and the start margin of btnShare.
        constraintSet.clone(binding.clResult)
        constraintSet.setMargin(binding.btnOpen.id, ConstraintSet.END, px)
        constraintSet.setMargin(binding.btnShare.id, ConstraintSet.START, px)
        constraintSet.applyTo(binding.clResult)

        binding.tvTitle.typeface = ResourcesCompat.getFont(this, R.font.sen_bold)
        binding.btnShare.setBackgroundResource(R.drawable.bg_green_eighth_round_border)
        binding.btnOpen.apply {
            setBackgroundResource(R.drawable.bg_green_eighth_round_border)
            setTextColor(ContextCompat.getColor(this@ResultActivity, R.color.black))
        }
        return binding.btnOpen
    }

    private fun setClickListeners() {
        binding.run {
            btnHome.setOnClickListener { onHomeClick(it) }
            btnBackToHome.setOnClickListener { onBackClick(it) }
            btnOpen.setOnClickListener { onOpenClick(it) }
            btnShare.setOnClickListener { onShareClick(it) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 197 is the request code onOpenClick passes to MuPDFActivity. With no data or no "path"
        // extra, filePath keeps its current value; refreshPreview then returns early if that path
        // does not exist.
        if (requestCode == 197) {
            data?.getStringExtra("path")?.let { filePath = it }
            refreshPreview()
        }
    }

    companion object {}

    /**
     * This follows the same flow as onBackClick. When the intent's isFromDocumentDetail flag is
     * true, the main screen is started before this activity finishes.
     */
    override fun onBackPressed() {
        if (isFromDocumentDetail()) {
            MainV2Activity.startMainActivity(this)
        }
        finish()
    }

    private fun onShareClick(it: View) {
        AnalyticsLogger.logEvent("saved_scr_share")
        ShareHelper.share(this, File(filePath))
        // Sharing counts as leaving the screen, so the next onStop requests a fresh native ad.
        resultOpened = true
    }

    private fun onHomeClick(it: View) {
        AnalyticsLogger.logEvent("saved_scr_home")
        val permissionHelper = PermissionHelper
        val hasAllPermission =
            permissionHelper.hasPermission(this) || !permissionHelper.needsPermission(this)
        // A user is sent to the discount subscription screen only when they are not premium and
        // either already hold the permissions or do not need them. This activity finishes after
        // that. Every other case starts the main screen with NEW_TASK and CLEAR_TASK, which clears
        // the current task's back stack.
        if (!PremiumManager.getInstance().isPremium() && hasAllPermission) {
            SubscriptionDiscountActivity.startActivity(
                this, SubscriptionDiscountActivity.createIntent(
                    this, true, false
                )
            )

            finish()
        } else {
            startActivity(Intent(this, MainV2Activity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
        }
    }

    private fun onBackClick(it: View) {
        AnalyticsLogger.logEvent("saved_scr_back")
        if (isFromDocumentDetail()) {
            MainV2Activity.startMainActivity(this)
        }
        finish()
    }

    private fun onOpenClick(it: View) {
        AnalyticsLogger.logEvent("saved_scr_open")
        val file = File(filePath)
        // The viewer opens only if the file exists. Request code 197 is the one onActivityResult
        // matches. An empty string is passed when the file has no parent directory.
        if (file.exists()) {
            MuPDFActivity.startForResult(
                this,
                file.absolutePath,
                file.parent ?: "",
                "FROM_RESULT",
                197
            )
            resultOpened = true
        }
    }

    override fun onRestart() {
        super.onRestart()
        // The banner is reloaded each time the user returns here from another screen.
        loadBannerAd()
    }

    private fun refreshPreview() {
        val file = File(filePath)
        if (!file.exists()) return

        // For example, "/x/Scans/doc.pdf" shows "doc" as the name and "/x/Scans" as the path.
        binding.tvFileName.text = file.nameWithoutExtension
        binding.tvFilePath.text = file.parent
        // The thumbnail comes from the first document that the presenter lists in folderPath, not
        // from filePath. With an empty or null list, the preview image is left as it was.
        val documents = presenter?.getListDocument(folderPath)
        if (!documents.isNullOrEmpty()) {
            val requestOptions = RequestOptions().transform(CenterCrop(), RoundedCorners(DimensionUtils.dpToPx(4)))
            // Disk and memory caches are both skipped, so Glide decodes the image again on every
            // refresh, for example after the viewer returns with code 197.
            Glide.with(this)
                .load(documents[0].path)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .apply(requestOptions)
                .into(binding.ivPreview)
        }
    }

    private fun isFromDocumentDetail(): Boolean {
        return intent.getBooleanExtra("isFromDocumentDetail", false)
    }

    private fun loadBannerAd() {
        // If any one of the four conditions fails, the whole banner container is hidden.
        // Otherwise, old views in adContainerView are cleared before a new banner is loaded into
        // it.
        if (!DialogHelper.isNetworkConnected(this@ResultActivity)
            || PremiumManager.getInstance().isPremium()
            || !DebugFlags.isBannerEnabled()
            || !AdGate.canShowBanner(this@ResultActivity)
        ) {
            binding.ctlViewBannerAds.visibility = View.GONE
            return
        }
        binding.flBannerAds.findViewById<FrameLayout>(R.id.adContainerView)?.removeAllViews()
        AdController.getInstance().loadBanner(this@ResultActivity, getBannerAdId())
    }

    private fun getBannerAdId(): String {
        // Debug builds use the debug ad unit ids and a debug native layout, and release builds use
        // the production ones.
        return if (MainApplication.isDebugBuild()) {
            AdIdRepository.getInstance()!!.bannerResultDebugId()
        } else {
            AdIdRepository.getInstance()!!.bannerResultId()
        }
    }

    private fun getNativeAdId(): String {
        return if (MainApplication.isDebugBuild()) {
            AdIdRepository.getInstance()!!.nativeResultDebugId()
        } else {
            AdIdRepository.getInstance()!!.nativeResultId()
        }
    }

    private fun getNativeLayoutId(): Int {
        return if (MainApplication.isDebugBuild()) {
            R.layout.ads_native_full_screen_size_debug
        } else {
            R.layout.ads_native_full_screen_size
        }
    }

    private fun getNativeAdFlow(): MutableStateFlow<Result<NativeAd>?> {
        return viewModel.getNativeResultFlow()
    }

    private fun requestNativeAd() {
        if (!canShowNativeAd()) {
            return
        }

        AdController.getInstance().loadNativeAd(
            this,
            getNativeAdId(),
            getNativeLayoutId(),
            object : ActivityBase() {

                override fun onAdDisplayed() {
                    super.onAdDisplayed()
                    AnalyticsLogger.logEvent("saved_scr_display_native_result")
                }

                override fun onAdLoaded() {
                    // Setting resultOpened on load means the next onStop asks for another native
                    // ad, which keeps the ad shown after the user returns.
                    resultOpened = true
                    AnalyticsLogger.logEvent("saved_scr_native_result")
                }

                override fun onAdFailed(error: AdLoadError?) {
                    // A failure is ignored when the flow already holds a successful ad. This way a
                    // failed refresh does not hide an ad that is already showing.
                    if (getNativeAdFlow().value?.getOrNull() != null) {
                        return
                    }

                    // tryEmit on a MutableStateFlow always succeeds and replaces the current
                    // value, which the collector in observeNativeAd then receives.
                    getNativeAdFlow().tryEmit(Result.failure(Throwable(error?.message)))
                }

                override fun onNativeAdLoaded(native: NativeAd) {
                    getNativeAdFlow().tryEmit(Result.success(native))
                }
            }
        )
    }

    /**
     * These are the same checks as the banner's, except that the banner debug flag and AdGate are
     * not consulted. Both requestNativeAd and observeNativeAd use this gate.
     */
    private fun canShowNativeAd(): Boolean {
        return DialogHelper.isNetworkConnected(this@ResultActivity)
                && DebugFlags.isNativeEnabled()
                && !PremiumManager.getInstance().isPremium()
    }

    private fun showNativeAd(
        native: NativeAd,
        native1: FrameLayout = binding.flNativeResultNew,
        native2: ShimmerFrameLayout = binding.nativeSelectImage.shimmerContainerNative
    ) {
        AdController.getInstance().showNativeAd(this, native, native1, native2)
    }

    private fun observeNativeAd() {
        if (!canShowNativeAd()) return
        lifecycleScope.launch {
            // The block runs each time the activity reaches STARTED and is cancelled on stop. A
            // new collector, with count back at 0, is created on every restart, and a StateFlow
            // hands it the current value first.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                val flow = getNativeAdFlow()
                flow.collect(object : FlowCollector<Result<NativeAd>?> {
                    var count = 0
                    override suspend fun emit(result: Result<NativeAd>?) {
                        // Emission index must not wrap past Int.MAX_VALUE
                        if (count++ < 0) {
                            throw ArithmeticException("Index overflow has happened")
                        }
                        // The container is hidden only for a failure result. A null value, as at
                        // start, keeps it visible without showing an ad. A success result is shown
                        // and also stays visible.
                        val isEnd = result != null && result.exceptionOrNull() != null

                        if(result != null && result.isSuccess){
                            showNativeAd(result.getOrThrow())
                        }

                        binding.flNativeResultNew.visibility =
                            if (isEnd) View.GONE else View.VISIBLE
                    }
                })

            }
        }

        // The observer is added once per observeNativeAd call, which happens only when
        // canShowNativeAd is true at setup. It refreshes the ad on onStop only after a recorded
        // open, share or load.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) {
                if(resultOpened) {
                    requestNativeAd()
                    resultOpened = false
                }
            }
        })
    }
}
