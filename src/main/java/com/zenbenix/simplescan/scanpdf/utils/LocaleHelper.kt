/*
 * Keeps the app-wide language: every setter turns its input into a language tag and passes it to
 * setAppLocale, which caches the parsed Locale and hands it to AppCompatDelegate. getLocale
 * prefers that cache, then AppCompat's first stored application locale, then the system default.
 */
package com.zenbenix.simplescan.scanpdf.utils

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import java.util.Locale

object LocaleHelper {

    private var currentLocale: Locale? = null

    /** Khởi tạo app locale */
    fun init(langCode: String? = null) {
        val code = langCode ?: Locale.getDefault().toLanguageTag()
        setAppLocale(code)
    }

    /** Đổi ngôn ngữ */
    fun setLocale(languageCode: String, countryCode: String? = null) {
        // For "pt" and "BR" the tag is "pt-BR"; a null or empty country leaves just "pt".
        val tag = if (countryCode.isNullOrEmpty()) languageCode else "$languageCode-$countryCode"
        setAppLocale(tag)
    }

    fun setLocale(locale: Locale) {
        setAppLocale(locale.toLanguageTag())
    }

    /** Lấy locale hiện tại */
    fun getLocale(): Locale {
        // The cache stays null until a setter runs in this process.
        if (currentLocale != null) return currentLocale!!
        val appLocales = AppCompatDelegate.getApplicationLocales()
        return if (!appLocales.isEmpty) appLocales[0] ?: Locale.getDefault()
        else Locale.getDefault()
    }

    fun getLanguage(): String = getLocale().language

    /** Gắn locale mới */
    private fun setAppLocale(langTag: String) {
        currentLocale = Locale.forLanguageTag(langTag)
        val appLocale = LocaleListCompat.create(currentLocale!!)
        AppCompatDelegate.setApplicationLocales(appLocale)
    }
}
