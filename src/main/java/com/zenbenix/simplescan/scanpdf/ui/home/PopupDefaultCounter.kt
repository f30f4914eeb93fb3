package com.zenbenix.simplescan.scanpdf.ui.home

/**
 * How many times Home has shown its default popup during this launch of the app.
 */
object PopupDefaultCounter {
    @Volatile
    var count: Int = 0
        private set

    /** Records one more showing of the popup. */
    fun increment() {
        count++
    }

    /** Starts counting again, as at a new launch. */
    fun reset() {
        count = 0
    }
}
