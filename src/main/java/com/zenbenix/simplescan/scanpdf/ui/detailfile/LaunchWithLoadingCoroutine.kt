/*
 * Runs a suspending block with a shared loading flag set to true for its whole run.
 */
package com.zenbenix.simplescan.scanpdf.ui.detailfile

import androidx.compose.runtime.MutableState

internal class LaunchWithLoadingCoroutine(
    private val block: suspend () -> Unit,
    private val showLoadingDialog: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        showLoadingDialog.value = true
        try {
            block()
        } finally {
            // The finally step runs on return, exception or cancellation, so the flag is not left
            // true.
            showLoadingDialog.value = false
        }
    }
}
