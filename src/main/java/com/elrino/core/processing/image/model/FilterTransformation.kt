package com.elrino.core.processing.image.model

/**
 * Colour filters a page can carry; stored by name. The original look is no filter at all (null).
 */
enum class FilterTransformation : ImageTransformation {
    INVERT,
    GREYSCALE,
    BLACK_N_WHITE,
    NO_SHADOW,
    MAGIC,
}
