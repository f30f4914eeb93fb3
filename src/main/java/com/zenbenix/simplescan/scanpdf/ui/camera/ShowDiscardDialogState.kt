package com.zenbenix.simplescan.scanpdf.ui.camera

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Holds whether the "discard captures" confirmation dialog is currently visible.
 */
private val ShowDiscardDialogState: () -> MutableState<Boolean> = { mutableStateOf(false) }
