package update

import android.content.Context

/** Update helper of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag). */
object UpdateHelper {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    private val values = mutableMapOf<String, Any?>()

    fun getInstance(): UpdateHelper = this

    fun setOpenedWithFile(enabled: Boolean) {
        flags["opened_with_file"] = enabled
    }
}
