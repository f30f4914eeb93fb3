package com.elrino.firstopen.core.data.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * Stored first-open progress: whether the language (LFO) and onboarding screens may still show.
 * Both stay true until the app marks them done. Read before [init], they are true.
 */
object FOPrefsManager {
    private const val PREFS_NAME = "first_open_prefs"
    private const val KEY_CAN_SHOW_LFO = "can_show_lfo"
    private const val KEY_CAN_SHOW_ONBOARDING = "can_show_onboarding"

    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    var canShowLFO: Boolean
        get() = prefs?.getBoolean(KEY_CAN_SHOW_LFO, true) ?: true
        set(value) {
            prefs?.edit { putBoolean(KEY_CAN_SHOW_LFO, value) }
        }

    var canShowOnboarding: Boolean
        get() = prefs?.getBoolean(KEY_CAN_SHOW_ONBOARDING, true) ?: true
        set(value) {
            prefs?.edit { putBoolean(KEY_CAN_SHOW_ONBOARDING, value) }
        }
}
