// Stand-in for com.yariksoffice.lingver.Lingver (in-app locale library). This is a stand-in: a
// small working replacement that remembers the chosen language and applies it to the app
// (Locale.setDefault, resources configuration, AppCompatDelegate application locales).
package com.yariksoffice.lingver

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import java.util.Locale

/** Stand-in in-app language switcher; the chosen language is kept in SharedPreferences. */
class Lingver private constructor(private val application: Application, private val defaultLanguage: String) {
    private val prefs = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** The language code in use, e.g. "en" or "pt-BR". */
    fun getLanguage(): String = prefs.getString(KEY_LANGUAGE, null) ?: defaultLanguage

    fun getLocale(): Locale = localeOf(getLanguage())

    /** Switches the app to [language] and returns the language that was set. */
    fun setLocale(context: Context, language: String): String {
        prefs.edit().putString(KEY_LANGUAGE, language).apply()
        val locale = localeOf(language)
        applyLocale(context, locale)
        if (context !== application) applyLocale(application, locale)
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(locale.toLanguageTag()))
        return language
    }

    private fun applyLocale(context: Context, locale: Locale) {
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    companion object {
        private const val PREFS_NAME = "lingver_prefs"
        private const val KEY_LANGUAGE = "language"

        @Volatile
        private var instance: Lingver? = null

        private fun localeOf(language: String): Locale =
            Locale.forLanguageTag(language.replace("-r", "-").replace('_', '-'))

        /** Sets up the app's language: the stored choice, else [defaultLanguage]. */
        @JvmStatic
        fun init(application: Application, defaultLanguage: String): Lingver {
            val lingver = Lingver(application, defaultLanguage)
            instance = lingver
            lingver.applyLocale(application, lingver.getLocale())
            return lingver
        }

        @JvmStatic
        fun getInstance(): Lingver =
            instance ?: throw IllegalStateException("Lingver.init(application, language) was not called")
    }
}
