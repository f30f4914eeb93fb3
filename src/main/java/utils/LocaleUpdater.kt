package utils

import android.content.Context

/** Switches a screen to another language. */
object LocaleUpdater {
    fun apply(code: String, context: Context) = LocaleHelper.setLocale(code, context)
}
