package settings

import android.content.Context
import android.content.SharedPreferences

/** First-open settings: records that the first-open language step was finished. */
class SettingsHolder private constructor(private val prefs: SharedPreferences) {
    /** Saves that the first-open language step is done. */
    fun save() {
        prefs.edit().putBoolean(KEY_DONE, true).apply()
    }

    fun isSaved(): Boolean = prefs.getBoolean(KEY_DONE, false)

    companion object {
        private const val FILE = "first_open"
        private const val KEY_DONE = "language_done"

        fun getOrDefault(context: Context): SettingsHolder =
            SettingsHolder(context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE))
    }
}
