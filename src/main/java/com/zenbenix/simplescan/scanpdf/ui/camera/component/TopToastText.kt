/*
 * Styles a one-line notice in its constructor. The init block runs after the XML attributes are
 * read, so these settings replace any gravity, line limit, color, size, padding or background set
 * in layout XML.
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
 * A notice shown at the top of the camera screen: white centred text on a rounded, dark
 * background, one line and ellipsized.
 */
class TopToastText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        val density = resources.displayMetrics.density
        gravity = Gravity.CENTER
        // Long text is cut to one line that ends in an ellipsis.
        maxLines = 1
        ellipsize = android.text.TextUtils.TruncateAt.END
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        // 12dp and 6dp are converted to pixels and truncated: density 3 gives 36 and 18.
        val horizontal = (12 * density).toInt()
        val vertical = (6 * density).toInt()
        setPadding(horizontal, vertical, horizontal, vertical)
        background = GradientDrawable().apply {
            // Alpha 204 of 255, so 80% opaque.
            setColor(Color.argb(204, 15, 23, 42))
            // A radius far beyond the height of a one-line label rounds its ends fully.
            cornerRadius = 100 * density
        }
    }
}
