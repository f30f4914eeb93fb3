/*
 * Builds NetworkImage values pointing at a picsum.photos URL sized in pixels, with random sizes by
 * default.
 */
package com.zenbenix.simplescan.scanpdf.ui.importimage.debug

import com.elrino.core.model.NetworkImage
import kotlin.math.roundToInt

object MediaLoremIpsum {
    /**
     * The default width lands in 800..1800; the default height is drawn up to 1800 and then
     * coerced, so it lands in 1200..1800.
     */
    fun networkImage(
        widthPx: Int = (Math.random() * 1800).roundToInt().coerceIn(
            minimumValue = 800,
            maximumValue = 1800,
        ),
        heightPx: Int = (Math.random() * 1800).roundToInt().coerceIn(
            minimumValue = 1200,
            maximumValue = 1920,
        ),
    ): NetworkImage {
        require(widthPx >= 0 && heightPx >= 0)

        return NetworkImage("https://picsum.photos/$widthPx/$heightPx")
    }
}
