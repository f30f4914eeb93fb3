package i3

/** Prefs store of the legacy View screens: helps the legacy screens. */
object PrefsStore {
    fun getInstance(): PrefsStore = this


}
