/*
 * Creates a new Compose boolean state, starting at false, on each call.
 */
package com.zenbenix.simplescan.scanpdf.ui.result

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal val ShouldShowMoreAction: () -> MutableState<Boolean> = { mutableStateOf(false) }
