/*
 * Row for one PDF page: source image, owning project, optional crop, contour and filter, saved and
 * cached flags, rotation and order. Its Adapter converts each custom-typed column to a stored
 * type.
 */
package com.elrino.core.data.source.local.database

import app.cash.sqldelight.ColumnAdapter
import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.PdfPageId
import com.elrino.core.data.model.ProjectId
import com.elrino.core.processing.image.model.CropTransformation
import com.elrino.core.processing.image.model.FilterTransformation
import com.elrino.core.processing.image.model.RotateTransformation

data class Pdf_page(
    val id: PdfPageId,
    val source: InternalImage,
    val project_id: ProjectId,
    val crop: CropTransformation?,
    val detectedContour: CropTransformation?,
    val is_saved: Boolean,
    val is_cached: Boolean,
    val rotation_degrees: RotateTransformation,
    val page_order: Int,
    val filter: FilterTransformation?,
) {
    /**
     * Nullable columns use adapters of the non-null type. Booleans have no adapter. Rotation is
     * stored as Double, page order as Long, the other types as String.
     */
    class Adapter(
        val idAdapter: ColumnAdapter<PdfPageId, String>,
        val sourceAdapter: ColumnAdapter<InternalImage, String>,
        val project_idAdapter: ColumnAdapter<ProjectId, String>,
        val cropAdapter: ColumnAdapter<CropTransformation, String>,
        val detectedContourAdapter: ColumnAdapter<CropTransformation, String>,
        val rotation_degreesAdapter: ColumnAdapter<RotateTransformation, Double>,
        val page_orderAdapter: ColumnAdapter<Int, Long>,
        val filterAdapter: ColumnAdapter<FilterTransformation, String>,
    )
}
