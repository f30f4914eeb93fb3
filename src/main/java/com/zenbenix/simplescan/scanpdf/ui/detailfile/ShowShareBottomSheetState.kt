/*
 * Works as a no-argument function that builds a new Compose boolean state starting at false.
 */
package com.zenbenix.simplescan.scanpdf.ui.detailfile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ShowShareBottomSheetState : () -> MutableState<Boolean> {
    override operator fun invoke(): MutableState<Boolean> {
        // Each call returns a separate state, so callers must keep theirs.
        return mutableStateOf(false)
    }
}
