package com.zenbenix.simplescan.scanpdf.ui.edit.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

/**
 * One tool of a View toolbar (e.g. copy, retake): a clickable column holding the tool's icon above
 * its label.
 */
class ToolbarEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        isClickable = true
    }
}
