package com.zenbenix.simplescan.scanpdf.ui.camera

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Holds whether the Import button is enabled on the camera screen; starts enabled.
 */
private val ImportEnabledState: () -> MutableState<Boolean> = { mutableStateOf(true) }
