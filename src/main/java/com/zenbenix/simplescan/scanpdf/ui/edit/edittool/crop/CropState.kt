/*
 * Builds and remembers a CropState for the Compose crop tool, and keeps its list of crop corners
 * across configuration changes and process recreation. rememberSaveableCropState saves the corners
 * with the Offset list saver, which packs each Offset into one Long, then wraps them in a
 * CropState that is rebuilt only when one of its remembered inputs changes. Rotation reaches the
 * state through an updated State, and the painter is pushed in after each composition, so changes
 * to either one don't rebuild it. The sort-contours use case comes from Koin, or is a no-op in
 * previews.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.edittool.crop

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberStableCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import com.elrino.core.scan.SortContoursUseCase
import org.koin.compose.currentKoinScope

@Composable
fun rememberSaveableCropState(
    key: String,
    painter: Painter?,
    imageSize: Offset,
    rotate: Float = 0f,
    contentScale: ContentScale = ContentScale.Fit,
    scuc: SortContoursUseCase = inspectionModeSortContoursUseCase(),
): CropState {
    // A new painter starts a new, empty corner list, and the list survives recreation through
    // stateListSaver.
    val corners = rememberSaveable(painter, saver = Offset.stateListSaver, key = key) {
        mutableStateListOf<Offset>()
    }
    // The State object itself is passed rather than its value, so CropState reads the newest
    // rotation without the remember below being rebuilt.
    val latestRotate = rememberUpdatedState(rotate)
    val scope = rememberStableCoroutineScope()
    val cropState = remember(
        key,
        corners,
        imageSize,
        contentScale,
        scope,
        scuc,
        latestRotate,
    ) {
        CropState(
            key = key,
            cropPoints = corners,
            originalSize = Size(imageSize.x, imageSize.y),
            contentScale = contentScale,
            scope = scope,
            rotationDegrees = latestRotate,
            sortContoursUseCase = scuc
        )
    }
    // This runs after each successful composition, so a new painter reaches the existing state
    // without recreating it.
    SideEffect {
        cropState.painter = painter
    }
    return cropState
}

@Composable
internal fun inspectionModeSortContoursUseCase(): SortContoursUseCase {
    val isInspectionMode = LocalInspectionMode.current
    return if (isInspectionMode) {
        NoopSortContoursUseCase
    } else {
        // Outside of previews, resolve the real use case from the current Koin scope
        val scope = currentKoinScope()
        // The use case is resolved once per Koin scope rather than on every recomposition.
        remember(scope) { scope.get<SortContoursUseCase>() }
    }
}

private val saverLazy = lazy {
    Saver<Offset, Long>(
        save = { offset ->
            if (offset.isValid()) {
                // The x bits fill the high 32 bits. Masking y removes the sign extension that
                // toLong adds to negative raw bits, which would otherwise overwrite x.
                offset.x.toRawBits()
                    .toLong().shl(32) or (offset.y.toRawBits().toLong() and 0xFFFFFFFFL)
            } else {
                null
            }
        },
        restore = { value ->
            Offset(
                x = Float.fromBits(value.shr(32).toInt()),
                y = Float.fromBits(
                    value.and(0xFFFFFFFFL).toInt()
                )
            )
        }
    )
}
val Offset.Companion.saver: Saver<Offset, Long> get() = saverLazy.value
private val stateListSaverLazy = lazy {
    listSaver<SnapshotStateList<Offset>, Long?>(
        save = { list ->
            list.map {
                with(Offset.saver) {
                    save(it)
                }
            }
        },
        restore = {
            it.map {
                // A null entry, which comes from saving an invalid Offset, is restored from 0L as
                // Offset(0f, 0f).
                Offset.saver.restore(it ?: 0L)!!
            }.toMutableStateList()
        }
    )
}
val Offset.Companion.stateListSaver: Saver<SnapshotStateList<Offset>, Any>
    get() = stateListSaverLazy.value
