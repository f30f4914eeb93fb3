package com.elrino.inappupdate

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Analytics events of the in-app update module. */
object FirebaseAnalyticsUtils {
    private var firebaseAnalytics: FirebaseAnalytics? = null

    fun init(context: Context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    fun logEvent(eventName: String) {
        firebaseAnalytics?.logEvent(eventName, Bundle())
    }

    /** The optional update dialog was shown for [versionCode]. */
    fun eventShowOptionalUpdate(versionCode: Int) {
        firebaseAnalytics?.logEvent(
            "optional_update_show",
            Bundle().apply { putInt("version_code", versionCode) },
        )
    }
}
