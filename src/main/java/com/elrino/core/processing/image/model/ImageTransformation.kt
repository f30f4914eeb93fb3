package com.elrino.core.processing.image.model

/**
 * One step applied to a page image. Implementations compare by value, so a list of them can key a
 * cache of processed images.
 */
sealed interface ImageTransformation
