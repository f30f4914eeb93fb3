package com.elrino.core.processing.image.model

import kotlinx.serialization.Serializable

/**
 * Clockwise rotation of a page in degrees.
 */
@Serializable
data class RotateTransformation(val value: Float) : ImageTransformation
