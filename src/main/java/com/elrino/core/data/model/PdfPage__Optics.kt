package com.elrino.core.data.model

import arrow.core.Tuple9
import arrow.core.left
import arrow.core.right
import arrow.optics.Iso
import arrow.optics.Lens
import arrow.optics.Optional
import com.elrino.core.processing.image.model.CropTransformation
import com.elrino.core.processing.image.model.FilterTransformation
import com.elrino.core.processing.image.model.RotateTransformation

/**
 * Each access to this property builds a new Lens.
 */
public val PdfPage.Companion.id: Lens<PdfPage, PdfPageId>
  get() = Lens(
    get = { pdfPage: PdfPage -> pdfPage.id },
    set = { pdfPage: PdfPage, value: PdfPageId -> pdfPage.copy(id = value) }
  )

public val PdfPage.Companion.belongTo: Lens<PdfPage, ProjectId>
  get() = Lens(
    get = { pdfPage: PdfPage -> pdfPage.belongTo },
    set = { pdfPage: PdfPage, value: ProjectId -> pdfPage.copy(belongTo = value) }
  )

// Present only when the page has a crop; otherwise the page itself is returned on the left.
public val PdfPage.Companion.cropPdfPage: Optional<PdfPage, CropTransformation>
  get() = Optional(
    getOrModify = { pdfPage: PdfPage -> pdfPage.cropPdfPage?.right() ?: pdfPage.left() },
    set = { pdfPage: PdfPage, value: CropTransformation -> pdfPage.copy(cropPdfPage = value) }
  )

/**
 * Unlike cropPdfPage, this lens can set null, so use it to clear a crop.
 */
public val PdfPage.Companion.nullableCropPdfPage: Lens<PdfPage, CropTransformation?>
  get() = Lens(
    get = { pdfPage: PdfPage -> pdfPage.cropPdfPage },
    set = { pdfPage: PdfPage, transformation: CropTransformation? ->
      pdfPage.copy(cropPdfPage = transformation)
    }
  )

public val PdfPage.Companion.isSaved: Lens<PdfPage, Boolean>
  get() = Lens(
    get = { pdfPage: PdfPage -> pdfPage.isSaved },
    set = { pdfPage: PdfPage, value: Boolean -> pdfPage.copy(isSaved = value) }
  )

public val PdfPage.Companion.isCached: Lens<PdfPage, Boolean>
  get() = Lens(
    get = { pdfPage: PdfPage -> pdfPage.isCached },
    set = { pdfPage: PdfPage, value: Boolean -> pdfPage.copy(isCached = value) }
  )

/**
 * Present only when a contour was detected. It is kept apart from cropPdfPage even though both
 * hold a CropTransformation.
 */
public val PdfPage.Companion.detectedContour: Optional<PdfPage, CropTransformation>
  get() = Optional(
    getOrModify = { pdfPage: PdfPage -> pdfPage.detectedContour?.right() ?: pdfPage.left() },
    set = { pdfPage: PdfPage, value: CropTransformation -> pdfPage.copy(detectedContour = value) }
  )

/**
 * Setting null here clears the detected contour.
 */
public val PdfPage.Companion.nullableDetectedContour: Lens<PdfPage, CropTransformation?>
  get() = Lens(
    get = { pdfPage: PdfPage -> pdfPage.detectedContour },
    set = { pdfPage: PdfPage, transformation: CropTransformation? ->
      pdfPage.copy(detectedContour = transformation)
    }
  )

/**
 * Present only when the page has a filter. Modifying through this does nothing on a page without
 * one.
 */
public val PdfPage.Companion.filter: Optional<PdfPage, FilterTransformation>
  get() = Optional(
    getOrModify = { pdfPage: PdfPage -> pdfPage.filter?.right() ?: pdfPage.left() },
    set = { pdfPage: PdfPage, value: FilterTransformation -> pdfPage.copy(filter = value) }
  )

/**
 * Setting null here removes the filter.
 */
public val PdfPage.Companion.nullableFilter: Lens<PdfPage, FilterTransformation?>
  get() = Lens(
    get = { pdfPage: PdfPage -> pdfPage.filter },
    set = { pdfPage: PdfPage, transformation: FilterTransformation? ->
      pdfPage.copy(filter = transformation)
    }
  )

/**
 * reverseGet passes the tuple to the PdfPage constructor by position, so the tuple order must
 * match the constructor's parameter order. The two Boolean slots and the two CropTransformation?
 * slots can be swapped without a compile error.
 */
public val PdfPage.Companion.iso: Iso<PdfPage, Tuple9<
  PdfPageId,
  InternalImage,
  ProjectId,
  CropTransformation?,
  Boolean,
  Boolean,
  RotateTransformation,
  CropTransformation?,
  FilterTransformation?>>
  get() = Iso(
    get = { pdfPage: PdfPage ->
      Tuple9(
        pdfPage.id,
        pdfPage.source,
        pdfPage.belongTo,
        pdfPage.cropPdfPage,
        pdfPage.isSaved,
        pdfPage.isCached,
        pdfPage.rotateDegrees,
        pdfPage.detectedContour,
        pdfPage.filter
      )
    },
    reverseGet = { tuple: Tuple9<
      PdfPageId,
      InternalImage,
      ProjectId,
      CropTransformation?,
      Boolean,
      Boolean,
      RotateTransformation,
      CropTransformation?,
      FilterTransformation?> ->
      PdfPage(
        tuple.first,
        tuple.second,
        tuple.third,
        tuple.fourth,
        tuple.fifth,
        tuple.sixth,
        tuple.seventh,
        tuple.eighth,
        tuple.ninth
      )
    }
  )
