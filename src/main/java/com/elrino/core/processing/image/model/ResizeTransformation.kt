package com.elrino.core.processing.image.model

import kotlinx.serialization.Serializable

/**
 * Changes the pixel size of a page image, for example to render small previews.
 */
@Serializable
sealed interface ResizeTransformation : ImageTransformation {
    /** Scales both sides by [factor], which must be in (0, 1]. */
    @Serializable
    data class ScaleDown(val factor: Float) : ResizeTransformation {
        init {
            require(factor > 0f && factor <= 1f) { "factor must be in (0, 1], was $factor" }
        }
    }
}
