/*
 * Settings screen that lists languages and switches the app's locale. setupViews logs the screen
 * view, routes the toolbar's navigation click to back handling and attaches a lazily built adapter
 * that reports picks to this activity. onLanguageSelected marks the pick, logs it and passes it to
 * switchLanguage, which saves the code, applies the locale and reopens the main screen.
 */
package com.zenbenix.simplescan.scanpdf.activity.setting

import android.content.Context
import android.content.Intent
import android.view.View
import base.BaseActivity
import base.LanguageManager
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.main.MainV2Activity
import com.zenbenix.simplescan.scanpdf.model.LanguageModel
import databinding.ActivityLanguageBinding
import utils.AnalyticsLogger
import utils.LocaleUpdater
import v4.AppPreferences
import adapters.LanguageAdapter
import adapters.LanguageSelectionListener

class LanguageActivity : BaseActivity<ActivityLanguageBinding>(), LanguageSelectionListener {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LanguageActivity::class.java))
        }
    }

    private val adapter by lazy {
        LanguageAdapter(BaseActivity.getLanguageList(), this)
    }
    override fun getLayoutId(): Int = R.layout.activity_language_setting


    override fun setupViews() {
        AnalyticsLogger.logEvent("language_setting_scr")
        initWindow()
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick)
        binding.recyclerView.adapter = adapter
    }

    override fun onLanguageSelected(language: LanguageModel) {
        LanguageManager.getLanguages().forEach {
            // Only entries whose code equals the picked code stay flagged as chosen; every other
            // flag is cleared.
            it.isChoose = it.code == language.code
        }
        AnalyticsLogger.logEventWithParam("language_setting_scr_click", "country", language.code)
        switchLanguage(language)
    }

    private fun onNavigationClick(view: View) {
        onBackPressed()
    }

    private fun switchLanguage(model: LanguageModel) {
        AppPreferences(this).saveLanguage(model.code)
        // The locale is applied from the preference read back right after saving, then the main
        // screen is started and this screen finished.
        LocaleUpdater.apply(AppPreferences(this).language, this)
        MainV2Activity.start(this)
        finish()
    }
}
