/*
 * Represents one scanned page of a project as a value with read-only fields, where every edit step
 * and the preview may be null when absent.
 */
package com.elrino.core.data.model

import com.elrino.core.processing.image.model.CropTransformation
import com.elrino.core.processing.image.model.FilterTransformation
import com.elrino.core.processing.image.model.RotateTransformation

/**
 * As a data class, equality compares all ten constructor fields, and copy() gives an edited page
 * while this one stays unchanged.
 */
data class DocumentScanPage(
    override val pageId: PageId,
    override val projectId: ProjectId,
    override val createdAt: Long,
    override val imageSource: InternalImage,
    override val crop: CropTransformation?,
    override val filter: FilterTransformation?,
    override val rotate: RotateTransformation?,
    override val contourDetected: CropTransformation?,
    override val imagePreview: InternalImage?,
    override val pageOrder: Int,
) : IScanPageImage
