/*
 * Helpers that rescale detected contour corners from the detector's output size to another image
 * size and clamp each corner inside that size.
 */
package com.elrino.core.scan

import arrow.core.NonEmptyList
import com.elrino.core.data.model.Corners
import com.elrino.core.data.model.Offset
import com.elrino.core.data.model.Size

/**
 * Each axis is clamped on its own, to 0..width and 0..height.
 */
internal fun Offset.coerceIn(size: Size): Offset =
    Offset(x.coerceIn(0F, size.width), y.coerceIn(0F, size.height))

internal fun FindPaperSheetContoursRealtimeUseCase.Contours.normalizeToSize(originalSize: Size): FindPaperSheetContoursRealtimeUseCase.Contours {
    val sourceSize = outputSize
    // Example: an output size of 256x256 mapped to 1024x768 gives xRatio 4 and yRatio 3, so the
    // corner (100, 200) becomes (400, 600).
    val xRatio = originalSize.width / sourceSize.width
    val yRatio = originalSize.height / sourceSize.height
    // Null corners stay null, and outputSize is replaced so the result describes the corners at
    // their new scale.
    return copy(
        corners = corners?.let { corners ->
            Corners(
                NonEmptyList(
                    Offset(
                        x = corners.points.head.x * xRatio,
                        y = corners.points.head.y * yRatio
                    ).coerceIn(originalSize),
                    corners.points.tail.map { (x, y) ->
                        Offset(x = x * xRatio, y = y * yRatio).coerceIn(originalSize)
                    }
                )
            )
        },
        outputSize = originalSize
    )
}
