/*
 * Each call creates a new Compose MutableState that starts at false, so every caller gets its own
 * flag.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CameraRationaleDialogStateFactory :
    () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
