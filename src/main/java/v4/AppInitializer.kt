package v4

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate

/** First setup of the app at start: follows the system's light or dark theme. */
object AppInitializer {
    fun initialize(context: Context) {
        context.applicationContext
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }
}
