/*
 * Supplies a fresh Compose state for the delete-page dialog's visibility, hidden by default.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ShowDeletePageDialogState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
