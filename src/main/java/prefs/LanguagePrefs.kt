package prefs

/** Language prefs of the legacy View screens: keeps the values the remote config sets. */
object LanguagePrefs {
    private val values = mutableMapOf<String, Any?>()

    fun getInstance(): LanguagePrefs = this

    fun getLastOpenDate(): String = values["last_open_date"] as? String ?: ""

    fun setLastOpenDate(value: Long) {
        values["last_open_date"] = value
    }

    fun setOpenCountToday(value: Int) {
        values["open_count_today"] = value
    }
}
