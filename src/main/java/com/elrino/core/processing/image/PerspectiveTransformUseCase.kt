/*
 * Contract for the crop step: takes a bitmap and crop offsets, and returns the resulting bitmap or
 * the failure as Left.
 */
package com.elrino.core.processing.image

import arrow.core.Either
import com.elrino.core.processing.image.model.BitmapIR
import com.elrino.core.processing.image.model.CropTransformation

internal interface PerspectiveTransformUseCase {
    suspend operator fun invoke(bitmap: BitmapIR, cropTransformation: CropTransformation): Either<Throwable, BitmapIR>
}
