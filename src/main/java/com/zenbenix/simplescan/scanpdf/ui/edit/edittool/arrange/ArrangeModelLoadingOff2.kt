/*
 * Sets the captured loading flag to false; its behaviour matches ArrangeModelLoadingOff1 exactly.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.edittool.arrange

import androidx.compose.runtime.MutableState

private class ArrangeModelLoadingOff2(
    private val isLoading: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        this.isLoading.value = false
    }
}
