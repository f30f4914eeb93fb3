/*
 * Keeps the preferences that initSharedPreferences opens. Until it is called, the getter returns 0
 * and the setter does nothing.
 */
package com.elrino.inappupdate

import android.content.Context
import android.content.SharedPreferences

/** Stored counters of the in-app update module (how often the optional update dialog showed). */
object SharePreferenceUtils {
    private const val PREFS_NAME = "in_app_update_prefs"
    private const val KEY_TIMES_SHOWED_UPDATE_DIALOG = "times_showed_update_dialog"

    private var prefs: SharedPreferences? = null

    fun initSharedPreferences(context: Context) {
        prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Returns 0 when nothing was stored yet.
     */
    fun getTimesShowedUpdateDialog(): Int = prefs?.getInt(KEY_TIMES_SHOWED_UPDATE_DIALOG, 0) ?: 0

    fun setTimesShowedUpdateDialog(times: Int) {
        prefs?.edit()?.putInt(KEY_TIMES_SHOWED_UPDATE_DIALOG, times)?.apply()
    }
}
