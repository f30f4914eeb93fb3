/*
 * Renders the camera shutter as a Compose button that either takes a manual tap or shows a ring
 * filling up toward an automatic capture. rememberShutterButtonState owns the state object and
 * keeps its two flags in sync with the caller. AutoCaptureHandler turns detected corners from the
 * inference result into a growing autoCaptureProgress on that state and captures when it
 * saturates. ShutterButton reads the same state to pick the tappable style or the progress ring.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera.component

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.inset
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.zenbenix.simplescan.scanpdf.ui.camera.model.InferResult
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.withIndex
import kotlinx.datetime.Clock

import timber.log.Timber

@Composable
fun rememberShutterButtonState(
    autoCaptureEnabled: Boolean,
    captureEnabled: Boolean,
    onCapture: () -> Unit,
): ShutterButtonState {
    // Keyed only on onCapture, so a new callback yields a fresh state object and resets its
    // progress, while flag changes reuse the same instance.
    val state = remember(onCapture) {
        ShutterButtonState(
            autoCaptureEnabled = autoCaptureEnabled,
            captureEnabled = captureEnabled,
            onCapture = onCapture,
        )
    }
    // Runs after every successful recomposition, so the remembered instance tracks the latest flag
    // values without being recreated.
    SideEffect {
        state.autoCaptureEnabled = autoCaptureEnabled
        state.captureEnabled = captureEnabled
    }
    return state
}

@Composable
fun ShutterButtonState.AutoCaptureHandler(
    inferResult: State<InferResult?>,
) {
    // withIndex makes each emission distinct even when the boolean repeats, so the collected State
    // changes on every inference result and downstream snapshotFlows re-emit.
    val contourFlow = remember(inferResult) {
        snapshotFlow { inferResult.value }
            .map { it?.corners != null }
            .withIndex()
    }
    val isContourAvailable = contourFlow.collectAsStateWithLifecycle(IndexedValue(0, false))

    // Restarts whenever either flag changes; when either is false the effect ends at once and
    // progress stops being updated.
    LaunchedEffect(isContourAvailable, autoCaptureEnabled, captureEnabled) {
        if (!autoCaptureEnabled || !captureEnabled) {
            return@LaunchedEffect
        }
        Timber.d("AutoCaptureHandler launch")
        val availableFlow = snapshotFlow { isContourAvailable.value }
        availableFlow.first()
        var lastAvailableContourInstant = Clock.System.now()
        // Progress grows while a contour was seen in any of the last three emissions; capture once it saturates.
        availableFlow.aggregateWithNulls(3).collect {
            // Checks the whole window from aggregateWithNulls; entries may be null, and only an
            // explicit true keeps the timer running.
            if (it.none { it?.value == true }) {
                Timber.d("resetLastAvailableContourInstant()")
                lastAvailableContourInstant = Clock.System.now()
            }
            // Elapsed time since the last window with no contour, converted to progress. For
            // example, 1 s gives 0.5, and 2.2 s or more is clamped to 1.1.
            val autoCaptureTime = (Clock.System.now() - lastAvailableContourInstant)
            val progress =
                (autoCaptureTime / AutoCaptureFullProgressDuration).toFloat()
                    .coerceIn(0f, MAXIMUM_VALUE)
            autoCaptureProgress = progress
            Timber.d("AutoCaptureHandler: $it, $autoCaptureTime, $progress, $lastAvailableContourInstant")

            // Because the cap is 1.1, the ring already looks full at 2 s, and capture fires only
            // at 2.2 s of steady contour.
            if (progress == MAXIMUM_VALUE) {
                capture()
                // Cancels the LaunchedEffect coroutine, so only one capture happens per launch
                // until a key change restarts it.
                cancel()
            }
        }
    }
}

@Composable
fun ShutterButton(
    state: ShutterButtonState,
    modifier: Modifier = Modifier,
    outerRingWidth: Dp = 2.dp,
) {
    // Manual mode is the only clickable branch, and clicks are disabled while captureEnabled is
    // false.
    if (!state.autoCaptureEnabled) {
        Spacer(
            modifier = modifier
                .clickable(
                    enabled = state.captureEnabled,
                    onClick = state::capture,
                )
                .size(58.dp)
                .border(outerRingWidth, DsColor.Pure.White, CircleShape)
                .padding(5.dp)
                .background(DsColor.Slate.S200, CircleShape)
        )
    } else {
        // Animates toward each new progress value. Values above 1 give a sweep over 360 degrees,
        // which still draws as a full ring.
        val animatedProgress by animateFloatAsState(
            targetValue = state.autoCaptureProgress,
            animationSpec = tween(),
            label = "auto-capture-progress",
        )
        Spacer(
            modifier = modifier
                .size(58.dp)
                .drawWithCache {
                    // Computed once per cache build, while animatedProgress is read inside
                    // onDrawBehind, so progress changes only redraw and do not rebuild the cache.
                    val outerRingWidthPx = outerRingWidth.toPx()
                    onDrawBehind {
                        with(drawContext) {
                            val size = size
                            canvas.save()
                            try {
                                // Half the stroke width keeps the stroke inside the bounds. For
                                // example, with 58 dp and a 2 dp ring, the circle is laid out in
                                // 56 dp and its outer edge reaches the button edge.
                                transform.inset(outerRingWidthPx / 2)
                                // Turns the start angle from 3 o'clock to 12 o'clock, so the arc
                                // fills clockwise from the top.
                                transform.rotate(-90f)
                                drawCircle(
                                    color = DsColor.Pure.White,
                                    style = Stroke(
                                        width = outerRingWidth.toPx(),
                                    )
                                )
                                drawArc(
                                    color = DsColor.Main.Primary,
                                    startAngle = 0f,
                                    sweepAngle = 360f * animatedProgress,
                                    useCenter = false,
                                    style = Stroke(
                                        width = outerRingWidth.toPx(),
                                    ),
                                )
                            } finally {
                                canvas.restore()
                                // transform.inset shrinks drawContext.size and canvas.restore does
                                // not undo that, so the saved size is written back.
                                this.size = size
                            }
                        }
                    }
                }
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun PreviewShutterButton() {
    DsTheme {
        ShutterButton(rememberShutterButtonState(
            autoCaptureEnabled = false,
            captureEnabled = true,
            onCapture = {},
        ),)
    }
}

@Composable
@Preview(showBackground = true)
private fun PreviewAutoCaptureShutterButton(
    @PreviewParameter(AutoCaptureProgressPreviewParameterProvider::class)
    progress: Float,
) {
    DsTheme {
        val state = rememberShutterButtonState(
            autoCaptureEnabled = true,
            captureEnabled = true,
            onCapture = {},
        )
        // Writes progress straight into the state during composition so each provided value
        // renders a fixed ring.
        state.autoCaptureProgress = progress
        ShutterButton(state)
    }
}

/**
 * The cap sits above 1, so the progress check can tell when the full-ring duration has been
 * exceeded.
 */
private const val MAXIMUM_VALUE = 1.1f
internal val AutoCaptureFullProgressDuration = 2.seconds
