/*
 * Styles a text view in its constructor. The init block runs after the XML attributes are applied,
 * so these settings replace any gravity, color, size, padding or background set in layout XML.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * A toast-like label over the camera preview: white centred text on a rounded, half-transparent
 * black background.
 */
class ToastText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        val density = resources.displayMetrics.density
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        // 10dp converted to pixels and truncated: density 2.625 gives 26.
        val padding = (10 * density).toInt()
        setPadding(padding, padding, padding, padding)
        background = GradientDrawable().apply {
            // Alpha 128 of 255, about half opaque.
            setColor(Color.argb(128, 0, 0, 0))
            cornerRadius = 8 * density
        }
    }
}
