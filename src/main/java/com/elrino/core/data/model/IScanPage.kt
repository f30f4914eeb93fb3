package com.elrino.core.data.model

import com.elrino.core.processing.image.model.CropTransformation
import com.elrino.core.processing.image.model.FilterTransformation
import com.elrino.core.processing.image.model.RotateTransformation

/**
 * One page of a scan project, whatever its kind.
 */
interface IScanPage {
    val pageId: PageId
    val projectId: ProjectId
    val createdAt: Long
    val imageSource: InternalImage
    val imagePreview: InternalImage?
    val crop: CropTransformation?
    val rotate: RotateTransformation?
    val pageOrder: Int
}

/** A page kept as an image, with its filter and detected contour. */
interface IScanPageImage : IScanPage {
    val filter: FilterTransformation?
    val contourDetected: CropTransformation?
}

/** A page read to text. */
interface IScanPageText : IScanPage {
    val textContent: String?
}

/** Only image pages carry a filter. */
val IScanPage.filter: FilterTransformation?
    get() = (this as? IScanPageImage)?.filter

/** The outcome of processing a project. */
interface IResultScan {
    val projectId: ProjectId
}
