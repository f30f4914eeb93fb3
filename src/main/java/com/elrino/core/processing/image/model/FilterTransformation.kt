package com.elrino.core.processing.image.model

/**
 * Colour filters a page can carry; stored by name. The original look is no filter at all (null).
 */
enum class FilterTransformation(
    /** Short name used in analytics events. */
    val tag: String,
) : ImageTransformation {
    INVERT("Invert"),
    GREYSCALE("Greyscale"),
    BLACK_N_WHITE("BlackWhite"),
    NO_SHADOW("NoShadow"),
    MAGIC("Magic"),
}
