/*
 * A first-run screen for choosing the app language. setupScreen hands the launching intent to
 * LanguageViewModel, empties BaseActivity's activity stack, then wires the list, an optional
 * native ad and the save button. One lazily built language list is shared by this activity and
 * LanguageAdapter, so a tap rewrites its isChoose flags in place and forwards the code to the view
 * model. Save stores and applies the chosen language, logs it and finishes the screen.
 */
package com.zenbenix.simplescan.scanpdf.activity.language

import adapter.LanguageAdapter
import adapter.LanguageSelectListener
import ads.AdsHelper
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import base.BaseActivity
import billing.PremiumManager
import com.zenbenix.simplescan.scanpdf.MainApplication
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.model.LanguageModel
import databinding.ActivityLanguageFirstOpenBinding
import extensions.gone
import helper.AdConfigHelper
import helper.AdsCondition
import helper.AnalyticsTracker
import helper.WindowHelper
import kotlinx.coroutines.launch
import logging.AppLogger
import viewmodel.LanguageViewModel

class LanguageFirstOpenActivity : BaseActivity<ActivityLanguageFirstOpenBinding>(), LanguageSelectListener {

    companion object {
        val TAG = LanguageFirstOpenActivity::class.simpleName
        fun start(context: Context) {
            val intent = Intent(context, LanguageFirstOpenActivity::class.java).apply {
                // CLEAR_TASK together with NEW_TASK removes every activity in the target task and
                // makes this screen its root; NEW_TASK also allows starting from a context that is
                // not an activity.
                this.flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        fun startWithFile(context: Context, pathToOpenFile: String, type: String?, data: Uri?) {
            val intent = Intent(context, LanguageFirstOpenActivity::class.java).apply {
                // The path, type and data Uri travel on the intent that setupScreen passes to
                // viewModel.handleIntent.
                this.putExtra("KEY_PUT_PATH_OPEN_FILE_3RD", pathToOpenFile)
                this.putExtra("type", type)
                this.flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                this.data = data
            }
            context.startActivity(intent)
        }
    }

    private val viewModel: LanguageViewModel by lazy {
        ViewModelProvider(this, defaultViewModelProviderFactory)[LanguageViewModel::class.java]
    }

    /**
     * Built once from the current language; the adapter receives this same list instance, which is
     * why onLanguageSelected can mark the choice directly in it.
     */
    private val languages by lazy {
        viewModel.getLanguages(getCurrentLanguage())
    }

    private val adapter by lazy {
        LanguageAdapter(this, languages, this)
    }

    override fun getLayoutId(): Int = R.layout.activity_language_first_open

    override fun setupScreen() {
        viewModel.handleIntent(intent)

        // Pairs with the CLEAR_TASK launch flags: since this screen is now the only one, the
        // shared stack is emptied too.
        BaseActivity.getActivityStack().clear()

        setupStatusBar()
        setupRecyclerView()
        showNativeAd()
        setupClickListeners()
        AnalyticsTracker.logScreen("language_first_open_scr")
    }

    private fun setupRecyclerView() {
        binding.rvLanguages.setHasFixedSize(true)
        binding.rvLanguages.adapter = adapter
    }

    private fun setupClickListeners() {
        binding.btnSave.setOnClickListener {
            // Saving comes before applying, and the logged code is read from UI state after both
            // calls.
            viewModel.saveLanguage(this)
            viewModel.applyLanguage(this)
            AnalyticsTracker.logEvent(
                "language_first_open_scr_click_save",
                "language",
                viewModel.getUiState().value.getLanguageCode()
            )
            // Nothing else is started here, so the screen just closes.
            finish()
        }
    }

    override fun onLanguageSelected(language: LanguageModel) {
        // Marks every entry whose code matches the tapped one and clears the rest; with unique
        // codes exactly one entry ends up chosen.
        languages.forEach {
            it.isChoose = it.code == language.code
        }
        viewModel.selectLanguage(language.code)
        AnalyticsTracker.logEvent(
            "language_scr_click_language_type",
            "country",
            viewModel.getUiState().value.getLanguageCode()
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
        applyBackAnimation()
    }

    override fun onResume() {
        super.onResume()
        WindowHelper.setupSystemBars(window)
    }

    private fun showNativeAd() {
        // An ad is requested only if all three checks pass: not purchased, enabled in ad config,
        // and allowed by AdsCondition; otherwise the ad container is hidden.
        if (!PremiumManager.getInstance()
                .isPurchased(this@LanguageFirstOpenActivity) && AdConfigHelper.isNativeLanguageEnabled() && AdsCondition.canShowAds()
        ) {
            showAdsNativeLanguage()
        } else {
            binding.layoutAdNative.gone()
        }
    }

    private fun showAdsNativeLanguage() {
        lifecycleScope.launch {
            // The block runs each time the activity reaches RESUMED and is cancelled when it drops
            // below that, so the flow is collected again after every resume. A missing
            // application, ads manager or flow ends only the current run.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                val app = MainApplication.getInstance() ?: return@repeatOnLifecycle
                val adsManager = app.getAdsManager() ?: return@repeatOnLifecycle
                val languageAdsFlow = adsManager.getNativeAdLanguageFlow() ?: return@repeatOnLifecycle
                languageAdsFlow.collect { nativeAd ->
                    AppLogger.log("showAdsNativeLanguage: $nativeAd")
                    if (nativeAd != null) {
                        AdsHelper.getInstance().populateNativeAdView(
                            this@LanguageFirstOpenActivity,
                            nativeAd,
                            binding.layoutAdNative,
                            binding.includeNative.shimmerContainerNative
                        )
                    } else {
                        // A null ad hides only the shimmer placeholder; layoutAdNative stays
                        // visible.
                        binding.includeNative.shimmerContainerNative.gone()
                    }
                }
            }
        }
    }
}
