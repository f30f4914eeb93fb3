package com.elrino.core.processing.image.data.source

import arrow.core.NonEmptyList
import com.elrino.core.data.model.InternalImage
import com.elrino.core.processing.image.model.ImageTransformation

/**
 * Data source for cached image processing operations.
 * This interface provides methods to retrieve cached image processing data.
 *
 * @hide
 */
interface CachedImageProcessingSource {
    /**
     * Retrieves a cached image processing result.
     *
     * @param source The source image.
     * @param transformations The list of transformations to be applied to the image.
     * @return An [InternalImage] representing the cached image processing result.
     */
    suspend fun getCachedInternalImage(
        source: InternalImage,
        transformations: NonEmptyList<ImageTransformation>,
    ): InternalImage
}
