/*
 * Puts a CameraX PreviewView into Compose for a CameraControllerState. The state's controller is
 * bound to the current lifecycle owner while the composable is composed, and it is unbound when
 * the composable leaves. The view's measured size is kept in Compose state. Whenever the
 * controller, the capture size policy or that size changes, the policy becomes a
 * ResolutionSelector for the controller's image capture. The content scale sets the preview's
 * scale type on each update.
 */
package androidx.camera.integration.view.compose

import androidx.camera.core.AspectRatio
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * Shows the camera preview of [state]'s controller, which it binds to the current lifecycle
 * owner while it is composed. It also applies the image capture size policy of the state.
 */
@Composable
fun PreviewView(
    contentScale: ContentScale,
    modifier: Modifier = Modifier,
    state: CameraControllerState,
) {
    // In preview tooling no camera is reachable, so only a black box is drawn and nothing is
    // bound.
    if (LocalInspectionMode.current) {
        Box(modifier.background(Color.Black))
        return
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    val controller = state.cameraController
    var viewSize by remember { mutableStateOf(IntSize.Zero) }
    val policy = state.imageCaptureTargetSizePolicy

    LaunchedEffect(controller, policy, viewSize) {
        // A null policy, or a view-size policy before the first measure, leaves the controller's
        // selector as it was.
        val selector = policy?.toResolutionSelector(viewSize) ?: return@LaunchedEffect
        controller.imageCaptureResolutionSelector = selector
    }

    // Keyed on controller and owner, so a new value of either unbinds the old pair before binding
    // again.
    DisposableEffect(controller, lifecycleOwner) {
        controller.bindToLifecycle(lifecycleOwner)
        onDispose { controller.unbind() }
    }

    AndroidView(
        factory = { context ->
            androidx.camera.view.PreviewView(context).apply {
                this.controller = controller
            }
        },
        modifier = modifier.onSizeChanged { viewSize = it },
        update = { view ->
            view.scaleType = when (contentScale) {
                // Fit and Inside both show the whole frame; every other scale, Crop included,
                // fills the view and crops.
                ContentScale.Fit, ContentScale.Inside -> androidx.camera.view.PreviewView.ScaleType.FIT_CENTER
                else -> androidx.camera.view.PreviewView.ScaleType.FILL_CENTER
            }
        },
    )
}

/** Null when the policy needs the view size and the view is not measured yet. */
private fun CaptureSizePolicy.toResolutionSelector(viewSize: IntSize): ResolutionSelector? =
    when (this) {
        // Asks for the largest size the camera offers.
        CaptureSizePolicy.FullSensorOutput -> ResolutionSelector.Builder()
            .setResolutionStrategy(ResolutionStrategy.HIGHEST_AVAILABLE_STRATEGY)
            .build()

        // IntSize.Zero is the size before onSizeChanged first reports, so no selector is built
        // from it.
        CaptureSizePolicy.ViewFinderSize -> if (viewSize == IntSize.Zero) null else {
            // A 1080×1920 view asks for 1080×1920, or else the closest higher size, then the
            // closest lower one.
            ResolutionSelector.Builder()
                .setResolutionStrategy(
                    ResolutionStrategy(
                        android.util.Size(viewSize.width, viewSize.height),
                        ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER,
                    )
                )
                .build()
        }

        is CaptureSizePolicy.Size -> ResolutionSelector.Builder()
            .setResolutionStrategy(
                ResolutionStrategy(
                    android.util.Size(widthPx, heightPx),
                    ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER,
                )
            )
            .build()

        is CaptureSizePolicy.Ratio -> ResolutionSelector.Builder()
            .setAspectRatioStrategy(
                AspectRatioStrategy(
                    if (ratio == AspectRatio.RATIO_16_9) AspectRatio.RATIO_16_9 else AspectRatio.RATIO_4_3,
                    AspectRatioStrategy.FALLBACK_RULE_AUTO,
                )
            )
            .build()
    }
