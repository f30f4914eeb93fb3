package k1

import l1.AnalyticsPlugin

/** Collects the analytics plugins every logged event is passed to. */
object Analytics {
    private val plugins = mutableListOf<AnalyticsPlugin>()

    fun instance(): Analytics = this

    /** Adds [plugin]; returns this collector so more plugins can be chained. */
    fun add(plugin: AnalyticsPlugin): Analytics {
        plugins.add(plugin)
        plugin.onAttached()
        return this
    }

    /** Passes one event to every plugin. */
    fun log(event: String, params: Map<String, Any?> = emptyMap()) {
        plugins.forEach { it.log(event, params) }
    }
}
