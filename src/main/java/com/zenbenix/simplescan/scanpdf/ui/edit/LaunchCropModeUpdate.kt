/*
 * Starts one coroutine on the given scope per requested crop mode, and that coroutine applies the
 * mode to the crop state.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit

import androidx.compose.runtime.StableCoroutineScope
import androidx.compose.runtime.State
import com.zenbenix.simplescan.scanpdf.ui.edit.component.CompositeCropState
import com.zenbenix.simplescan.scanpdf.ui.edit.model.CropMode
import kotlinx.coroutines.launch

class LaunchCropModeUpdate(
    private val scope: StableCoroutineScope,
    private val currentState: State<CompositeCropState?>,
) : (CropMode) -> Unit {
    /**
     * The state is read inside the coroutine, so the value current when it runs is used, and a
     * null state skips the update.
     */
    override fun invoke(mode: CropMode) { scope.launch { UpdateCropModeSuspend(currentState, mode).invoke() } }
}
