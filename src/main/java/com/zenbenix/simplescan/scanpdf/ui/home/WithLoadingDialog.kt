/*
 * Sets the loading flag while a suspend block runs and clears it even if the block throws or is
 * cancelled.
 */
package com.zenbenix.simplescan.scanpdf.ui.home

import androidx.compose.runtime.MutableState

private suspend fun withLoadingDialog(
    block: suspend () -> Unit,
    showLoadingDialog: MutableState<Boolean>
) {
    showLoadingDialog.value = true
    try {
        block()
    } finally {
        showLoadingDialog.value = false
    }
}
