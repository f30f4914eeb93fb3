package rating

import android.content.Context
import android.content.SharedPreferences

/** Remembers whether closing a viewed file should go on to the main screen, after a rating prompt. */
class RateAppManager private constructor(private val prefs: SharedPreferences) {

    /** Counts one more file viewed. */
    fun refresh() {
        prefs.edit().putInt(KEY_VIEWS, prefs.getInt(KEY_VIEWS, 0) + 1).apply()
    }

    fun shouldOpenMain(): Boolean = prefs.getBoolean(KEY_OPEN_MAIN, false)

    fun setShouldOpenMain(open: Boolean) {
        prefs.edit().putBoolean(KEY_OPEN_MAIN, open).apply()
    }

    companion object {
        private const val FILE = "rate_app"
        private const val KEY_VIEWS = "views"
        private const val KEY_OPEN_MAIN = "open_main"

        fun getInstance(context: Context): RateAppManager =
            RateAppManager(context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE))
    }
}
