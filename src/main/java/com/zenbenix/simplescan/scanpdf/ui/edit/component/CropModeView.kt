package com.zenbenix.simplescan.scanpdf.ui.edit.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

/**
 * One crop preset of the View editor (auto crop or full page): a clickable row holding the
 * preset's icon and label.
 */
class CropModeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
    }
}
