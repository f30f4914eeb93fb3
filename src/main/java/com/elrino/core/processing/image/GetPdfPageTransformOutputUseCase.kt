package com.elrino.core.processing.image

import arrow.core.Either
import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.PdfPage
import com.elrino.core.data.model.PdfPageId
import com.elrino.core.processing.image.model.ImageTransformation

/**
 * Use case responsible for generating an internal image from a [PdfPage].
 *
 * Accepts a [buildTransforms] lambda that supplies the transformations to apply to the page;
 * by default no transformations are supplied.
 */
interface GetPdfPageTransformOutputUseCase {
    suspend operator fun invoke(
        pageId: PdfPageId,
        useCacheIfExists: Boolean,
        buildTransforms: (PdfPage) -> List<ImageTransformation> = { emptyList() }
    ): Either<Throwable, InternalImage>

    /**
     * finalLookTransform matches the buildTransforms signature, so it can be passed as a function
     * reference.
     */
    companion object {
        /**
         * Returns the default final-look transforms for a [PdfPage]: filter → crop → rotation.
         * Always includes each active step; inactive steps (filter == null, cropPdfPage == null) are omitted.
         * Rotation is always included, even when it is 0° (no rotation).
         */
        fun finalLookTransform(page: PdfPage): List<ImageTransformation> = buildList {
            page.filter?.let { add(it) }
            page.cropPdfPage?.let { add(it) }
            // The list's element type is non-null, so rotation is always present and the result
            // holds one to three items.
            add(page.rotateDegrees)
        }
    }
}
