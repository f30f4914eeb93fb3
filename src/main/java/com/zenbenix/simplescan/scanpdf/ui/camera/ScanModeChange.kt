/*
 * Forwards each scan mode selection straight to the view model's updateScanMode.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera

import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanMode

class ScanModeChange(private val viewModel: DocumentScanViewModel) : (ScanMode) -> Unit {
    override fun invoke(value: ScanMode) {
        viewModel.updateScanMode(value)
    }

}
