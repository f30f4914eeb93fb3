/*
 * Holds the editable crop outline for one image as a snapshot list of Compose offsets and keeps it
 * in a clockwise order supplied by SortContoursUseCase. Callers write points directly with set
 * while dragging, replace them with updateCropPoints, or tween them to new targets with
 * animateCropPoints. Each of these ends in the private updateCropPoints, which sorts and swaps in
 * the list and then emits on userDragDismiss. Composables read the points through the cropPoints
 * getter, which turns list changes into Compose State.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.edittool.crop

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.StableCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import arrow.core.NonEmptyList
import arrow.core.toNonEmptyListOrNone
import arrow.core.raise.option
import com.elrino.core.data.model.Corners
import com.elrino.core.data.model.Offset as CoreOffset
import com.elrino.core.scan.SortContoursUseCase
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class CropState(
    val key: String,
    cropPoints: SnapshotStateList<Offset>,
    val originalSize: Size,
    val contentScale: ContentScale,
    private val sortContoursUseCase: SortContoursUseCase,
    private val scope: StableCoroutineScope,
    rotationDegrees: State<Float>,
) {
    /**
     * Delegates to the passed State, so composables reading this recompose when the rotation
     * changes.
     */
    val rotationDegrees: Float by rotationDegrees
    var painter: Painter? by mutableStateOf(null)
        internal set

    private val _cropPoints = cropPoints

    val cropPoints: State<ImmutableList<Offset>>
        @Composable get() {
            // Remembering the reader per CropState keeps the same lambda across recompositions;
            // snapshotFlow reruns it whenever the snapshot list changes.
            val readCropPoints = remember(this) {
                { _cropPoints.toList().toImmutableList() }
            }
            // Before the first emission, and while the lifecycle is below STARTED, readers get an
            // empty list or the last collected value rather than the live points.
            return snapshotFlow(readCropPoints).collectAsStateWithLifecycle(initialValue = persistentListOf())
        }

    /**
     * Emits after every sort-and-replace, whichever path triggered it.
     */
    private val _userDragDismiss = MutableSharedFlow<Unit>()
    internal val userDragDismiss: SharedFlow<Unit> = _userDragDismiss.asSharedFlow()

    fun onDragDismiss() {
        scope.launch {
            // An empty point list makes toNonEmptyListOrNone yield None, so bind short-circuits
            // and nothing is sorted or emitted.
            option {
                val nonemptyListPoints = _cropPoints.toNonEmptyListOrNone().bind()
                updateCropPoints(nonemptyListPoints)
            }
        }
    }

    /**
     * Writes one point in place without sorting or emitting; index must already exist in the list.
     */
    fun set(index: Int, offset: Offset) {
        _cropPoints[index] = offset
    }

    /**
     * Replaces the points as given while they are dragged, then re-sorts them and signals the
     * change the way [onDragDismiss] does.
     */
    fun updateCropPoints(points: ImmutableList<Offset>) {
        // Same-size input is written slot by slot instead of clear-and-add, so observers never see
        // a momentarily empty list.
        if (points.size == _cropPoints.size) {
            points.forEachIndexed { index, offset -> _cropPoints[index] = offset }
        } else {
            _cropPoints.clear()
            _cropPoints.addAll(points)
        }
        onDragDismiss()
    }

    /**
     * Passing a NonEmptyList picks the private suspend overload, which sorts and emits directly
     * rather than through a launched coroutine.
     */
    suspend fun initCropPoints(points: NonEmptyList<Offset>) {
        Timber.v("initCropPoints: $points")
        updateCropPoints(points)
    }

    suspend fun animateCropPoints(points: NonEmptyList<Offset>, label: String = "animateCropPoints") {
        coroutineScope {
            Timber.v("animateCropPoints: $points")
            // With nothing on screen to animate from, the points are placed at once.
            if (_cropPoints.isEmpty()) {
                initCropPoints(points)
                return@coroutineScope
            }
            // Targets are sorted first so slot i tweens towards the i-th clockwise point; the
            // current list must hold at least as many points as the targets.
            val sortedClockWiseOrder = rearrangeClockWiseOrder(points)
            val headAnimatable = Animatable(
                initialValue = _cropPoints[0],
                typeConverter = Offset.VectorConverter,
                label = "$label-0",
            )
            // The head and tail animations run concurrently, each writing its own slot every
            // frame, and awaitAll waits for all of them.
            NonEmptyList(
                async {
                    headAnimatable.animateTo(
                        targetValue = sortedClockWiseOrder.head,
                        animationSpec = tween(),
                    ) { _cropPoints[0] = this.value }
                },
                sortedClockWiseOrder.tail.mapIndexed { index, offset ->
                    val pointIndex = index + 1
                    val animatable = Animatable(
                        initialValue = _cropPoints[pointIndex],
                        typeConverter = Offset.VectorConverter,
                        label = "$label-$pointIndex",
                    )
                    async {
                        animatable.animateTo(
                            targetValue = offset,
                            animationSpec = tween(),
                        ) { _cropPoints[pointIndex] = this.value }
                    }
                },
            ).awaitAll()
            // Sorts again and replaces the whole list, which also trims extra current points and
            // emits the dismiss signal.
            updateCropPoints(points)
        }
    }

    private suspend fun updateCropPoints(points: NonEmptyList<Offset>) {
        val clockWiseOrder = rearrangeClockWiseOrder(points)
        _cropPoints.clear()
        _cropPoints.addAll(clockWiseOrder)
        // emit suspends until subscribers of the shared flow have received the value.
        _userDragDismiss.emit(value = Unit)
    }

    // Sorts the points clockwise via the core model's offset type and maps the result back.
    private suspend fun rearrangeClockWiseOrder(points: NonEmptyList<Offset>): NonEmptyList<Offset> {
        val sortedClockWiseOrder = sortContoursUseCase(
            corners = points
                .map { CoreOffset(it.x, it.y) }
        )
        return sortedClockWiseOrder.points
            .map { Offset(it.x, it.y) }
    }
}
