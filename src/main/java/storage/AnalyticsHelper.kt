package storage

/** Analytics helper of the legacy View screens: helps the legacy screens. */
object AnalyticsHelper {
    fun getInstance(): AnalyticsHelper = this

    /** Keeps [value] under [key] in the app's settings (e.g. which HD or signature option was used). */
    fun putInt(key: String, value: Int) {
        prefs.AppPreferences.getInstance().putInt(key, value)
    }


}
