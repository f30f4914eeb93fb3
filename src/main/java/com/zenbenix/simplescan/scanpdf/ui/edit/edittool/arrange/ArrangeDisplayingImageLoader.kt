/*
 * Loads one page's transformed image into a Compose produceState scope. It first raises the shared
 * loading flag, then asks the transform use case for that page's output, passing true and a
 * final-look transformation list, and finally writes the resulting image into the scope's value.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.edittool.arrange

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope

import arrow.core.Either
import arrow.core.raise.either

import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.PdfPage
import com.elrino.core.processing.image.GetPdfPageTransformOutputUseCase

import timber.log.Timber

// Produces the page image with its final-look transformations; failures are only logged.
internal class ArrangeDisplayingImageLoader(
    private val isLoading: MutableState<Boolean>,
    private val useCase: GetPdfPageTransformOutputUseCase,
    private val page: PdfPage,
) : suspend (ProduceStateScope<InternalImage?>) -> Unit {

    override suspend fun invoke(scope: ProduceStateScope<InternalImage?>) {
        // The flag is set before the use case call, so anything reading the same MutableState sees
        // loading while the call runs.
        this.isLoading.value = true
        val result: Either<Throwable, Unit> = either {
            val pageId = this@ArrangeDisplayingImageLoader.page.id
            val output = this@ArrangeDisplayingImageLoader.useCase(
                pageId,
                true,
                ArrangeFinalLookTransform(GetPdfPageTransformOutputUseCase.Companion),
            )
            // bind() stops the either block on a Left, so scope.value keeps its old image and the
            // Throwable ends up in result.
            scope.value = output.bind()
        }
        if (result is Either.Left) {
            Timber.Forest.e(result.value, "in ArrangeScreen GetPdfPageTransformOutput failed")
        }
    }
}
