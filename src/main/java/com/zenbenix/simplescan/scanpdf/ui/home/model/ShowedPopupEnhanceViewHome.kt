package com.zenbenix.simplescan.scanpdf.ui.home.model

/**
 * Whether Home has already shown the enhance popup during this launch of the app.
 */
object ShowedPopupEnhanceViewHome {
    @Volatile
    var isShowed: Boolean = false

    /** Forgets it, as at a new launch. */
    fun reset() {
        isShowed = false
    }
}
