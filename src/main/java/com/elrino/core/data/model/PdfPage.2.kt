/*
 * Extension properties that derive a page's size from its source and build a crop spanning that
 * whole size, recomputing both on each access.
 */
package com.elrino.core.data.model

import com.elrino.core.processing.image.model.CropTransformation

val PdfPage.size: Size
    get() = source.getTrueSize()

/**
 * Corners run clockwise from the origin, so a 600×800 page gives (0,0), (600,0), (600,800),
 * (0,800).
 */
val PdfPage.fullCropPdfPage: CropTransformation
    get() = CropTransformation(
        topLeft = Offset(0f, 0f),
        topRight = Offset(x = size.width, y = 0f),
        bottomRight = Offset(x = size.width, y = size.height),
        bottomLeft = Offset(0f, size.height)
    )
