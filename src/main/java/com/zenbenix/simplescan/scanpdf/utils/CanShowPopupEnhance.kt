package com.zenbenix.simplescan.scanpdf.utils

/**
 * Whether the enhance popup may still be shown during this launch of the app.
 */
object CanShowPopupEnhance {
    @Volatile
    private var canShow: Boolean = true

    val canShowPopupEnhance: Boolean
        get() = canShow

    fun setCanShowPopupEnhance(canShow: Boolean) {
        this.canShow = canShow
    }

    /** Allows the popup again, as at a new launch. */
    fun reset() {
        canShow = true
    }
}
