/*
 * Measures and places three children, found by layout id, in one horizontal row: the shutter
 * button centered, the import button to its left and the captured images to its right, each
 * centered vertically in the row.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

object CapturedLayoutPolicy : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Gap between the shutter and each side child; the side children's maximum width subtracts
        // it too, so they cannot overlap the gap.
        val margin = 32.dp.roundToPx()
        // first throws if no child carries this id, so all three ids must be present; the shutter
        // alone gets the full incoming constraints.
        val shutterButtonPlaceable =
            measurables.first { it.layoutId == "ShutterButton" }.measure(constraints)
        // Side buttons get the horizontal space left on either side of the shutter button
        val otherConstraints = constraints.copy(
            minWidth = 0,
            maxWidth = ((constraints.maxWidth - shutterButtonPlaceable.width) / 2 - margin).coerceAtLeast(0)
        )
        val importButtonPlaceable =
            measurables.first { it.layoutId == "ImportButton" }.measure(otherConstraints)
        val capturedImagesPlaceable =
            measurables.first { it.layoutId == "CapturedImages" }.measure(otherConstraints)
        val maxWidth = constraints.maxWidth

        // The row is as tall as its tallest child, and each shorter child is centered in that
        // height.
        val maxHeight =
            maxOf(
                shutterButtonPlaceable.height,
                importButtonPlaceable.height,
                capturedImagesPlaceable.height
            )
        return layout(maxWidth, maxHeight) {
            shutterButtonPlaceable.place(
                (maxWidth - shutterButtonPlaceable.width) / 2,
                (maxHeight - shutterButtonPlaceable.height) / 2
            )
            // With maxWidth 1080, shutter width 200 and a 64px margin, side children may be at
            // most 376 wide; the shutter sits at x 440, a 100-wide import button at x 276, and the
            // captured images start at x 704.
            importButtonPlaceable.place(
                (maxWidth - shutterButtonPlaceable.width) / 2 - margin - importButtonPlaceable.width,
                (maxHeight - importButtonPlaceable.height) / 2
            )
            capturedImagesPlaceable.place(
                (maxWidth + shutterButtonPlaceable.width) / 2 + margin,
                (maxHeight - capturedImagesPlaceable.height) / 2
            )
        }
    }
}
