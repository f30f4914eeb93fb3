// Stand-in for com.yariksoffice.lingver.Lingver (in-app locale library). This is a stand-in: a
// small working replacement that keeps the app in its language: the app's locales as the program
// sets them (AppCompatDelegate application locales), else the one remembered by setLocale, else
// the default. It applies it (Locale.setDefault, resources configuration) to the app and to every
// activity as it is created, so a started or relaunched activity shows the chosen language.
package com.yariksoffice.lingver

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import java.util.Locale

/** Stand-in in-app language switcher; the chosen language is kept in SharedPreferences. */
class Lingver private constructor(private val application: Application, private val defaultLanguage: String) {
    private val prefs = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** The language code in use, e.g. "en" or "pt-BR". */
    fun getLanguage(): String = AppCompatDelegate.getApplicationLocales()[0]?.toLanguageTag()
        ?: prefs.getString(KEY_LANGUAGE, null) ?: defaultLanguage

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

        /** Sets up the app's language (see getLanguage), now and for every activity created later. */
        @JvmStatic
        fun init(application: Application, defaultLanguage: String): Lingver {
            val lingver = Lingver(application, defaultLanguage)
            instance = lingver
            lingver.applyLocale(application, lingver.getLocale())
            application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    val locale = lingver.getLocale()
                    lingver.applyLocale(application, locale)
                    lingver.applyLocale(activity, locale)
                }
                override fun onActivityStarted(activity: Activity) = Unit
                override fun onActivityResumed(activity: Activity) = Unit
                override fun onActivityPaused(activity: Activity) = Unit
                override fun onActivityStopped(activity: Activity) = Unit
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
                override fun onActivityDestroyed(activity: Activity) = Unit
            })
            return lingver
        }

        @JvmStatic
        fun getInstance(): Lingver =
            instance ?: throw IllegalStateException("Lingver.init(application, language) was not called")
    }
}
