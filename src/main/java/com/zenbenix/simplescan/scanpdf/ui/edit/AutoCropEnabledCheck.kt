package com.zenbenix.simplescan.scanpdf.ui.edit

import com.elrino.core.data.model.PdfPage
import com.elrino.core.data.model.fullCropPdfPage
import com.elrino.core.processing.image.model.equalsApproximately

/**
 * A null page or missing contour makes the chain null, which is not false, so this yields false.
 */
class AutoCropEnabledCheck(private val currentPdfPage: PdfPage?) : () -> Boolean {
    // Enabled only when a contour was detected and it differs from the full-page crop
    override fun invoke(): Boolean =
        currentPdfPage?.detectedContour?.equalsApproximately(currentPdfPage.fullCropPdfPage) == false
}
