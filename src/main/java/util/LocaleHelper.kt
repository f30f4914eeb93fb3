/*
 * Builds a Locale from the language saved in AppPreferences, makes it the JVM default, and writes
 * it into the context's resources configuration, so later string lookups use it.
 */
package util

import android.content.Context
import java.util.Locale

/** Applies the language the user chose to a screen. */
object LocaleHelper {
    fun applyLocale(context: Context) {
        val locale = Locale(prefs.AppPreferences(context).language)
        Locale.setDefault(locale)
        val config = android.content.res.Configuration(context.resources.configuration)
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }
}
