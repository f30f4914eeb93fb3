package com.zenbenix.simplescan.scanpdf.ui.scanphoto

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The image laid over the original photo on the result screen (the enhanced photo), fitted the
 * same way as the photo below it.
 */
class OverlayImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        scaleType = ScaleType.FIT_CENTER
    }
}
