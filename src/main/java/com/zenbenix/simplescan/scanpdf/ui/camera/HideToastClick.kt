/*
 * Click handler that hides the auto-capture text toast through the toast state it was given.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera

import com.zenbenix.simplescan.scanpdf.ui.camera.component.AutoCaptureTextToastState

class HideToastClick(private val  autoCaptureTextToastState: AutoCaptureTextToastState) : () -> Unit {
    override fun invoke() {
        autoCaptureTextToastState.hide()

    }
}
