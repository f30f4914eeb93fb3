/*
 * Exposes two Compose State values as read-only delegated properties, so composables that read
 * them recompose on change. hide() calls the caller's onHide callback.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera.component

import androidx.compose.runtime.State
import androidx.compose.runtime.getValue

class AutoCaptureTextToastState(
    visible: State<Boolean>,
    autoCaptureEnabled: State<Boolean>,
    private val onHide: () -> Unit
) {
    val visible by visible
    val autoCaptureEnabled by autoCaptureEnabled
    fun hide() {
        onHide()
    }
}
