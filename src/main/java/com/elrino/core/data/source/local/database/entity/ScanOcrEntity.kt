/*
 * Describes one page of a project for the IScanEntity contract, with optional textContent beside
 * the source image, preview, page order, rotate and crop. Unlike ScanDocumentEntity, it has no
 * filter or detected contour.
 */
package com.elrino.core.data.source.local.database.entity

import com.elrino.core.processing.image.model.CropTransformation
import com.elrino.core.processing.image.model.RotateTransformation

data class ScanOcrEntity (
    override val pageId: String,
    override val projectId: String,
    override val createdAt: Long,
    val textContent: String? = null,
    override val pathImageSource: String,
    override val pathImagePreview :String? = null,
    override val rotate: RotateTransformation? = null,
    override val crop: CropTransformation? = null,
    override val pageOrder: Int,

    ): IScanEntity
