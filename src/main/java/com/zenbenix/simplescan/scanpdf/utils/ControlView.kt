/*
 * Resizes a view to a square of DialogFullscreen.MAX_SIZE_BRUSH times scale, but only on axes that
 * hold an explicit size; MATCH_PARENT and WRAP_CONTENT axes are kept.
 */
package com.zenbenix.simplescan.scanpdf.utils

import android.view.View
import android.view.ViewGroup
import com.zenbenix.simplescan.scanpdf.views.DialogFullscreen

object ControlView {
    fun setScaleView(view: View, scale: Float) {
        val layoutParams = view.layoutParams
        if (layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT
            && layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT
        ) layoutParams.width = (DialogFullscreen.MAX_SIZE_BRUSH * scale).toInt()
        if (layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT
            && layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT
        ) layoutParams.height = (DialogFullscreen.MAX_SIZE_BRUSH * scale).toInt()
        // Changing the layout params does not trigger a relayout by itself, so one is requested.
        view.requestLayout()
    }
}
