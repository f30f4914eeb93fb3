package com.elrino.core.data.model

/**
 * A width and height in pixels.
 */
data class Size(val width: Float, val height: Float)
