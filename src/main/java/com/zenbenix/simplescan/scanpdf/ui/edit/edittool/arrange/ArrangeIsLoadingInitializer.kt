/*
 * Supplies a new MutableState starting at false, used as the initial loading flag; each call
 * creates a separate state.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.edittool.arrange

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ArrangeIsLoadingInitializer : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
