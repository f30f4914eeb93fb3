package com.elrino.core.data.source.local.database.entity

import com.elrino.core.processing.image.model.CropTransformation
import com.elrino.core.processing.image.model.FilterTransformation
import com.elrino.core.processing.image.model.RotateTransformation

/**
 * A page row of table_scan_card_id; same columns as a document page.
 */
data class ScanCardIdEntity(
    override val pageId: String,
    override val projectId: String,
    override val createdAt: Long,
    override val rotate: RotateTransformation? = null,
    override val filter: FilterTransformation? = null,
    override val crop: CropTransformation? = null,
    override val pathImageSource: String,
    override val contourDetected: CropTransformation? = null,
    override val pathImagePreview: String? = null,
    override val pageOrder: Int,
) : IScanImageEntity
