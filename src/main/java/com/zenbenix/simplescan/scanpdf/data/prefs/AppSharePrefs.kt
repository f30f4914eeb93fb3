package com.zenbenix.simplescan.scanpdf.data.prefs

import android.content.Context
import androidx.core.content.edit
import org.koin.core.annotation.Single

/**
 * Counters read synchronously by the camera and first-open screens, kept in SharedPreferences.
 */
@Single
class AppSharePrefs(context: Context) {
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** How many times the camera screen was opened. */
    val numberOfViewCamera: Int
        get() = prefs.getInt(KEY_NUMBER_OF_VIEW_CAMERA, 0)

    fun increaseNumberOfViewCamera() = increase(KEY_NUMBER_OF_VIEW_CAMERA)

    fun increaseRatingShowCounter() = increase(KEY_RATING_SHOW_COUNTER)

    /** How many times the save interstitial was asked for. */
    fun getNumberShowInterSave(): Int = prefs.getInt(KEY_NUMBER_SHOW_INTER_SAVE, 0)

    fun increaseNumberShowInterSave() = increase(KEY_NUMBER_SHOW_INTER_SAVE)

    private fun increase(key: String) {
        prefs.edit { putInt(key, prefs.getInt(key, 0) + 1) }
    }

    private companion object {
        const val PREFS_NAME = "app_share_prefs"
        const val KEY_NUMBER_OF_VIEW_CAMERA = "number_of_view_camera"
        const val KEY_RATING_SHOW_COUNTER = "rating_show_counter"
        const val KEY_NUMBER_SHOW_INTER_SAVE = "number_show_inter_save"
    }
}
