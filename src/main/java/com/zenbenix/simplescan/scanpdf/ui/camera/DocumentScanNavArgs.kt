package com.zenbenix.simplescan.scanpdf.ui.camera

import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanMode
import com.zenbenix.simplescan.scanpdf.utils.CameraScanType

/**
 * Navigation arguments of the scan screen: the scan mode, why the camera is opened and, for a
 * retake, the index of the page to replace.
 */
data class DocumentScanNavArgs(
    val scanMode: ScanMode,
    val cameraScanType: CameraScanType = CameraScanType.DEFAULT,
    val pageIndex: Int? = null,
)
