/*
 * Shows the loading flag while block runs, clearing it in finally even when block throws or is
 * cancelled.
 */
package com.zenbenix.simplescan.scanpdf.ui.result

import androidx.compose.runtime.MutableState

suspend fun launchWithLoading(
    block: suspend () -> Unit, showLoadingDialog: MutableState<Boolean>,
) {
    showLoadingDialog.value = true
    try {
        block()
    } finally {
        showLoadingDialog.value = false
    }

}
