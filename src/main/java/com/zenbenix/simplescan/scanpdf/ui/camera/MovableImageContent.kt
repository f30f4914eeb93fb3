package com.zenbenix.simplescan.scanpdf.ui.camera

import androidx.camera.integration.view.compose.TakePictureState
import androidx.camera.integration.view.compose.rememberTakePictureAsyncPainter
import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import com.elrino.core.data.model.InternalImage
import com.skydoves.orbital.OrbitalScope
import com.skydoves.orbital.animateMovement
import com.skydoves.orbital.animateTransformation

/**
 * Shows a captured image that animates its size and position within an Orbital scope.
 *
 * @param image raw value of the captured [InternalImage]
 * @param transformationSpec spring spec for size interpolation
 * @param movementSpec spring spec for position interpolation
 * @param takePictureState current capture state from the camera
 */
private class MovableImageContent(
    private val image: String,
    private val transformationSpec: SpringSpec<IntSize>,
    private val movementSpec: SpringSpec<IntOffset>,
    private val takePictureState: State<TakePictureState>,
) {

    /**
     * Reading takePictureState.value here makes this recompose, and the painter be requested
     * again, whenever the capture state changes. The scope must come from the enclosing Orbital
     * layout for the animate modifiers to work.
     */
    @Composable
    operator fun invoke(scope: OrbitalScope) {
        // Load the captured image as a Painter, keyed on the image.
        val bitmap = rememberTakePictureAsyncPainter(
            takePictureState.value,
            InternalImage(image),
        )

        // Size is animated before position in the modifier chain. Crop keeps the aspect ratio and
        // scales the image to cover the bounds.
        Image(
            modifier = Modifier
                .fillMaxSize()
                .animateTransformation(scope, transformationSpec)
                .animateMovement(scope, movementSpec),
            painter = bitmap,
            contentDescription = null,
            contentScale = ContentScale.Crop,
        )
    }
}
