// Stand-in for com.google.firebase.analytics.FirebaseAnalytics. This is a stand-in with no
// network: logged events and user properties are kept in memory.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

/** Stand-in analytics: keeps every logged event in memory. */
class FirebaseAnalytics private constructor() {
    /** One logged event. */
    data class LoggedEvent(val name: String, val params: Bundle?)

    private val events = mutableListOf<LoggedEvent>()
    private val userProperties = mutableMapOf<String, String?>()

    val loggedEvents: List<LoggedEvent>
        @Synchronized get() = events.toList()

    @Synchronized
    fun logEvent(name: String, params: Bundle?) {
        events += LoggedEvent(name, params?.let { Bundle(it) })
    }

    @Synchronized
    fun setUserProperty(name: String, value: String?) {
        userProperties[name] = value
    }

    companion object {
        private val instance by lazy { FirebaseAnalytics() }

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
