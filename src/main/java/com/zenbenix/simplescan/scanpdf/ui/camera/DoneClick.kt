/*
 * Passes the current captured images to the current done callback; both are read from State at
 * click time, so later updates are picked up.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera

import androidx.compose.runtime.State
import com.elrino.core.data.model.InternalImage

class DoneClick(
    private val updatedOnDone: State<(List<InternalImage>) -> Unit>,
    private val uiState: State<ScanDocumentUiState>,
) :
    () -> Unit {
    override fun invoke() {
        updatedOnDone.value(uiState.value.capturedImages)
    }

}
