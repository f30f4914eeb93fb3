package com.elrino.core.data.model

import com.elrino.core.processing.image.model.CropTransformation
import com.elrino.core.processing.image.model.FilterTransformation
import com.elrino.core.processing.image.model.RotateTransformation
import kotlinx.serialization.Serializable

/**
 * Represents a single page in a PDF document.
 *
 * This class stores the transformations, filters, and edit states applied to a page.
 *
 * ---
 * ### ✨ Key Fields:
 * @property id Unique identifier for the PDF page.
 * @property source The original image used for this page.
 * @property belongTo Identifier of the project this page belongs to.
 * @property cropPdfPage Cropping transformation applied to the page.
 * @property isSaved Whether the page has been saved.
 * @property isCached Whether the page is cached.
 * @property rotateDegrees Rotation applied to the page (defaults to 0°).
 * @property detectedContour Optional cropping area automatically detected.
 * @property filter Optional applied filter.
 *
 * ---
 * @see InternalImage To see the structure of a source image.
 * @see CropTransformation To see how cropping is applied.
 * @see FilterTransformation To review available filter effects.
 */
@Serializable
data class PdfPage(
    val id: PdfPageId,
    val source: InternalImage,
    val belongTo: ProjectId,
    val cropPdfPage: CropTransformation? = null,
    val isSaved: Boolean = false,
    @Deprecated("no usage, subject to be delete")
    val isCached: Boolean = false,
    val rotateDegrees: RotateTransformation = RotateTransformation(0f),
    val detectedContour: CropTransformation? = null,
    val filter: FilterTransformation? = null,
) {
    companion object
}
