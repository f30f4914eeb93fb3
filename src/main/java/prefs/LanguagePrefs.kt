/*
 * Holds every value in one in-process map keyed by string, so values last only as long as the
 * process; the typed getters cast with as? and fall back to their default.
 */
package prefs

/** Language prefs of the legacy View screens: keeps the values the remote config sets. */
object LanguagePrefs {
    private val values = mutableMapOf<String, Any?>()

    fun getInstance(): LanguagePrefs = this

    /**
     * Gives an empty string when no date was set or the stored value is not a String.
     */
    fun getLastOpenDate(): String = values["last_open_date"] as? String ?: ""

    fun setLastOpenDate(value: String) {
        values["last_open_date"] = value
    }

    fun setOpenCountToday(value: Int) {
        values["open_count_today"] = value
    }

    fun getString(key: String, default: String? = null): String? = values[key] as? String ?: default

    fun putString(key: String, value: String?) {
        values[key] = value
    }

    fun getInt(key: String, default: Int = 0): Int = values[key] as? Int ?: default

    fun putInt(key: String, value: Int) {
        values[key] = value
    }
}
