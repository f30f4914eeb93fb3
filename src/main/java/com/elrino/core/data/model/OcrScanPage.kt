/*
 * A concrete page of an OCR scan project that fills IScanPageText with its image, optional text
 * and preview, optional crop and rotation, and its place in the page order.
 */
package com.elrino.core.data.model

import com.elrino.core.processing.image.model.CropTransformation
import com.elrino.core.processing.image.model.RotateTransformation

data class OcrScanPage(
    override val pageId: PageId,
    override val projectId: ProjectId,
    override val createdAt: Long,
    override val imageSource: InternalImage,
    override val textContent: String?,
    override val imagePreview: InternalImage?,
    override val crop: CropTransformation?,
    override val rotate: RotateTransformation?,
    override val pageOrder: Int,
) : IScanPageText
