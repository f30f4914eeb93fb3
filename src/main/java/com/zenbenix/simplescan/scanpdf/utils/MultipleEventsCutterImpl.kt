/*
 * Singleton throttle shared by every caller, which runs an event only if 1000 ms have passed since
 * the last call.
 */
package com.zenbenix.simplescan.scanpdf.utils

internal object MultipleEventsCutterImpl : MultipleEventsCutter {

    @Suppress("ConstPropertyName")
    private const val INTERVAL_BETWEEN_CLICKS: Long = 1000

    private val now: Long
        get() = System.currentTimeMillis()

    private var lastEventTimeMs: Long = 0

    override fun processEvent(event: () -> Unit) {
        if (now - lastEventTimeMs >= INTERVAL_BETWEEN_CLICKS) event.invoke()
        // The time is updated even for dropped events, so taps 600 ms apart stay suppressed after
        // the first.
        lastEventTimeMs = now
    }
}
