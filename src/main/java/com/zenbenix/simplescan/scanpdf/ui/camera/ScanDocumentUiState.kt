/*
 * Immutable UI state for the scan camera screen. It holds the captured images, a map from each
 * image still being taken to a StateFlow of its TakePictureState, a loading flag, and the scan
 * mode, which defaults to DOCUMENTS.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera

import androidx.camera.integration.view.compose.TakePictureState
import com.elrino.core.data.model.InternalImage
import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanMode
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.flow.StateFlow

data class ScanDocumentUiState(
    val capturedImages: PersistentList<InternalImage> = persistentListOf(),
    val deferredCapturedImage: PersistentMap<InternalImage, StateFlow<TakePictureState>> =
        persistentMapOf(),
    val isLoading: Boolean = false,
    val scanMode: ScanMode = ScanMode.DOCUMENTS,
) {
    /**
     * The empty companion lets extensions be declared as ScanDocumentUiState.name, for example a
     * preset instance.
     */
    companion object
}
