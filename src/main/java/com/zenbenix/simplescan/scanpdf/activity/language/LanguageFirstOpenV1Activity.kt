/*
 * Runs the first-open language picker. It builds a language list from the view model and shows it
 * in a list, marks the user's pick, and on save stores settings, applies the language and
 * finishes. A native ad helper is created lazily and bound to its shimmer and container, then
 * loaded only for non-premium users when every gate passes; otherwise the ad area is hidden. The
 * window draws edge to edge with the root padded below the status bar. Companion helpers start it
 * as the root of a fresh task.
 */
package com.zenbenix.simplescan.scanpdf.activity.language

import adconfig.AdIdRepository
import adrequest.AdRequests
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.zenbenix.simplescan.scanpdf.MainApplication
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.model.LanguageModel
import databinding.LanguageBinding
import listadapter.LanguageAdapter
import listadapter.LanguageSelectListener
import nativead.NativeAdConfig
import nativead.NativeAdLoader
import premium.PremiumManager
import settings.SettingsHolder
import ui.hide
import util.AdGate
import util.AnalyticsLogger
import util.DebugFlags
import util.DialogHelper
import util.SdkInit
import viewmodel.LanguageViewModel

class LanguageFirstOpenV1Activity : BaseActivity<LanguageBinding>(), LanguageSelectListener {

    private val viewModel by lazy {
        ViewModelProvider(this, defaultViewModelProviderFactory).get(LanguageViewModel::class.java)
    }

    /**
     * Built once from the inherited current language code. The same list instance goes to the
     * adapter, so the flags set in onLanguageSelected change the entries the adapter holds.
     */
    private val languages by lazy {
        viewModel.getLanguages(currentLanguageCode)
    }

    private val adapter by lazy {
        LanguageAdapter(this, languages, this)
    }

    /**
     * Created on first access in setupViews, so the ad unit and layout are fixed by the build type
     * at that moment.
     */
    private val adHelper by lazy { createAdHelper() }

    private fun createAdHelper(): NativeAdLoader {
        val config = NativeAdConfig(
            adUnitId = fetchAdUnitId(),
            autoLoadOnResume = true,
            refreshOnResume = true,
            adLayoutId = fetchAdLayoutLanguage()
        )
        return NativeAdLoader(this, this, config)
    }

    fun fetchAdUnitId(): String {
        return if (MainApplication.isDebugBuild()) AdIdRepository.get()!!.debugAdId else AdIdRepository.get()!!.releaseAdId
    }

    fun fetchAdLayoutLanguage(): Int {
        // Debug builds use the alternate full-screen shimmer layout, release builds the standard
        // one.
        return if (MainApplication.isDebugBuild()) R.layout.com_shimmer_ad_native_full_screen_2 else R.layout.com_shimmer_ad_native_full_screen
    }

    override fun getLayoutId(): Int = R.layout.activity_language

    override fun getAccentColor(): Int = R.color.colorAccent

    /**
     * Order matters here. The ad helper is bound before loadAdIfAllowed can call load. The intent
     * also reaches the view model before setupRecyclerView first touches the lazy adapter and its
     * language list.
     */
    override fun setupViews() {
        adHelper
            .withShimmer(
                shimmerContainer = binding.includeNativeV1.shimmerContainerNative
            )
            .into(binding.layoutAdNative)

        viewModel.handleIntent(intent)
        applyStatusBarInset()

        queue.clear()
        setupDefaults()
        setupRecyclerView()

        loadAdIfAllowed()
        setupClickListeners()
        AnalyticsLogger.logScreen("language_first_open_scr")
    }

    override val showAdOnShowSplash: Boolean
        get() = false

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = this@LanguageFirstOpenV1Activity.adapter
        }
    }

    override fun onLanguageSelected(language: LanguageModel) {
        // Marks only the entries whose code matches the tapped one, which clears the previous
        // pick; if codes are duplicated, every match is marked.
        languages.forEach { it.isChoose = it.code == language.code }
        viewModel.selectLanguage(language.code)
        // Logs the view model's country after selectLanguage has run.
        AnalyticsLogger.eventClick(
            "language_scr_click_language_type",
            "country",
            viewModel.getUiState().value.country
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
        handleBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Below API 30, FLAG_LAYOUT_NO_LIMITS lets the window extend past the system bars. On API
        // 30 and up, the decor stops fitting system windows. In both cases content reaches under
        // the status bar, and applyStatusBarInset offsets that.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
    }

    override fun onResume() {
        super.onResume()
        DialogHelper.applyWindowFlags(window)
    }

    private fun applyStatusBarInset() {
        val statusBarHeight = DialogHelper.statusBarHeight(this, window)
        val view = binding.rootLayout
        view.updatePadding(top = statusBarHeight)
    }

    private fun setupClickListeners() {

        // Settings are saved before the language is applied and the screen finishes.
        binding.saveButton.setOnClickListener {
            SettingsHolder.getOrDefault(this).save()
            viewModel.applyLanguage(this)
            AnalyticsLogger.eventClick(
                "language_first_open_scr_click_save",
                "language",
                viewModel.getUiState().value.country
            )
            finish()
        }
    }

    private fun loadNativeAd() {
        adHelper.load(AdRequests.Builder.Default.build())
    }

    private fun loadAdIfAllowed() {
        // All four checks must pass, and && stops at the first false one, so for premium users the
        // later checks never run.
        val shouldLoadAd = !PremiumManager.get().isPremium(this)
                && DebugFlags.isAdEnabled()
                && SdkInit.isReady()
                && AdGate.isAllowed(this)
        if (shouldLoadAd) {
            loadNativeAd()
        } else {
            binding.layoutAdNative.hide()
        }
    }

    companion object {
        private val logTag = LanguageFirstOpenV1Activity::class.simpleName

        fun startActivity(context: Context) {
            val activity = context
            val intent =
                Intent(context, LanguageFirstOpenV1Activity::class.java).apply {
                    // NEW_TASK allows launching from a non-activity context, and CLEAR_TASK
                    // removes existing activities from the task so this screen becomes its root.
                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
            activity.startActivity(intent)
        }

        /**
         * Same launch as startActivity, plus the file path, optional type and optional data URI
         * for viewModel.handleIntent to receive.
         */
        fun startWithFile(context: Context, filePath: String, fileType: String?, uri: Uri?) {
            val activity = context
            val intent =
                Intent(context, LanguageFirstOpenV1Activity::class.java).apply {
                    putExtra("KEY_PUT_PATH_OPEN_FILE_3RD", filePath)
                    putExtra("type", fileType)
                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    setData(uri)
                }
            activity.startActivity(intent)
        }
    }
}
