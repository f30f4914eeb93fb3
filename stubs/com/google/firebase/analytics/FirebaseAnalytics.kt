// Stand-in for com.google.firebase.analytics.FirebaseAnalytics. This is a stand-in with no
// network: logged events and user properties are kept in memory.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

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

    /** This app instance's id: made up once per process, as nothing is sent anywhere. */
    val appInstanceId: Task<String?> = Tasks.forResult(UUID.randomUUID().toString().replace("-", ""))

    @Synchronized
    fun setUserProperty(name: String, value: String?) {
        userProperties[name] = value
    }

    /** Names of the standard events. */
    object Event {
        const val ADD_TO_CART = "add_to_cart"
    }

    companion object {
        private val instance by lazy { FirebaseAnalytics() }

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance

        /** The one instance, for the KTX accessor that takes no context. */
        internal fun shared(): FirebaseAnalytics = instance
    }
}
