/*
 * Wraps a Coil AsyncImagePainter by passing its size and drawing through, and schedules a further
 * invalidation crossfadeDurationMillis after each draw. The invalidation works by incrementing
 * invalidateTick, a snapshot int that onDraw reads, from a coroutine on the main dispatcher.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.component

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.AsyncImagePainter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

internal class FixCrossfadePainterMakeHolderArtifactPainter(
    private val other: AsyncImagePainter,
    private val crossfadeDurationMillis: Int
) : Painter() {
    /**
     * SupervisorJob keeps one failed job from cancelling the scope, and Main.immediate runs the
     * tick write on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var job: Job? = null

    private var invalidateTick by mutableIntStateOf(0)
    override val intrinsicSize: Size
        get() {
            invalidateTick += 1
            return other.intrinsicSize
        }

    override fun DrawScope.onDraw() {
        // Read the states so drawing is invalidated when they change
        other.state
        invalidateTick
        with(other) {
            draw(size)
        }
        // Redraw once more after the crossfade has finished
        job?.cancel()
        // Each draw cancels the pending job, so with 300 ms a draw at 0 and another at 100 give
        // one tick at 400.
        job = scope.launch {
            delay(crossfadeDurationMillis.milliseconds)
            invalidateTick += 1
        }
    }

}
