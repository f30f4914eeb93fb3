package com.zenbenix.simplescan.scanpdf.utils

import android.app.Activity
import com.google.android.material.snackbar.Snackbar

/** Text checks and snackbar messages of the legacy home. */
class StringUtils private constructor() {

    /** True for null, empty or blank text. */
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.toString().trim().isEmpty()

    fun showSnackbar(activity: Activity, resId: Int) {
        getSnackbarwithAction(activity, resId).show()
    }

    /** A long snackbar with the message [resId] over [activity]'s content, to add an action to. */
    fun getSnackbarwithAction(activity: Activity, resId: Int): Snackbar =
        Snackbar.make(activity.findViewById<android.view.View>(android.R.id.content)!!, resId, Snackbar.LENGTH_LONG)

    companion object {
        private val instance = StringUtils()

        @JvmStatic
        fun getInstance(): StringUtils = instance
    }
}
