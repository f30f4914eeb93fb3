package utils

import android.content.Context
import java.util.Locale

/** Applies the chosen language to a screen. */
object LocaleHelper {
    fun setLocale(code: String, context: Context) {
        val locale = Locale(code)
        Locale.setDefault(locale)
        val config = android.content.res.Configuration(context.resources.configuration)
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }

    /** Applies the language saved in the app settings. */
    fun applyLocale(context: Context) = setLocale(prefs.AppPreferences(context).language, context)
}
