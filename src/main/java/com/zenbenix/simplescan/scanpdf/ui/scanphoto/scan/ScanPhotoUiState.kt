/*
 * Scan screen state: source file, enhanced output, failure and progress flags.
 */
package com.zenbenix.simplescan.scanpdf.ui.scanphoto.scan

import java.io.File

data class ScanPhotoUiState(
    val imageSource: File,
    val imageEnhance: File? = null,
    val isFailed: Boolean = false,
    val isScanning: Boolean = false,
)
