// Stand-in for the Apero SDK's AperoAdjust (Adjust event tracking). This is a stand-in: events
// are kept in memory, nothing is sent.
package com.ads.control.event

/** Stand-in Adjust tracker: records event tokens in memory. */
object AperoAdjust {
    private val trackedEvents = mutableListOf<String>()

    val events: List<String>
        @Synchronized get() = trackedEvents.toList()

    @JvmStatic
    @Synchronized
    fun onTrackEvent(eventToken: String) {
        trackedEvents += eventToken
    }
}
