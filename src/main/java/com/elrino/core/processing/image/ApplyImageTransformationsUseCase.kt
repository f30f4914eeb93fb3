package com.elrino.core.processing.image

import arrow.core.Either
import arrow.core.NonEmptyList
import com.elrino.core.data.model.InternalImage
import com.elrino.core.processing.image.model.BitmapIR
import com.elrino.core.processing.image.model.ImageTransformation

/**
 * Applies page transformations (filter, crop, rotation, resize) in list order, either to an image
 * in memory or to an image file, whose result is written to (and reused from) the processing
 * cache.
 */
interface ApplyImageTransformationsUseCase {
    suspend operator fun invoke(
        bitmap: BitmapIR,
        transforms: NonEmptyList<ImageTransformation>,
    ): Either<Throwable, BitmapIR>

    /**
     * The file is read upright (its EXIF rotation applied first). With useCacheIfExists an
     * earlier result for the same source and transformations is returned without processing.
     */
    suspend operator fun invoke(
        source: InternalImage,
        useCacheIfExists: Boolean,
        transforms: NonEmptyList<ImageTransformation>,
    ): Either<Throwable, InternalImage>
}
