/*
 * Maps stored scan pages and scan results into their UI models. Each concrete entity type has its
 * own toModel that wraps raw ids into PageId or ProjectId and stored paths into InternalImage. The
 * two interface-level toModel functions choose the concrete mapper by runtime type. Any other
 * implementing class makes them throw.
 */
package com.elrino.core.data.source.local.database.mapper.db2ui

import com.elrino.core.data.model.CardIdScanPage
import com.elrino.core.data.model.DocumentScanPage
import com.elrino.core.data.model.IResultScan
import com.elrino.core.data.model.IScanPage
import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.OcrScanPage
import com.elrino.core.data.model.PageId
import com.elrino.core.data.model.ProjectId
import com.elrino.core.data.model.ResultDocumentScan
import com.elrino.core.data.model.ResultIdCardScan
import com.elrino.core.data.model.ResultOcrScan
import com.elrino.core.data.source.local.database.entity.IResultEntity
import com.elrino.core.data.source.local.database.entity.IScanEntity
import com.elrino.core.data.source.local.database.entity.ResultCardIdEntity
import com.elrino.core.data.source.local.database.entity.ResultDocumentEntity
import com.elrino.core.data.source.local.database.entity.ResultOcrEntity
import com.elrino.core.data.source.local.database.entity.ScanCardIdEntity
import com.elrino.core.data.source.local.database.entity.ScanDocumentEntity
import com.elrino.core.data.source.local.database.entity.ScanOcrEntity

/**
 * Crop, filter, rotate, contour flag and page order are copied unchanged. A null preview path
 * yields a null imagePreview instead of an InternalImage.
 */
fun ScanCardIdEntity.toModel(): CardIdScanPage {
    return CardIdScanPage(
        pageId = PageId(pageId),
        projectId = ProjectId(projectId),
        createdAt = createdAt,
        imageSource = InternalImage(pathImageSource),
        crop = crop,
        filter = filter,
        rotate = rotate,
        contourDetected = contourDetected,
        imagePreview = pathImagePreview?.let { InternalImage(it) },
        pageOrder = pageOrder,
    )
}

/**
 * Uses the same field mapping as the card id page, producing a DocumentScanPage.
 */
fun ScanDocumentEntity.toModel(): DocumentScanPage {
    return DocumentScanPage(
        pageId = PageId(pageId),
        projectId = ProjectId(projectId),
        createdAt = createdAt,
        imageSource = InternalImage(pathImageSource),
        crop = crop,
        filter = filter,
        rotate = rotate,
        contourDetected = contourDetected,
        imagePreview = pathImagePreview?.let { InternalImage(it) },
        pageOrder = pageOrder,
    )
}

/**
 * In each branch the smart cast makes this.toModel() resolve to the concrete extension at compile
 * time, so it never calls back into this dispatcher. An unlisted subtype reaches else and throws
 * IllegalAccessException naming its class.
 */
fun IResultEntity.toModel(): IResultScan = when (this) {
    is ResultCardIdEntity -> this.toModel()
    is ResultDocumentEntity -> this.toModel()
    is ResultOcrEntity -> this.toModel()
    else -> throw IllegalAccessException("No type for ${this::class.java.simpleName}")
}

fun IScanEntity.toModel(): IScanPage = when (this) {
    is ScanDocumentEntity -> this.toModel()
    is ScanOcrEntity -> this.toModel()
    is ScanCardIdEntity -> this.toModel()
    else -> throw IllegalAccessException("No type for ${this::class.java.simpleName}")
}

/**
 * OCR pages carry textContent instead of filter and contour fields, and their values are passed
 * through as stored.
 */
fun ScanOcrEntity.toModel(): OcrScanPage {
    return OcrScanPage(
        pageId = PageId(pageId),
        projectId = ProjectId(projectId),
        createdAt = createdAt,
        imageSource = InternalImage(pathImageSource),
        textContent = textContent,
        imagePreview = pathImagePreview?.let { InternalImage(it) },
        rotate = rotate,
        crop = crop,
        pageOrder = pageOrder
    )
}

/**
 * Every stored path in the list is wrapped in order, and an empty list gives an empty source.
 */
fun ResultDocumentEntity.toModel(): ResultDocumentScan {
    return ResultDocumentScan(
        projectId = ProjectId(projectId),
        source = source.map { InternalImage(it) }
    )
}

fun ResultCardIdEntity.toModel(): ResultIdCardScan {
    return ResultIdCardScan(
        projectId = ProjectId(projectId),
        source = InternalImage(source)
    )
}

/**
 * Unlike the other results, source is passed through without InternalImage wrapping.
 */
fun ResultOcrEntity.toModel(): ResultOcrScan {
    return ResultOcrScan(
        projectId = ProjectId(projectId),
        source = source
    )
}
