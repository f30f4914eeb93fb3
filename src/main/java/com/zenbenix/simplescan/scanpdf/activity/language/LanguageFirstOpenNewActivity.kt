/*
 * Lets the user pick an app language on first open, then moves on to the main or tutorial screen.
 * Each onStart reloads BaseActivity.languages and copies it into languagesToShow. It then builds a
 * six-row list: the first row is the device language and the other rows come from the remaining
 * entries. Picks arrive through onLanguageSelected and update selectedCode, which Continue saves,
 * applies and finishes with. Once the window first gains focus, the gap between the list and the
 * native ad below it is set from the list's measured height.
 */
package com.zenbenix.simplescan.scanpdf.activity.language

import adapters.LanguageAdapter
import adapters.LanguageSelectListener
import ads.NativeAdPresenter
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import base.BaseActivity
import billing.Billing
import com.zenbenix.simplescan.scanpdf.MainApplication
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.main.MainV2Activity
import com.zenbenix.simplescan.scanpdf.activity.tutorial.TutorialActivity
import com.zenbenix.simplescan.scanpdf.model.LanguageModel
import databinding.ActivityLanguageFirstOpenNewBinding
import extensions.AdsHelper
import preferences.AppPreferences
import utils.AdsConfig
import utils.LocaleHelper
import utils.NetworkUtil
import utils.StatusBarHelper
import java.util.ArrayList

class LanguageFirstOpenNewActivity : BaseActivity<ActivityLanguageFirstOpenNewBinding>(),
    LanguageSelectListener {

    private var adapter: LanguageAdapter? = null
    /**
     * True only until the first list build, so the device row is marked chosen just once. Later
     * rebuilds in onStart do not set that flag again.
     */
    private var isFirstRun = true
    private var hasPostedLayout = false
    var dataUri: Uri? = null
    private var selectedLanguages: MutableList<LanguageModel> = ArrayList()
    /**
     * Working copy of BaseActivity.languages. The device language is removed from it so that rows
     * 1 to 5 do not repeat row 0.
     */
    private var languagesToShow: ArrayList<LanguageModel> = ArrayList()
    private var selectedCode = "en"
    private var fileType = ""
    private var filePath: String = ""
    private val languageCount = 6

    override fun getLayoutId(): Int = R.layout.activity_language_first_open_new

    override fun setupContent() {

    }

    // The part of the list height not filled by whole rows becomes the margin above the ad.
    private fun adjustNativeAdSpacing() {
        // Integer division drops the remainder. For example, a 1000 px list with 6 rows gives
        // itemHeight 166 and topMargin 1000 - 996 = 4.
        val itemHeight = binding.languageList.height / adapter!!.getLanguageCount()
        val topMargin = binding.languageList.height - (itemHeight * adapter!!.getLanguageCount())

        val constraintSet = ConstraintSet().apply {
            clone(binding.constraintRoot)
            clear(binding.languageList.id, ConstraintSet.BOTTOM)
            connect(
                binding.languageList.id,
                ConstraintSet.BOTTOM,
                binding.layoutAdNative.id,
                ConstraintSet.TOP,
                topMargin
            )
        }
        constraintSet.applyTo(binding.constraintRoot)
    }

    private fun onContinueClick(view: View) {
        goToNextScreen()
    }

    private fun goToNextScreen() {
        AppPreferences(this).setLanguage(selectedCode)
        LocaleHelper.setLocale(AppPreferences(this).language, this)

        // When isShowTutorial() is true, the main screen opens with the path, type and URI from
        // the launching intent. Otherwise the tutorial starts in a new, cleared task.
        if(MainApplication.isShowTutorial()) {
            MainV2Activity.start(this, filePath, fileType, dataUri)
        } else {
            val intent = Intent(this, TutorialActivity::class.java)
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }

        finish()
    }

    private fun getDeviceLanguage(): LanguageModel? {
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources.getSystem().configuration.locales[0]
        } else {
            Resources.getSystem().configuration.locale
        }

        var deviceLanguage: LanguageModel? = null
        val systemLanguage = locale.language

        // Matches on the bare language code, so the region is ignored. If several entries share
        // the code, the last one is returned and all of them are removed from languagesToShow.
        BaseActivity.languages.forEach { lang ->
            if (lang.code == systemLanguage) {
                deviceLanguage = lang
                languagesToShow.remove(lang)
            }
        }

        // With no match, the first loaded language is used and also removed. With an empty list
        // the result stays null.
        if (deviceLanguage == null) {
            val languages = BaseActivity.languages
            if (languages.isNotEmpty()) {
                deviceLanguage = languages[0]
                languagesToShow.remove(languages[0])
            }
        }

        return deviceLanguage
    }

    private fun loadNativeAd() {
        val isShowAds = !Billing.getInstance().isPurchased(this) && AdsConfig.isNativeEnabled() && NetworkUtil.isOnline()
        if (isShowAds) {
            observeNativeAd()
        } else {
            AdsHelper.hide(binding.layoutAdNative)
        }
    }

    private fun prepareLanguageList() {
        buildLanguageList()
    }

    private fun bindClickListeners() {
        binding.btnContinue.setOnClickListener {
            onContinueClick(it)
        }
    }

    private fun buildLanguageList() {
        selectedLanguages.clear()
        // Row 0 is the device language and row i takes languagesToShow[i - 1]. This needs at least
        // five languages left after the removal. When no device language is found, only five rows
        // are added.
        for (i in 0 until languageCount) {
            if (i == 0) {
                val deviceLang = getDeviceLanguage()
                if (deviceLang != null) {
                    if (isFirstRun) {
                        deviceLang.isChoose = true
                    }
                    selectedCode = deviceLang.code
                    selectedLanguages.add(deviceLang)
                }
            } else {
                selectedLanguages.add(languagesToShow[i - 1])
            }
        }

        isFirstRun = false
        setupAdapter()
    }

    private fun setupAdapter() {
        adapter = LanguageAdapter(this, selectedLanguages, this)
        // A row flagged as chosen overrides the device code set during the build. If several rows
        // are flagged, the last one wins.
        selectedLanguages.forEach { language ->
            if (language.isChoose) {
                selectedCode = language.code
            }
        }

        binding.languageList.setHasFixedSize(true)
        binding.languageList.adapter = adapter
    }

    private fun observeNativeAd() {
        MainApplication.instance?.adManager?.nativeAdLiveData?.observe(this) { nativeAd ->
            if (nativeAd != null) {
                NativeAdPresenter.getInstance().populate(
                    this,
                    nativeAd,
                    binding.layoutAdNative,
                    binding.includeNativeNew.shimmerContainerNative
                )
            } else {
                AdsHelper.hide(binding.includeNativeNew.shimmerContainerNative)
            }
        }
    }

    override fun onLanguageSelected(language: LanguageModel) {
        // Resets the flag on every entry of the shared list. selectedLanguages holds these same
        // objects, so exactly the rows with the picked code stay chosen.
        BaseActivity.languages.forEach { lang ->
            lang.isChoose = lang.code == language.code
        }
        selectedCode = language.code
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finishWithAnimation()
    }

    override fun onResume() {
        super.onResume()
        if (AdsConfig.isFullscreenShowing()) {
            StatusBarHelper.hideStatusBar(window)
        }
    }

    override fun onStart() {
        super.onStart()
        LocaleHelper.applyLocale(this)
        // getStringExtra gives null for a missing key, and toString() turns that into the text
        // "null" rather than an empty string.
        filePath = intent.getStringExtra("KEY_PUT_PATH_OPEN_FILE_3RD").toString()
        fileType = intent.getStringExtra("type").toString()
        dataUri = intent.data
        BaseActivity.languages.clear()
        loadLanguages()

        languagesToShow.clear()
        languagesToShow.addAll(BaseActivity.languages)

        loadNativeAd()
        prepareLanguageList()
        bindClickListeners()

    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasPostedLayout) return

        hasPostedLayout = true
        // Posting defers the spacing pass until after layout, when the list height is known.
        binding.languageList.post {
            adjustNativeAdSpacing()
        }
    }

}
