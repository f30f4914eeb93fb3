/*
 * Callback that sets the captured loading flag back to false, so readers of that shared state see
 * loading end.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.edittool.arrange

import androidx.compose.runtime.MutableState

private class ArrangeModelLoadingOff1(
    private val isLoading: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        this.isLoading.value = false
    }
}
