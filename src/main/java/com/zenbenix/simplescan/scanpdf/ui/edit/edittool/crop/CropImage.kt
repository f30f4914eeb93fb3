/*
 * Shows an image with an editable crop outline whose corner points are kept in the [CropState] in
 * original-image coordinates. The modifier works out the rectangle the painter fills on screen
 * from its intrinsic size, the content scale and the size measured while drawing. It then maps the
 * stored points into that rectangle to draw and hit-test them. A drag near a corner or edge
 * midpoint maps the finger back to image coordinates and writes the new list through
 * updateCropPoints. Press and drag interactions go to an interaction source, which
 * [CropState.Image] collects to place a magnifier over the touch.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.edittool.crop

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateValueAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.magnifier
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.toPath
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.times
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.packFloats
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2
import arrow.core.toNonEmptyListOrNull
import com.elrino.core.scan.SortContoursUseCase
import com.elrino.core.scan.di.CoreScanModule
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.theme.AppProductTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsDesignSystemDefaults
import com.smarttoolfactory.cropper.util.coerceIn
import kotlinx.collections.immutable.toImmutableList
import org.koin.compose.KoinApplication
import org.koin.ksp.generated.module
import timber.log.Timber

/**
 * A rotation that is a multiple of this keeps width and height on their own axes; any other
 * rotation is treated as turned sideways.
 */
private const val HALF_ROTATION = 180f

/**
 * Diameter of a control point; the radius defaults below use half of it, 7 dp.
 */
val controlPointSize = 14.dp

/**
 * Saves a [Size] as its packed width and height
 */
private val Size.Companion.Saver: Saver<Size, Long> by lazy {
    // An unspecified size is saved as two NaN floats and restores as a Size with NaN width and
    // height.
    Saver(
        save = { size ->
            if (size.isSpecified) packFloats(size.width, size.height) else packFloats(Float.NaN, Float.NaN)
        },
        restore = { packed -> Size(unpackFloat1(packed), unpackFloat2(packed)) },
    )
}

/**
 * Lets animateValueAsState interpolate a ScaleFactor by animating scaleX and scaleY as two
 * separate channels.
 */
val ScaleFactor.Companion.VectorConvertor: TwoWayConverter<ScaleFactor, AnimationVector2D> by lazy {
    TwoWayConverter(
        convertToVector = { scaleFactor -> AnimationVector2D(scaleFactor.scaleX, scaleFactor.scaleY) },
        convertFromVector = { vector -> ScaleFactor(vector.v1, vector.v2) },
    )
}

/**
 * Measures the content with the incoming constraints and places it at the origin, so size and
 * position pass through unchanged.
 */
private val stableDrawingControlPointsWithAnimation = Modifier.layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    layout(placeable.width, placeable.height) {
        placeable.place(0, 0)
    }
}

/**
 * Draws the crop boundary and its control points over the content and lets the user drag them
 */
@Composable
fun Modifier.cropImage(
    state: CropState,
    cropEnable: Boolean,
    controlPointRadius: Dp = controlPointSize / 2,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    lineSegmentWidth: Dp = 1.5.dp,
): Modifier {
    // Used for a long-press buzz when a control point is grabbed.
    val hapticFeedback = LocalHapticFeedback.current

    // Content size in UI
    var targetSize by rememberSaveable(stateSaver = Size.Saver) { mutableStateOf(Size.Unspecified) }

    // Intrinsic size of the painter
    val contentSize by rememberUpdatedState(newValue = state.painter?.intrinsicSize)

    // Points are in original-image pixels; reading them through the delegate makes the derived
    // states below recompute when they change.
    val cropPoints by state.cropPoints

    val contentScale = state.contentScale

    // Rectangle the painter occupies inside the drawn area. Example: intrinsic 1000x500 in a
    // 400x400 target with Fit gives scale 0.4, size 400x200 and offset (0, 100), so Rect(0, 100,
    // 400, 300). With no painter or an unspecified intrinsic size it is Rect.Zero, which is empty
    // and turns off drawing of the controls.
    val cropBoundary by remember(contentScale) {
        derivedStateOf {
            Timber.v("contentScale: ${state.contentScale}, contentSize: $contentSize, targetSize: $targetSize")
            contentSize
                ?.takeIf { it != Size.Unspecified }
                ?.let { it * state.contentScale.computeScaleFactor(srcSize = it, dstSize = targetSize) }
                ?.let { size ->
                    val offset = Offset((targetSize.width - size.width) / 2f, (targetSize.height - size.height) / 2f)
                    Rect(offset, size)
                }
                ?: Rect.Zero
        }
    }

    val originalSize = state.originalSize
    // Scale from original-image pixels to the on-screen boundary, for example 2000x1000 shown as
    // 400x200 gives 0.2 on both axes; an unspecified original size gives 1.
    val scaleFactor by remember(originalSize) {
        derivedStateOf {
            getScaleFactor(state.originalSize, cropBoundary)
        }
    }

    val corners = remember(originalSize) {
        derivedStateOf {
            // Translating first and then scaling maps a point p to (left + p.x * sx, top + p.y *
            // sy); with the numbers above, image point (1000, 500) lands at (200, 200).
            val matrix = Matrix().apply {
                translate(cropBoundary.left, cropBoundary.top)
                scale(scaleFactor.scaleX, scaleFactor.scaleY)
            }
            cropPoints.map { matrix.map(it) }.toImmutableList()
        }
    }

    // Appending the first corner closes the polygon, so n corners give n midpoints, midpoint i
    // lying halfway from corner i to corner i + 1 (the last wraps to corner 0). Fewer than two
    // corners give no midpoints.
    val midpoints by remember {
        derivedStateOf {
            corners.value
                .takeIf { it.size > 1 }
                ?.toNonEmptyListOrNull()
                ?.let {
                    (it + it.head).zipWithNext().map { pair ->
                        lerp(pair.first, pair.second, .5f)
                    }
                }
                .orEmpty()
                .toImmutableList()
        }
    }

    // When the content is turned sideways, the swapped box is fitted into the target. Example:
    // target 400x300, swapped 300x400, Fit gives min(400/300, 300/400) = 0.75 on both axes.
    // Otherwise the scale is 1.
    val animatedScaleFactorTarget by remember {
        derivedStateOf {
            // Width and height swap when the content is turned sideways
            val isPortrait = state.rotationDegrees % HALF_ROTATION != 0f
            when {
                !isPortrait || targetSize == Size.Unspecified -> ScaleFactor(1f, 1f)
                else ->
                    ContentScale.Fit.computeScaleFactor(
                        Size(targetSize.height, targetSize.width),
                        targetSize,
                    ).takeIf { sf -> sf != ScaleFactor.Unspecified } ?: ScaleFactor(1f, 1f)
            }
        }
    }

    // Animates toward that target so a rotation shrinks or grows the content smoothly.
    val animatedScaleFactor = animateValueAsState(
        animatedScaleFactorTarget,
        ScaleFactor.VectorConvertor,
        label = "scale",
    )

    // Storing the drawn size in targetSize feeds cropBoundary, so the controls follow the layout
    // after each size change. Radius and line width are divided by scaleX to cancel the
    // graphicsLayer scale and keep their on-screen size.
    val drawContentModifier = Modifier.drawWithContent {
        targetSize = size
        drawContent()
        if (cropEnable && !cropBoundary.isEmpty) {
            drawControlPoints(
                cornerPoints = corners.value,
                midPoints = midpoints,
                controlPointRadiusPx = controlPointRadius.toPx() / animatedScaleFactor.value.scaleX,
                lineWidthPx = lineSegmentWidth.toPx() / animatedScaleFactor.value.scaleX,
            )
        }
    }

    // Animates toward every new rotation, whichever direction it changes in.
    val animatedRotation = animateFloatAsState(state.rotationDegrees, label = "rotate")

    // The graphicsLayer scales and rotates the image and overlay together. Pointer input sits
    // outside the padding, so touch positions are offset by the control radius relative to the
    // drawing. The padding leaves room for points drawn on the image edge.
    return this
        .then(stableDrawingControlPointsWithAnimation)
        .graphicsLayer {
            scaleX = animatedScaleFactor.value.scaleX
            scaleY = animatedScaleFactor.value.scaleY
            rotationZ = animatedRotation.value
        }
        .run {
            if (cropEnable) {
                // The Unit key keeps one gesture loop alive; corners, midpoints, cropBoundary and
                // scaleFactor are read through state, so each gesture sees current values.
                pointerInput(Unit) {
                    var selectedIndex: Int? = null
                    var pressInteraction: PressInteraction.Press? = null

                    // The touch area is the control diameter, raised to at least the design
                    // system's minimum touch target, in pixels.
                    val touchRegion = (controlPointRadius * 2)
                        .coerceAtLeast(DsDesignSystemDefaults.minTouchTargetSize)
                        .run {
                            toPx()
                        }

                    // Subtracting this shifts pointer positions from outside the padding into the
                    // drawing's coordinate space.
                    val paddingOffset = Offset(controlPointRadius.toPx(), controlPointRadius.toPx())

                    awaitEachGesture {
                        val down = awaitFirstDown()
                        // Corners come first in the combined list, so an index at or above the
                        // corner count names midpoint index - cornerCount. The threshold is
                        // divided by the animated scale to match the scaled drawing.
                        selectedIndex = (corners.value + midpoints).findClosestControlPointIndex(
                            distanceThresholdPx = touchRegion / animatedScaleFactor.value.scaleX,
                            offset = down.position - paddingOffset,
                        )
                        // A touch far from every point ends the gesture without consuming it,
                        // leaving it to other handlers.
                        val index = selectedIndex ?: return@awaitEachGesture
                        down.consume()
                        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                        // The drag's start and stop let the page check the finished outline (and
                        // undo a drag that leaves it invalid).
                        val dragStart = DragInteraction.Start().also { interactionSource.tryEmit(it) }

                        drag(down.id) { change ->
                            change.consume()
                            // Clamping keeps a dragged point within the image rectangle.
                            val position = (change.position - paddingOffset).coerceIn(cropBoundary)
                            // Each move releases the previous press and emits a new one at the new
                            // position, which moves the magnifier with the finger.
                            pressInteraction?.let { interactionSource.tryEmit(PressInteraction.Release(it)) }
                            pressInteraction = PressInteraction.Press(position).also { interactionSource.tryEmit(it) }

                            // Map the touch position back to the original image coordinates
                            val imagePoint = Offset(
                                (position.x - cropBoundary.left) / scaleFactor.scaleX,
                                (position.y - cropBoundary.top) / scaleFactor.scaleY,
                            )
                            // Example: position (200, 200) with boundary top-left (0, 100) and
                            // scale 0.2 maps back to image point (1000, 500).
                            val points = cropPoints.toMutableList()
                            if (index < points.size) {
                                points[index] = imagePoint
                            } else {
                                // A midpoint moves both corners of its edge
                                val start = index - points.size
                                // Wraps the last edge: index 7 of four corners gives start 3 and
                                // end 0.
                                val end = (start + 1) % points.size
                                val delta = imagePoint - lerp(points[start], points[end], .5f)
                                points[start] = points[start] + delta
                                points[end] = points[end] + delta
                            }
                            // The state gets a new list on every move, not only when the drag
                            // ends.
                            state.updateCropPoints(points.toImmutableList())
                        }

                        // Runs once the drag finishes or is cancelled; the press is released and
                        // the drag stopped, so the magnifier hides and listeners see the end.
                        pressInteraction?.let { interactionSource.tryEmit(PressInteraction.Release(it)) }
                        interactionSource.tryEmit(DragInteraction.Stop(dragStart))
                        pressInteraction = null
                        selectedIndex = null
                    }
                }
            } else {
                this
            }
        }
        .padding(controlPointRadius)
        .fillMaxSize()
        .then(drawContentModifier)
}

/**
 * Shows the painter of this [CropState] with crop controls and a magnifier while a control point is dragged
 */
@Composable
fun CropState.Image(
    cropEnable: Boolean,
    modifier: Modifier = Modifier,
    controlPointRadius: Dp = controlPointSize / 2,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Nothing is drawn inside the box while the state has no painter.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        this@Image.painter?.let { imagePainter ->
            // Storing drag offset to show magnifier
            val touchPoint = remember { mutableStateOf(Offset.Unspecified) }

            // It is used to show magnifier
            val isTouched by remember {
                derivedStateOf { touchPoint.value.isSpecified }
            }

            // Only press, release and cancel change the touch point; drag interactions are ignored
            // here.
            LaunchedEffect(interactionSource) {
                interactionSource.interactions.collect { interaction ->
                    when (interaction) {
                        is PressInteraction.Press -> touchPoint.value = interaction.pressPosition
                        is PressInteraction.Release -> touchPoint.value = Offset.Unspecified
                        is PressInteraction.Cancel -> touchPoint.value = Offset.Unspecified
                    }
                }
            }

            // Shows the touched area at 2x zoom in a 100 dp round lens drawn 100 dp above the
            // touch point.
            val magnifierModifier = Modifier.magnifier(
                sourceCenter = { touchPoint.value },
                magnifierCenter = { touchPoint.value - Offset(0f, 100.dp.toPx()) },
                zoom = 2f,
                size = DpSize(100.dp, 100.dp),
                cornerRadius = 100.dp,
            )

            Image(
                painter = imagePainter,
                contentDescription = null,
                modifier = Modifier
                    // Cropping modifier
                    .cropImage(
                        state = this@Image,
                        cropEnable = cropEnable,
                        controlPointRadius = controlPointRadius,
                        interactionSource = interactionSource,
                    )
                    .then(
                        if (!isTouched) Modifier else magnifierModifier,
                    ),
                contentScale = this@Image.contentScale,
            )
        }
    }
}

/**
 * This is an example how to crop image using [cropImage]
 */
@Deprecated(
    "to be an example how to use this api",
    ReplaceWith("CropState.Image()"),
)
/**
 * Applies cropImage straight to an image with cropping always on and no magnifier.
 */
@Composable
fun CropImage(
    state: CropState,
    modifier: Modifier = Modifier,
    controlPointRadius: Dp = controlPointSize / 2,
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        state.painter?.let { imagePainter ->

            Image(
                painter = imagePainter,
                contentDescription = null,
                modifier = Modifier
                    // Cropping modifier
                    .matchParentSize()
                    .padding(controlPointRadius)
                    .cropImage(state, cropEnable = true, controlPointRadius = controlPointRadius),
            )
        }
    }
}

/**
 * Returns the index of the nearest point if it is within the threshold, otherwise null; an empty
 * list gives null. On equal distances minByOrNull keeps the first entry, so a corner wins over a
 * midpoint.
 */
private fun List<Offset>.findClosestControlPointIndex(
    distanceThresholdPx: Float,
    offset: Offset,
): Int? {
    val distances = this
        .withIndex()
        .associate { indexedValue -> indexedValue.index to (indexedValue.value - offset).getDistance() }
    if (distances.isEmpty()) return null
    val minEntry = distances.minByOrNull { it.value } ?: return null
    return if (minEntry.value <= distanceThresholdPx) minEntry.key else null
}

/**
 * Draws a closed outline through the corners in list order, then a filled circle at every corner
 * and midpoint.
 */
private fun DrawScope.drawControlPoints(
    cornerPoints: List<Offset>,
    midPoints: List<Offset>,
    controlPointRadiusPx: Float,
    color: Color = DsColor.Main.Primary,
    lineWidthPx: Float = 1.dp.toPx(),
) {
    cornerPoints.toNonEmptyListOrNull()?.let {
        PathBuilder().apply {
            moveTo(it.head.x, it.head.y)
            it.tail.forEach { offset -> lineTo(offset.x, offset.y) }
            close()
        }
            .let { builder ->
                drawPath(
                    path = builder.nodes.toPath(),
                    color = color,
                    style = Stroke(width = lineWidthPx),
                )
            }
    }

    (cornerPoints + midPoints).forEach { offset ->
        drawCircle(color, controlPointRadiusPx, center = offset)
    }
}

/**
 * Ratio of target size to original size on each axis; an unspecified original size gives no
 * scaling.
 */
private fun getScaleFactor(originalSize: Size, target: Rect): ScaleFactor {
    return if (originalSize == Size.Unspecified) {
        ScaleFactor(1f, 1f)
    } else {
        ScaleFactor(target.width / originalSize.width, target.height / originalSize.height)
    }
}

/**
 * Clamps x into the rectangle's left-right range and y into its top-bottom range.
 */
internal fun Offset.coerceIn(rect: Rect) = coerceIn(rect.left..rect.right, rect.top..rect.bottom)

@Preview
@Composable
private fun PreviewCropImage() {
    val isInPreviewMode = LocalInspectionMode.current
    // In inspection mode a no-op contour sorter is declared instead of loading the scan module.
    KoinApplication(
        application = {
            if (isInPreviewMode) {
                koin.declare<SortContoursUseCase>(NoopSortContoursUseCase)
            } else {
                modules(CoreScanModule().module)
            }
        },
    ) {
        AppProductTheme {
            Surface(
                modifier = Modifier
                    .width(400.dp)
                    .aspectRatio(1f)
                    .background(Color.Black),
            ) {
                // Crop state built from a bundled drawable as sample content.
                val imageState = rememberCropState(ImageBitmap.imageResource(R.drawable.scanbot_sdk_gradient_background))
                // Both composables share one state and overlap in the same box, so a drag in
                // either moves the same points.
                Box {
                    imageState.Image(
                        cropEnable = true,
                        modifier = Modifier.fillMaxSize(),
                    )

                    CropImage(
                        state = imageState,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        }
    }
}
