/*
 * Holds one FirebaseAnalytics instance, set by init, and logs events through it. Every event
 * method builds a Bundle whose value key maps to null and logs it under either the caller's name
 * or EVENT_CLICK_ADS. Before init, these methods return without logging.
 */
package com.zenbenix.simplescan.scanpdf.utils

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseAnalyticsUtils {
    val TAG = "FirebaseAnalyticsUtils"
    /**
     * Null until init; each event method checks it first.
     */
    var firebaseAnalytics: FirebaseAnalytics? = null

    val VALUE = "value"

    /**
     * Event-name strings; within this object only EVENT_CLICK_ADS is used.
     */
    val EVENT_USUALLY: String = "event_usually"
    val EVENT_OFENLY: String = "event_ofenly"
    val EVENT_SOMETIME: String = "event_sometime"

    val EVENT_USING_USUALLY: String = "event_using_usually"
    val EVENT_USING_OFENLY: String = "event_using_ofenly"
    val EVENT_USING_SOMETIME: String = "event_using_sometime"

    val EVENT_IN_APP_1MIN: String = "event_in_app_1min"
    val EVENT_IN_APP_2MIN: String = "event_in_app_2min"

    val EVENT_CLICK_ADS: String = "event_click_ads"


    fun init(context: Context?) {
        // A null context fails here with a NullPointerException.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
    }

    fun eventOpenApp(typeOpen: String) {
        if (firebaseAnalytics == null) return
        val bundle = Bundle()
        bundle.putString(VALUE, null)
        // The caller's string becomes the event name unchanged.
        firebaseAnalytics!!.logEvent(typeOpen, bundle)
    }

    fun eventTimeUsingApp(typeUsing: String) {
        if (firebaseAnalytics == null) return
        val bundle = Bundle()
        bundle.putString(VALUE, null)
        firebaseAnalytics!!.logEvent(typeUsing, bundle)
    }

    fun eventUsingApp(typeUsing: String) {
        if (firebaseAnalytics == null) return
        val bundle = Bundle()
        bundle.putString(VALUE, null)
        firebaseAnalytics!!.logEvent(typeUsing, bundle)
    }

    fun eventClickAds() {
        if (firebaseAnalytics == null) return
        val bundle = Bundle()
        bundle.putString(VALUE, null)
        firebaseAnalytics!!.logEvent(EVENT_CLICK_ADS, bundle)
    }
}
