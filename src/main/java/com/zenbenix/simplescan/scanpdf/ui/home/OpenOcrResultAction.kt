/*
 * Binds an OCR result to a no-argument click action that opens its project in TO_TEXT scan mode.
 */
package com.zenbenix.simplescan.scanpdf.ui.home

import com.elrino.core.data.model.OCRScan
import com.elrino.core.data.model.ProjectId
import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanMode

private class OpenOcrResultAction(
    private val onFileItemClick: (ProjectId, ScanMode) -> Unit,
    private val ocrResult: OCRScan
) : () -> Unit {
    override fun invoke() {
        onFileItemClick.invoke(ocrResult.projectId, ScanMode.TO_TEXT)
    }
}
