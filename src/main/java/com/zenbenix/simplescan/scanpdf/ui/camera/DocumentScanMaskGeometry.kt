package com.zenbenix.simplescan.scanpdf.ui.camera

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import arrow.core.NonEmptyList
import arrow.core.nonEmptyListOf
import com.zenbenix.simplescan.scanpdf.ui.camera.model.InferResult

/** The box's maximum size in pixels. */
internal fun BoxWithConstraintsScope.sizeOf(density: Density): Size =
    with(density) { Size(maxWidth.toPx(), maxHeight.toPx()) }

/**
 * Maps detection coordinates (the upright analysis frame, [InferResult.outputSize]) onto a view of
 * [size] showing that frame scaled by [contentScale] and centred, as the preview shows it. The
 * identity when there is no result yet.
 */
internal fun matrixOf(
    inferResult: State<InferResult?>,
    contentScale: ContentScale,
    size: Size,
): Matrix {
    val source = inferResult.value?.outputSize ?: return Matrix()
    if (source.isEmpty() || size.isEmpty()) return Matrix()
    val scale = contentScale.computeScaleFactor(source, size)
    val dx = (size.width - source.width * scale.scaleX) / 2f
    val dy = (size.height - source.height * scale.scaleY) / 2f
    // Column-major 4x4: scale on the diagonal, translation in the last column.
    return Matrix(
        floatArrayOf(
            scale.scaleX, 0f, 0f, 0f,
            0f, scale.scaleY, 0f, 0f,
            0f, 0f, 1f, 0f,
            dx, dy, 0f, 1f,
        )
    )
}

/**
 * The four corners to draw, clockwise from the top-left, in view pixels and kept inside the view
 * by half the stroke. Without a detected sheet the outline rests on the view's edges.
 */
internal fun pointsOf(
    density: Density,
    inferResult: State<InferResult?>,
    contoursWidth: Dp,
    size: Size,
    matrix: Matrix,
): NonEmptyList<Offset> {
    val inset = with(density) { contoursWidth.toPx() } / 2f
    val maxX = (size.width - inset).coerceAtLeast(inset)
    val maxY = (size.height - inset).coerceAtLeast(inset)
    val corners = inferResult.value?.corners
        ?: return nonEmptyListOf(
            Offset(inset, inset),
            Offset(maxX, inset),
            Offset(maxX, maxY),
            Offset(inset, maxY),
        )
    return nonEmptyListOf(corners.topLeft, corners.topRight, corners.bottomRight, corners.bottomLeft)
        .map { corner ->
            val mapped = matrix.map(Offset(corner.x, corner.y))
            Offset(mapped.x.coerceIn(inset, maxX), mapped.y.coerceIn(inset, maxY))
        }
}
