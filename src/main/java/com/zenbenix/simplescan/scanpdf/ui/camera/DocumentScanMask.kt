/*
 * Overlays the detected document outline on a camera preview. DocumentScanMask derives a size from
 * its box, then a matrix, then contour points, and remembers each step keyed on the step before
 * it. The points go to a transition that animates each corner toward its new position, and the
 * Canvas strokes the animated corners as a closed outline.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.animateOffset
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.toPath
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import arrow.core.NonEmptyList
import arrow.core.nonEmptyListOf

import com.zenbenix.simplescan.scanpdf.ui.camera.model.InferResult
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor

/**
 * The context parameter supplies the visibility transition whose target state decides what is
 * composed.
 */
context(animatedVisibilityScope: AnimatedVisibilityScope)
@Composable
fun BoxScope.DocumentScanMask(
    inferResult: State<InferResult?>,
    contentScale: ContentScale,
    modifier: Modifier = Modifier,
    contoursWidth: Dp = 2.dp,
    contoursColor: Color = DsColor.Main.Primary
) {
    // Nothing is drawn while the enclosing visibility animation is exiting.
    if (animatedVisibilityScope.transition.targetState == EnterExitState.PostExit) {
        // The Spacer still takes the caller's modifier, so sizing from the modifier is kept while
        // the canvas is dropped.
        Spacer(modifier)
    } else {
        val density = LocalDensity.current
        BoxWithConstraints(modifier) {
            // Keyed on maxWidth and maxHeight, so the size is recomputed only when the box
            // constraints change.
            val size by remember(maxWidth, maxHeight) {
                derivedStateOf {
                    sizeOf(density)
                }
            }
            val matrix by remember(size) {
                derivedStateOf {
                    matrixOf(
                        inferResult,
                        contentScale,
                        size
                    )
                }
            }
            // Keyed on the matrix, which is keyed on size, so a new size invalidates both the
            // matrix and the points.
            val contourPath by remember(matrix) {
                derivedStateOf {
                    pointsOf(density, inferResult, contoursWidth, size, matrix)
                }
            }
            val animatedPoints = rememberAnimateContours(points = contourPath)

            Canvas(modifier = Modifier.matchParentSize()) {
                val contoursWidthPx = contoursWidth.toPx()
                drawContour(animatedPoints, contoursColor, contoursWidthPx)
            }
        }
    }
}

@Composable
private fun rememberAnimateContours(
    points: NonEmptyList<Offset>
): NonEmptyList<Offset> {
    // Each corner animates separately from the previously shown list to the new target list. The
    // list must hold at least four points: index 3 fails on fewer, and points past the fourth are
    // ignored.
    val transition = updateTransition(targetState = points, label = "contours state")
    val topLeft by transition.animateOffset(label = "topLeft") { state ->
        state[0]
    }

    val topRight by transition.animateOffset(label = "topRight") { state ->
        state[1]
    }

    val bottomRight by transition.animateOffset(label = "bottomRight") { state ->
        state[2]
    }
    val bottomLeft by transition.animateOffset(label = "bottomRight") { state ->
        state[3]
    }

    // The corners keep their index order, 0 to 3, which is the order drawContour joins them in.
    return nonEmptyListOf(topLeft, topRight, bottomRight, bottomLeft)
}


private fun DrawScope.drawContour(
    contoursPoints: NonEmptyList<Offset>,
    color: Color,
    contoursWidth: Float
) {
    // For corners A, B, C, D this gives moveTo A, then lineTo B, C and D, and close adds the edge
    // from D back to A.
    val path = PathBuilder().apply {
        val headPoint = contoursPoints.head
        moveTo(headPoint.x, headPoint.y)
        val tailPoints: List<Offset> = contoursPoints.tail
        for (point in tailPoints) {
            lineTo(point.x, point.y)
        }
        close()
    }.nodes.toPath()

    drawPath(
        path = path,
        color = color,
        style = Stroke(width = contoursWidth)
    )
}



/**
 * Converts both dimensions with toFloat, because Compose Size takes Float values.
 */
fun com.elrino.core.data.model.Size.toComposeSize() = Size(
    width = width.toFloat(),
    height = height.toFloat()
)
