/*
 * Provides Arrow optics for PdfPage. Companion lenses cover the fields that are always present.
 * Optionals cover the crop, detected contour and filter, which may be null. Matching nullable
 * lenses can also clear those three, and an iso maps a page to a nine-field tuple. Each companion
 * optic reads the field directly and writes through copy, so an update returns a new page built
 * from the old one. The extension properties let an optic chain that already focuses on a PdfPage,
 * such as a lens into larger state or a traversal over many pages, step into one field with `+`.
 * Each property getter builds a new optic on every access.
 */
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
import arrow.core.toOption
import arrow.optics.Fold
import arrow.optics.Getter
import arrow.optics.PEvery
import arrow.optics.PIso
import arrow.optics.PLens
import arrow.optics.POptional
import arrow.optics.PPrism
import arrow.optics.PSetter
import arrow.optics.PTraversal

/**
 * Lens on the page id; set replaces only id and carries every other field over through copy, so
 * get(set(page, x)) returns x for any page.
 */
public val PdfPage.Companion.id: Lens<PdfPage, PdfPageId>
  get() = Lens(
    get = { pdfPage: PdfPage -> pdfPage.id },
    set = { pdfPage: PdfPage, value: PdfPageId -> pdfPage.copy(id = value) }
  )

/**
 * Lens on the project the page belongs to; set(page, otherId) moves the page to another project
 * and keeps its image, flags and transformations.
 */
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
 * Unlike the cropPdfPage optional above, this lens focuses on the nullable field itself: get
 * returns null for an uncropped page, and set(page, null) clears the crop. The optional cannot
 * express clearing, because its focus type is non-null. Use this lens when absence must be read or
 * written, and the optional when only existing crops should be touched.
 */
public val PdfPage.Companion.nullableCropPdfPage: Lens<PdfPage, CropTransformation?>
  get() = Lens(
    get = { pdfPage: PdfPage -> pdfPage.cropPdfPage },
    set = { pdfPage: PdfPage, transformation: CropTransformation? ->
      pdfPage.copy(cropPdfPage = transformation)
    }
  )

/**
 * Plain Boolean lens; modify(page) { !it } flips the flag, turning false into true, while id,
 * source and every transformation stay as they were.
 */
public val PdfPage.Companion.isSaved: Lens<PdfPage, Boolean>
  get() = Lens(
    get = { pdfPage: PdfPage -> pdfPage.isSaved },
    set = { pdfPage: PdfPage, value: Boolean -> pdfPage.copy(isSaved = value) }
  )

/**
 * Separate from isSaved: copy names only isCached here, so setting this flag never changes the
 * saved flag.
 */
public val PdfPage.Companion.isCached: Lens<PdfPage, Boolean>
  get() = Lens(
    get = { pdfPage: PdfPage -> pdfPage.isCached },
    set = { pdfPage: PdfPage, value: Boolean -> pdfPage.copy(isCached = value) }
  )

/**
 * Same shape as the crop optional: getOrModify puts the contour on the right when present and the
 * page itself on the left when it is null. As a result, modify and getOrNull skip pages without a
 * contour. The set lambda does not check and writes the value through copy.
 */
public val PdfPage.Companion.detectedContour: Optional<PdfPage, CropTransformation>
  get() = Optional(
    getOrModify = { pdfPage: PdfPage -> pdfPage.detectedContour?.right() ?: pdfPage.left() },
    set = { pdfPage: PdfPage, value: CropTransformation -> pdfPage.copy(detectedContour = value) }
  )

/**
 * Nullable view of the detected contour; setting null removes it, and get lets callers test for
 * absence without going through Either.
 */
public val PdfPage.Companion.nullableDetectedContour: Lens<PdfPage, CropTransformation?>
  get() = Lens(
    get = { pdfPage: PdfPage -> pdfPage.detectedContour },
    set = { pdfPage: PdfPage, transformation: CropTransformation? ->
      pdfPage.copy(detectedContour = transformation)
    }
  )

/**
 * For a page whose filter is null, getOrModify returns Left(page), so modify(page, f) gives back
 * that same page and f is never called. A page that has a filter gets f applied to it.
 */
public val PdfPage.Companion.filter: Optional<PdfPage, FilterTransformation>
  get() = Optional(
    getOrModify = { pdfPage: PdfPage -> pdfPage.filter?.right() ?: pdfPage.left() },
    set = { pdfPage: PdfPage, value: FilterTransformation -> pdfPage.copy(filter = value) }
  )

/**
 * Lens counterpart of filter whose set accepts null, so it is the optic here that can remove a
 * filter from a page.
 */
public val PdfPage.Companion.nullableFilter: Lens<PdfPage, FilterTransformation?>
  get() = Lens(
    get = { pdfPage: PdfPage -> pdfPage.filter },
    set = { pdfPage: PdfPage, transformation: FilterTransformation? ->
      pdfPage.copy(filter = transformation)
    }
  )

/**
 * Maps a page to and from a Tuple9 holding its fields in the order id, source, belongTo,
 * cropPdfPage, isSaved, isCached, rotateDegrees, detectedContour, filter. reverseGet calls the
 * PdfPage constructor positionally, so the tuple order must match the constructor's parameter
 * order. The types catch most mismatches, but not a swap of the two Booleans (fifth and sixth) or
 * of the two CropTransformation? slots (fourth and eighth). Exchanging isSaved and isCached in the
 * constructor would silently swap those flags on every round trip.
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

/**
 * Lens on the image source, written as a PLens whose source and target types are identical, which
 * makes it the same shape as a Lens<PdfPage, InternalImage>.
 */
val PdfPage.Companion.source: PLens<PdfPage, PdfPage, InternalImage, InternalImage> inline get() = PLens(
    { pdfPage: PdfPage -> pdfPage.source },
    { pdfPage: PdfPage, value: InternalImage -> pdfPage.copy(source = value) })

/**
 * RotateTransformation is non-nullable, so get always yields a value and this field has only a
 * lens form, with no optional form.
 */
val PdfPage.Companion.rotateDegrees: PLens<PdfPage, PdfPage, RotateTransformation, RotateTransformation> inline get() = PLens(
    { pdfPage: PdfPage -> pdfPage.rotateDegrees },
    { pdfPage: PdfPage, value: RotateTransformation -> pdfPage.copy(rotateDegrees = value) })

/**
 * A setter, traversal, fold or PEvery that already focuses on pages steps into the crop by
 * composing with the optional. Through a setter, modify maps only pages that have a crop and
 * returns uncropped pages unchanged.
 */
val <S> PSetter<S, S, PdfPage, PdfPage>.cropPdfPage: PSetter<S, S, CropTransformation, CropTransformation> inline get() = this + PdfPage.cropPdfPage

/**
 * Example: over three pages where two carry a crop, this traversal visits two crop values; modify
 * maps those two and returns the third page as it was.
 */
val <S> PTraversal<S, S, PdfPage, PdfPage>.cropPdfPage: PTraversal<S, S, CropTransformation, CropTransformation> inline get() = this + PdfPage.cropPdfPage

/**
 * Folding collects only present crops: for pages whose crops are [c1, null, c2] this fold yields
 * c1 and c2. The nullableCropPdfPage fold further down yields all three entries, including null.
 */
val <S> Fold<S, PdfPage>.cropPdfPage: Fold<S, CropTransformation> inline get() = this + PdfPage.cropPdfPage

/**
 * PEvery form of the same step; absent crops are skipped exactly as in the traversal.
 */
val <S> PEvery<S, S, PdfPage, PdfPage>.cropPdfPage: PEvery<S, S, CropTransformation, CropTransformation> inline get() = this + PdfPage.cropPdfPage

/**
 * The detectedContour variants mirror the cropPdfPage ones: pages with a null contour contribute
 * nothing to folds, and modify returns them untouched.
 */
val <S> PSetter<S, S, PdfPage, PdfPage>.detectedContour: PSetter<S, S, CropTransformation, CropTransformation> inline get() = this + PdfPage.detectedContour

val <S> PTraversal<S, S, PdfPage, PdfPage>.detectedContour: PTraversal<S, S, CropTransformation, CropTransformation> inline get() = this + PdfPage.detectedContour

val <S> Fold<S, PdfPage>.detectedContour: Fold<S, CropTransformation> inline get() = this + PdfPage.detectedContour

val <S> PEvery<S, S, PdfPage, PdfPage>.detectedContour: PEvery<S, S, CropTransformation, CropTransformation> inline get() = this + PdfPage.detectedContour

/**
 * A filter function applied through this setter reaches only pages that already have a filter; to
 * add a filter where none exists, go through nullableFilter.
 */
val <S> PSetter<S, S, PdfPage, PdfPage>.filter: PSetter<S, S, FilterTransformation, FilterTransformation> inline get() = this + PdfPage.filter

val <S> PTraversal<S, S, PdfPage, PdfPage>.filter: PTraversal<S, S, FilterTransformation, FilterTransformation> inline get() = this + PdfPage.filter

val <S> Fold<S, PdfPage>.filter: Fold<S, FilterTransformation> inline get() = this + PdfPage.filter

val <S> PEvery<S, S, PdfPage, PdfPage>.filter: PEvery<S, S, FilterTransformation, FilterTransformation> inline get() = this + PdfPage.filter

/**
 * For always-present fields such as id, the composed optic focuses exactly one value per page
 * reached, so a traversal over n pages visits n ids.
 */
val <S> PSetter<S, S, PdfPage, PdfPage>.id: PSetter<S, S, PdfPageId, PdfPageId> inline get() = this + PdfPage.id

val <S> PTraversal<S, S, PdfPage, PdfPage>.id: PTraversal<S, S, PdfPageId, PdfPageId> inline get() = this + PdfPage.id

val <S> Fold<S, PdfPage>.id: Fold<S, PdfPageId> inline get() = this + PdfPage.id

val <S> PEvery<S, S, PdfPage, PdfPage>.id: PEvery<S, S, PdfPageId, PdfPageId> inline get() = this + PdfPage.id

/**
 * Every page has a source, so these variants never skip a page the outer optic reaches.
 */
val <S> PSetter<S, S, PdfPage, PdfPage>.source: PSetter<S, S, InternalImage, InternalImage> inline get() = this + PdfPage.source

val <S> PTraversal<S, S, PdfPage, PdfPage>.source: PTraversal<S, S, InternalImage, InternalImage> inline get() = this + PdfPage.source

val <S> Fold<S, PdfPage>.source: Fold<S, InternalImage> inline get() = this + PdfPage.source

val <S> PEvery<S, S, PdfPage, PdfPage>.source: PEvery<S, S, InternalImage, InternalImage> inline get() = this + PdfPage.source

/**
 * set(pages, projectId) through the traversal gives every reached page the same project.
 */
val <S> PSetter<S, S, PdfPage, PdfPage>.belongTo: PSetter<S, S, ProjectId, ProjectId> inline get() = this + PdfPage.belongTo

val <S> PTraversal<S, S, PdfPage, PdfPage>.belongTo: PTraversal<S, S, ProjectId, ProjectId> inline get() = this + PdfPage.belongTo

val <S> Fold<S, PdfPage>.belongTo: Fold<S, ProjectId> inline get() = this + PdfPage.belongTo

val <S> PEvery<S, S, PdfPage, PdfPage>.belongTo: PEvery<S, S, ProjectId, ProjectId> inline get() = this + PdfPage.belongTo

/**
 * Nullable-crop variants focus one value per page even when it is null, so mapping with { null }
 * through this setter clears the crop on every page reached.
 */
val <S> PSetter<S, S, PdfPage, PdfPage>.nullableCropPdfPage: PSetter<S, S, CropTransformation?, CropTransformation?> inline get() = this + PdfPage.nullableCropPdfPage

val <S> PTraversal<S, S, PdfPage, PdfPage>.nullableCropPdfPage: PTraversal<S, S, CropTransformation?, CropTransformation?> inline get() = this + PdfPage.nullableCropPdfPage

val <S> Fold<S, PdfPage>.nullableCropPdfPage: Fold<S, CropTransformation?> inline get() = this + PdfPage.nullableCropPdfPage

val <S> PEvery<S, S, PdfPage, PdfPage>.nullableCropPdfPage: PEvery<S, S, CropTransformation?, CropTransformation?> inline get() = this + PdfPage.nullableCropPdfPage

/**
 * Example: set(pages, true) through the isSaved traversal marks every reached page as saved and
 * leaves isCached as it was.
 */
val <S> PSetter<S, S, PdfPage, PdfPage>.isSaved: PSetter<S, S, Boolean, Boolean> inline get() = this + PdfPage.isSaved

val <S> PTraversal<S, S, PdfPage, PdfPage>.isSaved: PTraversal<S, S, Boolean, Boolean> inline get() = this + PdfPage.isSaved

val <S> Fold<S, PdfPage>.isSaved: Fold<S, Boolean> inline get() = this + PdfPage.isSaved

val <S> PEvery<S, S, PdfPage, PdfPage>.isSaved: PEvery<S, S, Boolean, Boolean> inline get() = this + PdfPage.isSaved

/**
 * Same per-page focus for the cache flag, one Boolean per page reached.
 */
val <S> PSetter<S, S, PdfPage, PdfPage>.isCached: PSetter<S, S, Boolean, Boolean> inline get() = this + PdfPage.isCached

val <S> PTraversal<S, S, PdfPage, PdfPage>.isCached: PTraversal<S, S, Boolean, Boolean> inline get() = this + PdfPage.isCached

val <S> Fold<S, PdfPage>.isCached: Fold<S, Boolean> inline get() = this + PdfPage.isCached

val <S> PEvery<S, S, PdfPage, PdfPage>.isCached: PEvery<S, S, Boolean, Boolean> inline get() = this + PdfPage.isCached

/**
 * Rotation is always present, so modifying it through a setter maps every reached page's rotation.
 */
val <S> PSetter<S, S, PdfPage, PdfPage>.rotateDegrees: PSetter<S, S, RotateTransformation, RotateTransformation> inline get() =
    this + PdfPage.rotateDegrees

val <S> PTraversal<S, S, PdfPage, PdfPage>.rotateDegrees: PTraversal<S, S, RotateTransformation, RotateTransformation> inline get() =
    this + PdfPage.rotateDegrees

val <S> Fold<S, PdfPage>.rotateDegrees: Fold<S, RotateTransformation> inline get() =
    this + PdfPage.rotateDegrees

val <S> PEvery<S, S, PdfPage, PdfPage>.rotateDegrees: PEvery<S, S, RotateTransformation, RotateTransformation> inline get() =
    this + PdfPage.rotateDegrees

/**
 * The fold over nullableDetectedContour yields one entry per page, with null where no contour was
 * detected, so its count equals the number of pages the outer fold reaches.
 */
val <S> PSetter<S, S, PdfPage, PdfPage>.nullableDetectedContour: PSetter<S, S, CropTransformation?, CropTransformation?> inline get() =
    this + PdfPage.nullableDetectedContour

val <S> PTraversal<S, S, PdfPage, PdfPage>.nullableDetectedContour: PTraversal<S, S, CropTransformation?, CropTransformation?> inline get() =
    this + PdfPage.nullableDetectedContour

val <S> Fold<S, PdfPage>.nullableDetectedContour: Fold<S, CropTransformation?> inline get() =
    this + PdfPage.nullableDetectedContour

val <S> PEvery<S, S, PdfPage, PdfPage>.nullableDetectedContour: PEvery<S, S, CropTransformation?, CropTransformation?> inline get() =
    this + PdfPage.nullableDetectedContour

/**
 * Through these variants a setter or traversal can both add and remove the filter, since the focus
 * includes null.
 */
val <S> PSetter<S, S, PdfPage, PdfPage>.nullableFilter: PSetter<S, S, FilterTransformation?, FilterTransformation?> inline get() =
    this + PdfPage.nullableFilter

val <S> PTraversal<S, S, PdfPage, PdfPage>.nullableFilter: PTraversal<S, S, FilterTransformation?, FilterTransformation?> inline get() =
    this + PdfPage.nullableFilter

val <S> Fold<S, PdfPage>.nullableFilter: Fold<S, FilterTransformation?> inline get() =
    this + PdfPage.nullableFilter

val <S> PEvery<S, S, PdfPage, PdfPage>.nullableFilter: PEvery<S, S, FilterTransformation?, FilterTransformation?> inline get() =
    this + PdfPage.nullableFilter

/**
 * An iso, lens, optional or prism followed by an optional gives an optional, so these four
 * variants return POptional. getOrNull through them is null either when the outer step misses or
 * when the page has no crop.
 */
val <S> PIso<S, S, PdfPage, PdfPage>.cropPdfPage: POptional<S, S, CropTransformation, CropTransformation> inline get() = this + PdfPage.cropPdfPage

val <S> PLens<S, S, PdfPage, PdfPage>.cropPdfPage: POptional<S, S, CropTransformation, CropTransformation> inline get() = this + PdfPage.cropPdfPage

val <S> POptional<S, S, PdfPage, PdfPage>.cropPdfPage: POptional<S, S, CropTransformation, CropTransformation> inline get() = this + PdfPage.cropPdfPage

val <S> PPrism<S, S, PdfPage, PdfPage>.cropPdfPage: POptional<S, S, CropTransformation, CropTransformation> inline get() = this + PdfPage.cropPdfPage

/**
 * Even a PLens to a page becomes a POptional here, because the contour may be absent.
 */
val <S> PIso<S, S, PdfPage, PdfPage>.detectedContour: POptional<S, S, CropTransformation, CropTransformation> inline get() = this + PdfPage.detectedContour

val <S> PLens<S, S, PdfPage, PdfPage>.detectedContour: POptional<S, S, CropTransformation, CropTransformation> inline get() = this + PdfPage.detectedContour

val <S> POptional<S, S, PdfPage, PdfPage>.detectedContour: POptional<S, S, CropTransformation, CropTransformation> inline get() = this + PdfPage.detectedContour

val <S> PPrism<S, S, PdfPage, PdfPage>.detectedContour: POptional<S, S, CropTransformation, CropTransformation> inline get() = this + PdfPage.detectedContour

/**
 * Same typing for the filter: any of these four outer optics ends up as a POptional that misses on
 * unfiltered pages.
 */
val <S> PIso<S, S, PdfPage, PdfPage>.filter: POptional<S, S, FilterTransformation, FilterTransformation> inline get() = this + PdfPage.filter

val <S> PLens<S, S, PdfPage, PdfPage>.filter: POptional<S, S, FilterTransformation, FilterTransformation> inline get() = this + PdfPage.filter

val <S> POptional<S, S, PdfPage, PdfPage>.filter: POptional<S, S, FilterTransformation, FilterTransformation> inline get() = this + PdfPage.filter

val <S> PPrism<S, S, PdfPage, PdfPage>.filter: POptional<S, S, FilterTransformation, FilterTransformation> inline get() = this + PdfPage.filter

/**
 * An iso or lens followed by a lens stays a lens, so this variant keeps PLens and always finds an
 * id.
 */
val <S> PIso<S, S, PdfPage, PdfPage>.id: PLens<S, S, PdfPageId, PdfPageId> inline get() = this + PdfPage.id

val <S> PLens<S, S, PdfPage, PdfPage>.id: PLens<S, S, PdfPageId, PdfPageId> inline get() = this + PdfPage.id

/**
 * Here the outer optional decides presence: if it misses, the id lens is never reached and modify
 * returns the source unchanged.
 */
val <S> POptional<S, S, PdfPage, PdfPage>.id: POptional<S, S, PdfPageId, PdfPageId> inline get() = this + PdfPage.id

/**
 * A prism can fail to match, so following it with the id lens gives an optional rather than a
 * lens.
 */
val <S> PPrism<S, S, PdfPage, PdfPage>.id: POptional<S, S, PdfPageId, PdfPageId> inline get() = this + PdfPage.id

/**
 * Getter plus lens stays read-only, giving a Getter that reads the id of the focused page.
 */
val <S> Getter<S, PdfPage>.id: Getter<S, PdfPageId> inline get() = this + PdfPage.id

val <S> PIso<S, S, PdfPage, PdfPage>.source: PLens<S, S, InternalImage, InternalImage> inline get() = this + PdfPage.source

val <S> PLens<S, S, PdfPage, PdfPage>.source: PLens<S, S, InternalImage, InternalImage> inline get() = this + PdfPage.source

val <S> POptional<S, S, PdfPage, PdfPage>.source: POptional<S, S, InternalImage, InternalImage> inline get() = this + PdfPage.source

val <S> PPrism<S, S, PdfPage, PdfPage>.source: POptional<S, S, InternalImage, InternalImage> inline get() = this + PdfPage.source

val <S> Getter<S, PdfPage>.source: Getter<S, InternalImage> inline get() = this + PdfPage.source

/**
 * Lens chains keep belongTo total; only the optional and prism variants below it can miss.
 */
val <S> PIso<S, S, PdfPage, PdfPage>.belongTo: PLens<S, S, ProjectId, ProjectId> inline get() = this + PdfPage.belongTo

val <S> PLens<S, S, PdfPage, PdfPage>.belongTo: PLens<S, S, ProjectId, ProjectId> inline get() = this + PdfPage.belongTo

val <S> POptional<S, S, PdfPage, PdfPage>.belongTo: POptional<S, S, ProjectId, ProjectId> inline get() = this + PdfPage.belongTo

val <S> PPrism<S, S, PdfPage, PdfPage>.belongTo: POptional<S, S, ProjectId, ProjectId> inline get() = this + PdfPage.belongTo

val <S> Getter<S, PdfPage>.belongTo: Getter<S, ProjectId> inline get() = this + PdfPage.belongTo

val <S> PIso<S, S, PdfPage, PdfPage>.nullableCropPdfPage: PLens<S, S, CropTransformation?, CropTransformation?> inline get() = this + PdfPage.nullableCropPdfPage

val <S> PLens<S, S, PdfPage, PdfPage>.nullableCropPdfPage: PLens<S, S, CropTransformation?, CropTransformation?> inline get() = this + PdfPage.nullableCropPdfPage

val <S> POptional<S, S, PdfPage, PdfPage>.nullableCropPdfPage: POptional<S, S, CropTransformation?, CropTransformation?> inline get() = this + PdfPage.nullableCropPdfPage

val <S> PPrism<S, S, PdfPage, PdfPage>.nullableCropPdfPage: POptional<S, S, CropTransformation?, CropTransformation?> inline get() = this + PdfPage.nullableCropPdfPage

/**
 * Getter chains read the crop through this nullable lens, which returns null instead of missing
 * when the page has no crop.
 */
val <S> Getter<S, PdfPage>.nullableCropPdfPage: Getter<S, CropTransformation?> inline get() = this + PdfPage.nullableCropPdfPage

val <S> PIso<S, S, PdfPage, PdfPage>.isSaved: PLens<S, S, Boolean, Boolean> inline get() = this + PdfPage.isSaved

val <S> PLens<S, S, PdfPage, PdfPage>.isSaved: PLens<S, S, Boolean, Boolean> inline get() = this + PdfPage.isSaved

val <S> POptional<S, S, PdfPage, PdfPage>.isSaved: POptional<S, S, Boolean, Boolean> inline get() = this + PdfPage.isSaved

val <S> PPrism<S, S, PdfPage, PdfPage>.isSaved: POptional<S, S, Boolean, Boolean> inline get() = this + PdfPage.isSaved

val <S> Getter<S, PdfPage>.isSaved: Getter<S, Boolean> inline get() = this + PdfPage.isSaved

val <S> PIso<S, S, PdfPage, PdfPage>.isCached: PLens<S, S, Boolean, Boolean> inline get() = this + PdfPage.isCached

val <S> PLens<S, S, PdfPage, PdfPage>.isCached: PLens<S, S, Boolean, Boolean> inline get() = this + PdfPage.isCached

val <S> POptional<S, S, PdfPage, PdfPage>.isCached: POptional<S, S, Boolean, Boolean> inline get() = this + PdfPage.isCached

val <S> PPrism<S, S, PdfPage, PdfPage>.isCached: POptional<S, S, Boolean, Boolean> inline get() = this + PdfPage.isCached

val <S> Getter<S, PdfPage>.isCached: Getter<S, Boolean> inline get() = this + PdfPage.isCached

/**
 * Rotation stays a PLens through an iso because the field is never null.
 */
val <S> PIso<S, S, PdfPage, PdfPage>.rotateDegrees: PLens<S, S, RotateTransformation, RotateTransformation> inline get() =
    this + PdfPage.rotateDegrees

val <S> PLens<S, S, PdfPage, PdfPage>.rotateDegrees: PLens<S, S, RotateTransformation, RotateTransformation> inline get() =
    this + PdfPage.rotateDegrees

val <S> POptional<S, S, PdfPage, PdfPage>.rotateDegrees: POptional<S, S, RotateTransformation, RotateTransformation> inline get() =
    this + PdfPage.rotateDegrees

val <S> PPrism<S, S, PdfPage, PdfPage>.rotateDegrees: POptional<S, S, RotateTransformation, RotateTransformation> inline get() =
    this + PdfPage.rotateDegrees

/**
 * Read-only path to the rotation; it always yields a value for the page the getter reaches.
 */
val <S> Getter<S, PdfPage>.rotateDegrees: Getter<S, RotateTransformation> inline get() =
    this + PdfPage.rotateDegrees

/**
 * Through an iso the nullable contour stays a total PLens, so set(s, null) clears the contour on
 * the page inside s.
 */
val <S> PIso<S, S, PdfPage, PdfPage>.nullableDetectedContour: PLens<S, S, CropTransformation?, CropTransformation?> inline get() =
    this + PdfPage.nullableDetectedContour

val <S> PLens<S, S, PdfPage, PdfPage>.nullableDetectedContour: PLens<S, S, CropTransformation?, CropTransformation?> inline get() =
    this + PdfPage.nullableDetectedContour

val <S> POptional<S, S, PdfPage, PdfPage>.nullableDetectedContour: POptional<S, S, CropTransformation?, CropTransformation?> inline get() =
    this + PdfPage.nullableDetectedContour

val <S> PPrism<S, S, PdfPage, PdfPage>.nullableDetectedContour: POptional<S, S, CropTransformation?, CropTransformation?> inline get() =
    this + PdfPage.nullableDetectedContour

val <S> Getter<S, PdfPage>.nullableDetectedContour: Getter<S, CropTransformation?> inline get() =
    this + PdfPage.nullableDetectedContour

/**
 * Lens variants for the filter can both add and remove a filter on the page the outer optic
 * reaches.
 */
val <S> PIso<S, S, PdfPage, PdfPage>.nullableFilter: PLens<S, S, FilterTransformation?, FilterTransformation?> inline get() =
    this + PdfPage.nullableFilter

val <S> PLens<S, S, PdfPage, PdfPage>.nullableFilter: PLens<S, S, FilterTransformation?, FilterTransformation?> inline get() =
    this + PdfPage.nullableFilter

val <S> POptional<S, S, PdfPage, PdfPage>.nullableFilter: POptional<S, S, FilterTransformation?, FilterTransformation?> inline get() =
    this + PdfPage.nullableFilter

val <S> PPrism<S, S, PdfPage, PdfPage>.nullableFilter: POptional<S, S, FilterTransformation?, FilterTransformation?> inline get() =
    this + PdfPage.nullableFilter

/**
 * Reading the filter through a Getter gives null for pages without one, never a miss.
 */
val <S> Getter<S, PdfPage>.nullableFilter: Getter<S, FilterTransformation?> inline get() =
    this + PdfPage.nullableFilter
