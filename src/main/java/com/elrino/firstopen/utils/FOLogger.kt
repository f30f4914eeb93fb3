package com.elrino.firstopen.utils

import android.util.Log

/** Debug logging of the first-open flow. */
object FOLogger {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}
