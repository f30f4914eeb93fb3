/*
 * Shows the language rows from FOFirstOpenScreens.uiConfig, which the splash sets before it
 * launches this screen, and keeps the row picked last in `selected`. Tapping a row stores it and
 * rebinds the whole list, so only that row's checkbox is selected. Next clears canShowLFO and then
 * either starts onboarding with FLAG_ACTIVITY_FORWARD_RESULT, so onboarding's result reaches the
 * splash, or returns RESULT_OK itself. It finishes and then applies the picked language's code as
 * the app locale.
 */
package com.elrino.firstopen.template1.language

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrino.R
import com.elrino.firstopen.core.data.prefs.FOPrefsManager
import com.elrino.firstopen.template1.FOFirstOpenScreens
import com.elrino.firstopen.template1.model.FOLanguageModel
import com.elrino.firstopen.template1.onboarding.FOOnboardingActivity
import com.elrino.firstopen.template1.requestFONativeAd

/**
 * The first-open language list (LFO): the languages of the template's config with the first
 * language native ad. Next, once a language is picked, makes it the app's language and goes on to
 * onboarding, or back to the splash when onboarding was already shown.
 */
class FOLanguageActivity : AppCompatActivity() {
    /**
     * Starts as the config's languageSelected and is replaced by each tapped row; while it is
     * null, Next does nothing.
     */
    private var selected: FOLanguageModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the template's config the screen closes with no result set, and the splash's
        // result callback treats that as leaving the flow and closes too.
        val uiConfig = FOFirstOpenScreens.uiConfig?.languageUiConfig ?: return finish()
        setContentView(uiConfig.layoutId)
        selected = uiConfig.languageSelected
        findViewById<RecyclerView>(R.id.recyclerViewLanguageList)!!.apply {
            layoutManager = LinearLayoutManager(this@FOLanguageActivity)
            adapter = LanguageAdapter(uiConfig.itemLayoutId, uiConfig.listLanguage)
        }
        findViewById<View>(R.id.buttonLanguageNext)!!.setOnClickListener { next() }
        FOFirstOpenScreens.adConfig?.let {
            // The ad is requested only when the splash stored an ad config, and only the first
            // language slot is used on this screen.
            requestFONativeAd(it.languageAdConfig.nativeLanguage1, findViewById<FrameLayout>(R.id.nativeAdView)!!, findViewById<View>(R.id.shimmer_container_native))
        }
    }

    private fun next() {
        val language = selected ?: return
        // Cleared before leaving, so the splash's openFirstOpenScreens starts at onboarding on the
        // next run.
        FOPrefsManager.canShowLFO = false
        if (FOPrefsManager.canShowOnboarding) {
            // Onboarding answers the splash in this screen's place.
            startActivity(Intent(this, FOOnboardingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
        } else {
            // RESULT_OK makes the splash's callback call nextScreen; any other result closes the
            // splash.
            setResult(RESULT_OK)
        }
        finish()
        // The model's code is read as a comma-separated list of language tags, such as "en" or
        // "en-US".
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language.code))
    }

    private inner class LanguageAdapter(
        private val itemLayoutId: Int,
        private val languages: List<FOLanguageModel>,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = languages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(itemLayoutId, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val language = languages[position]
            holder.itemView.findViewById<ImageView>(R.id.flagLanguageItem)!!.setImageResource(language.flag)
            holder.itemView.findViewById<TextView>(R.id.titleLanguageItem)!!.text = language.name
            // Data class equality compares flag, name and code, so a preselected language built
            // apart from the list still checks its matching row.
            holder.itemView.findViewById<View>(R.id.checkboxLanguageItem)!!.isSelected = language == selected
            holder.itemView.setOnClickListener {
                selected = language
                // The whole list is rebound so that the row checked before is cleared.
                notifyDataSetChanged()
            }
        }
    }
}
