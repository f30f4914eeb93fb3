package util

import android.content.Context

/** App session of the legacy View screens: helps the legacy screens. */
object AppSession {
    fun getInstance(): AppSession = this


}
