/*
 * Defines the contract for producing a page's transformed image. It also provides a default
 * transform list for the page's final look. Callers supply a builder that maps the page to
 * transformations, and the default builds none. The result comes back as an Either, carrying a
 * Throwable on failure rather than throwing.
 */
package com.elrino.core.processing.image

import arrow.core.Either
import com.elrino.core.data.model.IScanPage
import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.PageId
import com.elrino.core.data.model.ProjectId
import com.elrino.core.data.model.filter
import com.elrino.core.processing.image.model.ImageTransformation

interface GetPageTransformOutputUseCase {
    suspend operator fun invoke(
        projectId: ProjectId,
        pageId: PageId,
        useCacheIfExists: Boolean,
        buildTransforms: (IScanPage) -> List<ImageTransformation> = { emptyList() },
    ): Either<Throwable, InternalImage>

    companion object {
        // Filter, then crop, then rotate; missing transformations are skipped.
        fun finalLookTransform(page: IScanPage): List<ImageTransformation> {
            return buildList {
                // filter is an imported extension on IScanPage, not a member, unlike crop and
                // rotate.
                page.filter?.let { add(it) }
                page.crop?.let { add(it) }
                page.rotate?.let { add(it) }
            }
        }
    }
}
