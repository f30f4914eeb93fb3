package com.zenbenix.simplescan.scanpdf.ui.camera

import androidx.camera.integration.view.compose.TakePictureState
import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.file
import kotlinx.collections.immutable.PersistentMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Looks up the capture state for a single image in the deferred-captured-image map.
 *
 * Returns a Saved-state fallback if the image isn't in the map.
 *
 * @param deferredCapturedImage map of InternalImage -> StateFlow<TakePictureState>
 * @param image raw value of the [InternalImage] to look up
 */
internal class TakePictureStateLookup(
    private val deferredCapturedImage: PersistentMap<InternalImage, StateFlow<TakePictureState>>,
    private val image: String,
) : () -> StateFlow<TakePictureState> {

    /**
     * The map lookup depends on InternalImage equality with the keys. The fallback is a new flow
     * on every call, so callers never share it between calls.
     */
    override fun invoke(): StateFlow<TakePictureState> {
        // Fall back to a Saved state pointing at the image's file when no entry exists.
        return deferredCapturedImage[InternalImage(image)]
            ?: MutableStateFlow(
                TakePictureState.Saved(
                    InternalImage(image).file,
                    null,
                )
            )
    }
}
