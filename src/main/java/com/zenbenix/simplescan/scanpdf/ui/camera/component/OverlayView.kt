package com.zenbenix.simplescan.scanpdf.ui.camera.component

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A transparent view laid over the camera preview, on which the scan screen draws its guides;
 * it lets touches through to the preview below.
 */
class OverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    init {
        isClickable = false
        isFocusable = false
    }
}
