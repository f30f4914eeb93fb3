package com.elrino.core.data.source.local.database.entity

import com.elrino.core.processing.image.model.CropTransformation
import com.elrino.core.processing.image.model.FilterTransformation
import com.elrino.core.processing.image.model.RotateTransformation

/**
 * A stored page row of a scan project, whatever its table.
 */
interface IScanEntity {
    val pageId: String
    val projectId: String
    val createdAt: Long
    val pathImageSource: String
    val pathImagePreview: String?
    val rotate: RotateTransformation?
    val crop: CropTransformation?
    val pageOrder: Int
}

/**
 * A stored page kept as an image, with its filter and detected contour.
 */
interface IScanImageEntity : IScanEntity {
    val filter: FilterTransformation?
    val contourDetected: CropTransformation?
}
