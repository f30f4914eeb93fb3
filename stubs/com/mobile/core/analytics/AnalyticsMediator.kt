// Stand-in for com.mobile.core's AnalyticsMediator. This is a stand-in: sends each tracked event
// to every added plugin.
package com.mobile.core.analytics

import com.mobile.core.analytics.plugin.AnalyticsPlugin
import java.util.concurrent.CopyOnWriteArrayList

/** Stand-in fan-out of analytics events to the plugins. */
class AnalyticsMediator private constructor() {
    private val plugins = CopyOnWriteArrayList<AnalyticsPlugin>()

    fun addPlugin(plugin: AnalyticsPlugin): AnalyticsMediator = apply { plugins += plugin }

    fun track(eventName: String, params: Map<String, Any?> = emptyMap()) {
        plugins.forEach { it.track(eventName, params) }
    }

    companion object {
        private val sharedInstance by lazy { AnalyticsMediator() }

        @JvmStatic
        fun getInstance(): AnalyticsMediator = sharedInstance
    }
}
