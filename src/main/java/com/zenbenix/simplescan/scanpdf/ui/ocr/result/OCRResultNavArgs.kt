/*
 * Carries recognized OCR text together with the image it was read from, as navigation arguments.
 */
package com.zenbenix.simplescan.scanpdf.ui.ocr.result

import com.elrino.core.data.model.InternalImage

data class OCRResultNavArgs(
    val ocrResult: String,
    val internalImage: InternalImage
)
