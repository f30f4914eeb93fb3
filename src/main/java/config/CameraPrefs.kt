package config

import android.content.Context

/** Settings file of the first camera screen: which guides the user has already seen. */
object CameraPrefs {
    const val PREF_NAME = "camera_prefs"

    fun putBoolean(context: Context, key: String, value: Boolean) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
    }
}
