package com.elrino.core.scan

import com.elrino.core.processing.image.model.CropTransformation

/**
 * The detected corners as a page crop, or null when no sheet was found.
 */
fun FindPaperSheetContoursRealtimeUseCase.Contours.toCropPdfPage(): CropTransformation? =
    corners?.let { CropTransformation(it.topLeft, it.topRight, it.bottomRight, it.bottomLeft) }
