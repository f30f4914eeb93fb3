package utils

import android.content.res.Resources

/** Dimension utils of the legacy View screens: helps the legacy screens. */
object DimensionUtils {
    /** Converts density-independent pixels to pixels of this screen. */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
