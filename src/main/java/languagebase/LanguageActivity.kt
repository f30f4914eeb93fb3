/*
 * Subclasses supply the ad unit and may turn the ad off, and setupScreen wires the list, the Save
 * button and the ad. Taps come from the adapter into onLanguageSelected, which marks one chosen
 * entry and tells the view model. Save then stores and applies that choice and closes the screen.
 * The loaded native ad is kept so it can be destroyed when a newer one arrives or the screen ends.
 */
package languagebase

import adapter.LanguageAdapter
import adapter.LanguageSelectListener
import admob.AdmobManager
import android.view.View
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.model.LanguageModel
import databinding.ActivityLanguageFirstOpenBinding
import viewmodel.LanguageViewModel

/**
 * First-open language screen: the user picks the app's language and Save applies it and goes on.
 * When [shouldShowAd], a native ad of [getAdUnitId] is asked for below the list; without one the
 * ad space is hidden.
 */
abstract class LanguageActivity : BaseActivity<ActivityLanguageFirstOpenBinding>(), LanguageSelectListener {

    open fun shouldShowAd(): Boolean = true

    abstract fun getAdUnitId(): String

    private val viewModel by lazy {
        ViewModelProvider(this, defaultViewModelProviderFactory)[LanguageViewModel::class.java]
    }

    /**
     * Built once from the current language, so the adapter and onLanguageSelected work on the same
     * list objects.
     */
    private val languages by lazy {
        viewModel.getLanguages(getCurrentLanguage())
    }

    private var currentNativeAd: NativeAd? = null

    override fun getLayoutId(): Int = R.layout.activity_language_first_open

    override fun setupScreen() {
        viewModel.handleIntent(intent)
        binding.rvLanguages.adapter = LanguageAdapter(this, languages, this)
        binding.btnSave.setOnClickListener {
            // The choice is stored and applied before finish closes the screen.
            viewModel.saveLanguage(this)
            viewModel.applyLanguage(this)
            finish()
        }
        // With the ad turned off, its area is removed rather than left empty.
        if (shouldShowAd()) loadNativeAd() else binding.layoutAdNative.visibility = View.GONE
    }

    override fun onLanguageSelected(language: LanguageModel) {
        // Tapping the entry with code "fr" sets isChoose on that entry only and clears it on every
        // other.
        languages.forEach { it.isChoose = it.code == language.code }
        viewModel.selectLanguage(language.code)
    }

    override fun onDestroy() {
        currentNativeAd?.destroy()
        currentNativeAd = null
        super.onDestroy()
    }

    private fun loadNativeAd() {
        AdLoader.Builder(this, getAdUnitId())
            .forNativeAd { nativeAd ->
                if (isDestroyed) {
                    nativeAd.destroy()
                    return@forNativeAd
                }
                // Releases the previous ad when another one loads, so only one is held at a time.
                currentNativeAd?.destroy()
                currentNativeAd = nativeAd
                val adView = NativeAdView(this)
                AdmobManager.getInstance().populateNativeAdView(nativeAd, adView)
                binding.layoutAdNative.removeAllViews()
                binding.layoutAdNative.addView(adView)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // A failed load removes the ad area so no blank space stays below the list.
                    binding.layoutAdNative.visibility = View.GONE
                }
            })
            .build()
            .loadAd(AdmobManager.getInstance().getAdRequest())
    }
}
