/*
 * Produces a page image with its stored crop and, when the filter feature is enabled, its filter
 * applied, and publishes it as Compose produced state; failures go to the crash reporter instead
 * of being thrown.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import arrow.core.Either
import arrow.core.raise.either
import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.PdfPage
import com.elrino.core.processing.image.GetPdfPageTransformOutputUseCase
import com.elrino.core.processing.image.model.ImageTransformation
import com.elrino.core.util.CrashlyticsReporter
import com.zenbenix.simplescan.scanpdf.ui.edit.model.EditToolType
import com.zenbenix.simplescan.scanpdf.ui.edit.model.EditUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ProduceStateScope<InternalImage>.loadDisplayImage(
    reporter: CrashlyticsReporter,
    useCaseGetPDFPageTransformations: GetPdfPageTransformOutputUseCase,
    page: PdfPage,
    uiState: EditUiState,
    selectedTool: MutableState<EditToolType?>,
) {
    // Runs on the main dispatcher, so reading selectedTool and assigning value happen on the UI
    // thread.
    val result: Either<Throwable, Unit> = withContext(Dispatchers.Main) {
        either {
            // The lambda gets the page and returns the transformations to apply; bind() ends the
            // block with Left if the use case fails.
            val image = useCaseGetPDFPageTransformations(page.id, true) { pdfPage ->
                val list = mutableListOf<ImageTransformation>()
                // Transformations are skipped while the crop tool is active
                if (selectedTool.value != EditToolType.CROP) {
                    pdfPage.cropPdfPage?.let {
                        list += it
                    }
                    if (uiState.hasFeatureFilter) {
                        pdfPage.filter?.let { list += it }
                    }
                }
                // Crop is added before filter, and the list is empty while the crop tool is
                // selected.
                list
            }.bind()
            value = image
        }
    }
    // On failure, value keeps its previous image and the cause is recorded.
    if (result is Either.Left) {
        reporter.recordException(Exception("CrashlyticsReporter.either(msg=EditScreen)", result.value))
    }
}
