/*
 * Looks up a PDF page, asks the caller which transformations apply to it, and returns either the
 * page source untouched or the processed image.
 */
package com.elrino.core.processing.image

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.toNonEmptyListOrNull
import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.PdfPage
import com.elrino.core.data.model.PdfPageId
import com.elrino.core.data.repo.ReadPdfPageRepository
import com.elrino.core.processing.image.model.ImageTransformation
import org.koin.core.annotation.Single

/**
 * Reads the page and renders its source through the transformations [buildTransforms] picks; a
 * page without transformations is its own source.
 */
@Single
internal class GetPdfPageTransformOutputUseCaseImpl(
    private val readPdfPageRepository: ReadPdfPageRepository,
    private val applyImageTransformationsUseCase: ApplyImageTransformationsUseCase,
) : GetPdfPageTransformOutputUseCase {
    override suspend fun invoke(
        pageId: PdfPageId,
        useCacheIfExists: Boolean,
        buildTransforms: (PdfPage) -> List<ImageTransformation>,
    ): Either<Throwable, InternalImage> = either {
        // bind stops the block at the first Left, so a failed lookup is returned as is.
        val page = readPdfPageRepository.getPageBy(pageId).bind()
        // An empty list returns the page source unchanged and skips processing, so
        // useCacheIfExists has no effect in that case.
        val transforms = buildTransforms(page).toNonEmptyListOrNull() ?: return@either page.source
        // A failed transformation ends the block as a Left carrying its error.
        applyImageTransformationsUseCase(page.source, useCacheIfExists, transforms).bind()
    }
}
