/*
 * Moves crop points as the user drags and reports where the dragged handle now is. Each pointer
 * change is divided by the scale, dropped unless it lands near the crop boundary, then applied to
 * the dragged corner or to the two corners beside the dragged midpoint. The dragged indices come
 * from shared Ref holders that this handler only reads. When a point moved, the event is consumed
 * and the handle position, rotated and scaled, is emitted on the interaction source.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.edittool.crop

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.interaction.MoveDragInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.layout.ScaleFactor

import kotlinx.collections.immutable.ImmutableList

import kotlin.jvm.internal.Ref

import timber.log.Timber

@OptIn(ExperimentalFoundationApi::class)
internal class CropDragHandler(
    private val thresholdPx: Float,
    private val cropState: CropState,
    private val currentDraggingCornerPoint: Ref.ObjectRef<Int?>,
    private val currentDraggingMidpoint: Ref.ObjectRef<Int?>,
    private val scaleFactor: State<ScaleFactor>,
    private val cropBoundary: State<Rect>,
    private val cropPoints: State<ImmutableList<Offset>>,
    private val corners: State<ImmutableList<Offset>>,
    private val midpoints: State<ImmutableList<Offset>>,
    private val interactionSource: MutableInteractionSource,
    private val animatedRotationDegrees: State<Float>,
    private val animatedScaleFactor: State<ScaleFactor>
) : (PointerInputChange) -> Unit {

    override fun invoke(event: PointerInputChange) {
        // Movement is divided by the current scale, so a 10 px move at scaleX 2 shifts points by
        // 5.
        val dx = event.positionChange().x / scaleFactor.value.scaleX
        val dy = event.positionChange().y / scaleFactor.value.scaleY
        val dragAmount = Offset(dx, dy)

        // A touch farther than thresholdPx outside the crop boundary returns here without being
        // consumed.
        val shouldConsumeTouch = cropBoundary.value.inflate(thresholdPx)
            .contains(event.position)
        if (!shouldConsumeTouch) return

        Timber.d("dragAmount:${dragAmount.toString()}")
        val originalSizeRect = cropState.originalSize.toRect()
        // A dragged corner wins; the midpoint branch runs only when no corner index is set, and if
        // neither is set nothing moves or is emitted.
        val touchPosition = currentDraggingCornerPoint.element?.let { draggingIndex ->
            cropState.set(
                draggingIndex,
                cropPoints.value[draggingIndex].plus(dragAmount).coerceIn(originalSizeRect)
            )
            corners.value[draggingIndex]
        } ?: currentDraggingMidpoint.element?.let { draggingIndex ->
            val isYDrag = draggingIndex == 1 || draggingIndex == 3
            val midDeltaDragAmount = Offset(
                x = if (isYDrag) dragAmount.x else 0f,
                y = if (isYDrag.not()) dragAmount.y else 0f
            )
            val indices = CornerIndexMapper.midPointIndexToCornerIndexes(draggingIndex)
            val firstIndex = indices.first
            cropState.set(
                firstIndex,
                cropPoints.value[firstIndex].plus(midDeltaDragAmount).coerceIn(originalSizeRect)
            )
            val secondIndex = indices.second
            cropState.set(
                secondIndex,
                cropPoints.value[secondIndex].plus(midDeltaDragAmount).coerceIn(originalSizeRect)
            )
            midpoints.value[draggingIndex]
        }

        touchPosition?.let {
            event.consume()
            // 보정
            val matrix = Matrix()
            matrix.rotateZ(animatedRotationDegrees.value)
            matrix.scale(animatedScaleFactor.value.scaleX, animatedScaleFactor.value.scaleY)
            matrix.map(touchPosition).let { offset ->
                interactionSource.tryEmit(MoveDragInteraction(offset))
            }
        }
    }
}
