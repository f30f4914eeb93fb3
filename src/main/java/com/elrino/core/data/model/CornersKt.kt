package com.elrino.core.data.model

import arrow.core.nonEmptyListOf

/**
 * Specifies index including clockwise rule from top-left. */
@Suppress("FunctionName")
fun Corners(topLeft: Offset, topRight: Offset, bottomRight: Offset, bottomLeft: Offset): Corners =
    Corners(
        nonEmptyListOf(topLeft, topRight, bottomRight, bottomLeft)
    )
