/*
 * Replaces the crop mode of the current composite crop state with a fixed mode, and does nothing
 * when that state is null.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit

import androidx.compose.runtime.State
import com.zenbenix.simplescan.scanpdf.ui.edit.component.CompositeCropState
import com.zenbenix.simplescan.scanpdf.ui.edit.model.CropMode

class UpdateCropModeSuspend(
    private val currentState: State<CompositeCropState?>,
    private val newMode: CropMode,
) {
    suspend operator fun invoke() { currentState.value?.updateCropMode(ConstantCropMode(newMode)) }
}
