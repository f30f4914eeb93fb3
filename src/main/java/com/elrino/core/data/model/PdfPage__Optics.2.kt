package com.elrino.core.data.model

import arrow.core.Tuple9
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

import com.elrino.core.processing.image.model.CropTransformation
import com.elrino.core.processing.image.model.FilterTransformation
import com.elrino.core.processing.image.model.RotateTransformation

/**
 * Converts a page to and from its nine fields by position, so the tuple order must match the
 * PdfPage constructor order exactly. Slots four and eight are both CropTransformation?, and slots
 * five and six are both Boolean. Swapping either pair still compiles but silently exchanges crop
 * with contour, or saved with cached. Converting a page to a tuple and back gives a page with the
 * same field values.
 */
val PdfPage.Companion.iso: PIso<PdfPage, PdfPage,
        Tuple9<PdfPageId, InternalImage, ProjectId, CropTransformation?, Boolean, Boolean, RotateTransformation, CropTransformation?, FilterTransformation?>,
        Tuple9<PdfPageId, InternalImage, ProjectId, CropTransformation?, Boolean, Boolean, RotateTransformation, CropTransformation?, FilterTransformation?>
        > inline get() = PIso(
    { pdfPage: PdfPage ->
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
    { tuple: Tuple9<PdfPageId, InternalImage, ProjectId, CropTransformation?, Boolean, Boolean, RotateTransformation, CropTransformation?, FilterTransformation?> ->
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
 * Each lens getter below builds a new optic on every access, because the getter is an inline
 * get(). Setting through a lens never mutates the page; it returns a copy with only that one field
 * replaced.
 */
val PdfPage.Companion.id: PLens<PdfPage, PdfPage, PdfPageId, PdfPageId> inline get() = PLens(
    { pdfPage: PdfPage -> pdfPage.id },
    { pdfPage: PdfPage, value: PdfPageId -> pdfPage.copy(id = value) })

val PdfPage.Companion.source: PLens<PdfPage, PdfPage, InternalImage, InternalImage> inline get() = PLens(
    { pdfPage: PdfPage -> pdfPage.source },
    { pdfPage: PdfPage, value: InternalImage -> pdfPage.copy(source = value) })

val PdfPage.Companion.belongTo: PLens<PdfPage, PdfPage, ProjectId, ProjectId> inline get() = PLens(
    { pdfPage: PdfPage -> pdfPage.belongTo },
    { pdfPage: PdfPage, value: ProjectId -> pdfPage.copy(belongTo = value) })

/**
 * Reads and writes the nullable crop itself. Setting null through this lens clears the crop, which
 * the non-null cropPdfPage optional cannot do. Reading gives null when no crop is present.
 */
val PdfPage.Companion.nullableCropPdfPage: PLens<PdfPage, PdfPage, CropTransformation?, CropTransformation?> inline get() = PLens(
    { pdfPage: PdfPage -> pdfPage.cropPdfPage },
    { pdfPage: PdfPage, value: CropTransformation? -> pdfPage.copy(cropPdfPage = value) })

val PdfPage.Companion.isSaved: PLens<PdfPage, PdfPage, Boolean, Boolean> inline get() = PLens(
    { pdfPage: PdfPage -> pdfPage.isSaved },
    { pdfPage: PdfPage, value: Boolean -> pdfPage.copy(isSaved = value) })

val PdfPage.Companion.isCached: PLens<PdfPage, PdfPage, Boolean, Boolean> inline get() = PLens(
    { pdfPage: PdfPage -> pdfPage.isCached },
    { pdfPage: PdfPage, value: Boolean -> pdfPage.copy(isCached = value) })

val PdfPage.Companion.rotateDegrees: PLens<PdfPage, PdfPage, RotateTransformation, RotateTransformation> inline get() = PLens(
    { pdfPage: PdfPage -> pdfPage.rotateDegrees },
    { pdfPage: PdfPage, value: RotateTransformation -> pdfPage.copy(rotateDegrees = value) })

/**
 * Nullable lens over the detected contour. It is the only optic in this set that can reset a
 * page's contour back to null.
 */
val PdfPage.Companion.nullableDetectedContour: PLens<PdfPage, PdfPage, CropTransformation?, CropTransformation?> inline get() = PLens(
    { pdfPage: PdfPage -> pdfPage.detectedContour },
    { pdfPage: PdfPage, value: CropTransformation? -> pdfPage.copy(detectedContour = value) })

/**
 * Named nullableFilter so it does not collide with the non-null filter optional below. Inside the
 * lambdas, pdfPage.filter resolves to the member property, not to these companion extensions.
 */
val PdfPage.Companion.nullableFilter: PLens<PdfPage, PdfPage, FilterTransformation?, FilterTransformation?> inline get() = PLens(
    { pdfPage: PdfPage -> pdfPage.filter },
    { pdfPage: PdfPage, value: FilterTransformation? -> pdfPage.copy(filter = value) })

// The optionals below only focus when the nullable field holds a value.
val PdfPage.Companion.cropPdfPage: POptional<PdfPage, PdfPage, CropTransformation, CropTransformation> inline get() = POptional(
    getOption = { pdfPage: PdfPage -> pdfPage.cropPdfPage.toOption() },
    set = { pdfPage: PdfPage, value: CropTransformation -> pdfPage.copy(cropPdfPage = value) })

/**
 * getOption yields None for a page without a contour, so modify leaves that page unchanged. The
 * set lambda copies the value in whether or not a contour was present.
 */
val PdfPage.Companion.detectedContour: POptional<PdfPage, PdfPage, CropTransformation, CropTransformation> inline get() = POptional(
    getOption = { pdfPage: PdfPage -> pdfPage.detectedContour.toOption() },
    set = { pdfPage: PdfPage, value: CropTransformation -> pdfPage.copy(detectedContour = value) })

/**
 * Same contract as detectedContour. On a page whose filter is null, modify returns the page
 * untouched, while set installs the given filter.
 */
val PdfPage.Companion.filter: POptional<PdfPage, PdfPage, FilterTransformation, FilterTransformation> inline get() = POptional(
    getOption = { pdfPage: PdfPage -> pdfPage.filter.toOption() },
    set = { pdfPage: PdfPage, value: FilterTransformation -> pdfPage.copy(filter = value) })

/**
 * Pages whose crop is null are skipped, because composition goes through the cropPdfPage optional.
 * For example, a setter over three pages where one has no crop updates only the other two.
 */
val <S> PSetter<S, S, PdfPage, PdfPage>.cropPdfPage: PSetter<S, S, CropTransformation, CropTransformation> inline get() = this + PdfPage.cropPdfPage

val <S> PTraversal<S, S, PdfPage, PdfPage>.cropPdfPage: PTraversal<S, S, CropTransformation, CropTransformation> inline get() = this + PdfPage.cropPdfPage

/**
 * Folding over pages with a null crop yields no element for them, not a null element. Use
 * nullableCropPdfPage to see the nulls.
 */
val <S> Fold<S, PdfPage>.cropPdfPage: Fold<S, CropTransformation> inline get() = this + PdfPage.cropPdfPage

val <S> PEvery<S, S, PdfPage, PdfPage>.cropPdfPage: PEvery<S, S, CropTransformation, CropTransformation> inline get() = this + PdfPage.cropPdfPage

val <S> PSetter<S, S, PdfPage, PdfPage>.detectedContour: PSetter<S, S, CropTransformation, CropTransformation> inline get() = this + PdfPage.detectedContour

val <S> PTraversal<S, S, PdfPage, PdfPage>.detectedContour: PTraversal<S, S, CropTransformation, CropTransformation> inline get() = this + PdfPage.detectedContour

val <S> Fold<S, PdfPage>.detectedContour: Fold<S, CropTransformation> inline get() = this + PdfPage.detectedContour

val <S> PEvery<S, S, PdfPage, PdfPage>.detectedContour: PEvery<S, S, CropTransformation, CropTransformation> inline get() = this + PdfPage.detectedContour

val <S> PSetter<S, S, PdfPage, PdfPage>.filter: PSetter<S, S, FilterTransformation, FilterTransformation> inline get() = this + PdfPage.filter

val <S> PTraversal<S, S, PdfPage, PdfPage>.filter: PTraversal<S, S, FilterTransformation, FilterTransformation> inline get() = this + PdfPage.filter

val <S> Fold<S, PdfPage>.filter: Fold<S, FilterTransformation> inline get() = this + PdfPage.filter

val <S> PEvery<S, S, PdfPage, PdfPage>.filter: PEvery<S, S, FilterTransformation, FilterTransformation> inline get() = this + PdfPage.filter

val <S> PSetter<S, S, PdfPage, PdfPage>.id: PSetter<S, S, PdfPageId, PdfPageId> inline get() = this + PdfPage.id

val <S> PTraversal<S, S, PdfPage, PdfPage>.id: PTraversal<S, S, PdfPageId, PdfPageId> inline get() = this + PdfPage.id

val <S> Fold<S, PdfPage>.id: Fold<S, PdfPageId> inline get() = this + PdfPage.id

val <S> PEvery<S, S, PdfPage, PdfPage>.id: PEvery<S, S, PdfPageId, PdfPageId> inline get() = this + PdfPage.id

val <S> PSetter<S, S, PdfPage, PdfPage>.source: PSetter<S, S, InternalImage, InternalImage> inline get() = this + PdfPage.source

val <S> PTraversal<S, S, PdfPage, PdfPage>.source: PTraversal<S, S, InternalImage, InternalImage> inline get() = this + PdfPage.source

val <S> Fold<S, PdfPage>.source: Fold<S, InternalImage> inline get() = this + PdfPage.source

val <S> PEvery<S, S, PdfPage, PdfPage>.source: PEvery<S, S, InternalImage, InternalImage> inline get() = this + PdfPage.source

val <S> PSetter<S, S, PdfPage, PdfPage>.belongTo: PSetter<S, S, ProjectId, ProjectId> inline get() = this + PdfPage.belongTo

val <S> PTraversal<S, S, PdfPage, PdfPage>.belongTo: PTraversal<S, S, ProjectId, ProjectId> inline get() = this + PdfPage.belongTo

val <S> Fold<S, PdfPage>.belongTo: Fold<S, ProjectId> inline get() = this + PdfPage.belongTo

val <S> PEvery<S, S, PdfPage, PdfPage>.belongTo: PEvery<S, S, ProjectId, ProjectId> inline get() = this + PdfPage.belongTo

/**
 * Unlike cropPdfPage, this reaches every page and can write null into each one.
 */
val <S> PSetter<S, S, PdfPage, PdfPage>.nullableCropPdfPage: PSetter<S, S, CropTransformation?, CropTransformation?> inline get() = this + PdfPage.nullableCropPdfPage

val <S> PTraversal<S, S, PdfPage, PdfPage>.nullableCropPdfPage: PTraversal<S, S, CropTransformation?, CropTransformation?> inline get() = this + PdfPage.nullableCropPdfPage

val <S> Fold<S, PdfPage>.nullableCropPdfPage: Fold<S, CropTransformation?> inline get() = this + PdfPage.nullableCropPdfPage

val <S> PEvery<S, S, PdfPage, PdfPage>.nullableCropPdfPage: PEvery<S, S, CropTransformation?, CropTransformation?> inline get() = this + PdfPage.nullableCropPdfPage

val <S> PSetter<S, S, PdfPage, PdfPage>.isSaved: PSetter<S, S, Boolean, Boolean> inline get() = this + PdfPage.isSaved

val <S> PTraversal<S, S, PdfPage, PdfPage>.isSaved: PTraversal<S, S, Boolean, Boolean> inline get() = this + PdfPage.isSaved

val <S> Fold<S, PdfPage>.isSaved: Fold<S, Boolean> inline get() = this + PdfPage.isSaved

val <S> PEvery<S, S, PdfPage, PdfPage>.isSaved: PEvery<S, S, Boolean, Boolean> inline get() = this + PdfPage.isSaved

val <S> PSetter<S, S, PdfPage, PdfPage>.isCached: PSetter<S, S, Boolean, Boolean> inline get() = this + PdfPage.isCached

val <S> PTraversal<S, S, PdfPage, PdfPage>.isCached: PTraversal<S, S, Boolean, Boolean> inline get() = this + PdfPage.isCached

val <S> Fold<S, PdfPage>.isCached: Fold<S, Boolean> inline get() = this + PdfPage.isCached

val <S> PEvery<S, S, PdfPage, PdfPage>.isCached: PEvery<S, S, Boolean, Boolean> inline get() = this + PdfPage.isCached

val <S> PSetter<S, S, PdfPage, PdfPage>.rotateDegrees: PSetter<S, S, RotateTransformation, RotateTransformation> inline get() =
    this + PdfPage.rotateDegrees

val <S> PTraversal<S, S, PdfPage, PdfPage>.rotateDegrees: PTraversal<S, S, RotateTransformation, RotateTransformation> inline get() =
    this + PdfPage.rotateDegrees

val <S> Fold<S, PdfPage>.rotateDegrees: Fold<S, RotateTransformation> inline get() =
    this + PdfPage.rotateDegrees

val <S> PEvery<S, S, PdfPage, PdfPage>.rotateDegrees: PEvery<S, S, RotateTransformation, RotateTransformation> inline get() =
    this + PdfPage.rotateDegrees

val <S> PSetter<S, S, PdfPage, PdfPage>.nullableDetectedContour: PSetter<S, S, CropTransformation?, CropTransformation?> inline get() =
    this + PdfPage.nullableDetectedContour

val <S> PTraversal<S, S, PdfPage, PdfPage>.nullableDetectedContour: PTraversal<S, S, CropTransformation?, CropTransformation?> inline get() =
    this + PdfPage.nullableDetectedContour

val <S> Fold<S, PdfPage>.nullableDetectedContour: Fold<S, CropTransformation?> inline get() =
    this + PdfPage.nullableDetectedContour

val <S> PEvery<S, S, PdfPage, PdfPage>.nullableDetectedContour: PEvery<S, S, CropTransformation?, CropTransformation?> inline get() =
    this + PdfPage.nullableDetectedContour

val <S> PSetter<S, S, PdfPage, PdfPage>.nullableFilter: PSetter<S, S, FilterTransformation?, FilterTransformation?> inline get() =
    this + PdfPage.nullableFilter

val <S> PTraversal<S, S, PdfPage, PdfPage>.nullableFilter: PTraversal<S, S, FilterTransformation?, FilterTransformation?> inline get() =
    this + PdfPage.nullableFilter

val <S> Fold<S, PdfPage>.nullableFilter: Fold<S, FilterTransformation?> inline get() =
    this + PdfPage.nullableFilter

val <S> PEvery<S, S, PdfPage, PdfPage>.nullableFilter: PEvery<S, S, FilterTransformation?, FilterTransformation?> inline get() =
    this + PdfPage.nullableFilter

/**
 * Composing with the cropPdfPage optional turns the result into a POptional even when the outer
 * optic is an iso or a lens, because the crop may be absent.
 */
val <S> PIso<S, S, PdfPage, PdfPage>.cropPdfPage: POptional<S, S, CropTransformation, CropTransformation> inline get() = this + PdfPage.cropPdfPage

val <S> PLens<S, S, PdfPage, PdfPage>.cropPdfPage: POptional<S, S, CropTransformation, CropTransformation> inline get() = this + PdfPage.cropPdfPage

val <S> POptional<S, S, PdfPage, PdfPage>.cropPdfPage: POptional<S, S, CropTransformation, CropTransformation> inline get() = this + PdfPage.cropPdfPage

/**
 * A prism may fail to match its source, so composing it with any PdfPage optic yields a POptional.
 * The same holds for the POptional receiver.
 */
val <S> PPrism<S, S, PdfPage, PdfPage>.cropPdfPage: POptional<S, S, CropTransformation, CropTransformation> inline get() = this + PdfPage.cropPdfPage

val <S> PIso<S, S, PdfPage, PdfPage>.detectedContour: POptional<S, S, CropTransformation, CropTransformation> inline get() = this + PdfPage.detectedContour

val <S> PLens<S, S, PdfPage, PdfPage>.detectedContour: POptional<S, S, CropTransformation, CropTransformation> inline get() = this + PdfPage.detectedContour

val <S> POptional<S, S, PdfPage, PdfPage>.detectedContour: POptional<S, S, CropTransformation, CropTransformation> inline get() = this + PdfPage.detectedContour

val <S> PPrism<S, S, PdfPage, PdfPage>.detectedContour: POptional<S, S, CropTransformation, CropTransformation> inline get() = this + PdfPage.detectedContour

val <S> PIso<S, S, PdfPage, PdfPage>.filter: POptional<S, S, FilterTransformation, FilterTransformation> inline get() = this + PdfPage.filter

val <S> PLens<S, S, PdfPage, PdfPage>.filter: POptional<S, S, FilterTransformation, FilterTransformation> inline get() = this + PdfPage.filter

val <S> POptional<S, S, PdfPage, PdfPage>.filter: POptional<S, S, FilterTransformation, FilterTransformation> inline get() = this + PdfPage.filter

val <S> PPrism<S, S, PdfPage, PdfPage>.filter: POptional<S, S, FilterTransformation, FilterTransformation> inline get() = this + PdfPage.filter

/**
 * An iso or a lens composed with a PdfPage lens stays a lens, because both always focus.
 */
val <S> PIso<S, S, PdfPage, PdfPage>.id: PLens<S, S, PdfPageId, PdfPageId> inline get() = this + PdfPage.id

val <S> PLens<S, S, PdfPage, PdfPage>.id: PLens<S, S, PdfPageId, PdfPageId> inline get() = this + PdfPage.id

/**
 * The result is only an optional because the outer optic may miss. Every PdfPage it does reach has
 * an id.
 */
val <S> POptional<S, S, PdfPage, PdfPage>.id: POptional<S, S, PdfPageId, PdfPageId> inline get() = this + PdfPage.id

val <S> PPrism<S, S, PdfPage, PdfPage>.id: POptional<S, S, PdfPageId, PdfPageId> inline get() = this + PdfPage.id

/**
 * Getter compositions exist only for the lens-based fields. A Getter must always produce a value,
 * so the cropPdfPage, detectedContour and filter optionals have none.
 */
val <S> Getter<S, PdfPage>.id: Getter<S, PdfPageId> inline get() = this + PdfPage.id

val <S> PIso<S, S, PdfPage, PdfPage>.source: PLens<S, S, InternalImage, InternalImage> inline get() = this + PdfPage.source

val <S> PLens<S, S, PdfPage, PdfPage>.source: PLens<S, S, InternalImage, InternalImage> inline get() = this + PdfPage.source

val <S> POptional<S, S, PdfPage, PdfPage>.source: POptional<S, S, InternalImage, InternalImage> inline get() = this + PdfPage.source

val <S> PPrism<S, S, PdfPage, PdfPage>.source: POptional<S, S, InternalImage, InternalImage> inline get() = this + PdfPage.source

val <S> Getter<S, PdfPage>.source: Getter<S, InternalImage> inline get() = this + PdfPage.source

val <S> PIso<S, S, PdfPage, PdfPage>.belongTo: PLens<S, S, ProjectId, ProjectId> inline get() = this + PdfPage.belongTo

val <S> PLens<S, S, PdfPage, PdfPage>.belongTo: PLens<S, S, ProjectId, ProjectId> inline get() = this + PdfPage.belongTo

val <S> POptional<S, S, PdfPage, PdfPage>.belongTo: POptional<S, S, ProjectId, ProjectId> inline get() = this + PdfPage.belongTo

val <S> PPrism<S, S, PdfPage, PdfPage>.belongTo: POptional<S, S, ProjectId, ProjectId> inline get() = this + PdfPage.belongTo

val <S> Getter<S, PdfPage>.belongTo: Getter<S, ProjectId> inline get() = this + PdfPage.belongTo

/**
 * Composed lens that can both read and clear the crop through an outer iso or lens.
 */
val <S> PIso<S, S, PdfPage, PdfPage>.nullableCropPdfPage: PLens<S, S, CropTransformation?, CropTransformation?> inline get() = this + PdfPage.nullableCropPdfPage

val <S> PLens<S, S, PdfPage, PdfPage>.nullableCropPdfPage: PLens<S, S, CropTransformation?, CropTransformation?> inline get() = this + PdfPage.nullableCropPdfPage

val <S> POptional<S, S, PdfPage, PdfPage>.nullableCropPdfPage: POptional<S, S, CropTransformation?, CropTransformation?> inline get() = this + PdfPage.nullableCropPdfPage

val <S> PPrism<S, S, PdfPage, PdfPage>.nullableCropPdfPage: POptional<S, S, CropTransformation?, CropTransformation?> inline get() = this + PdfPage.nullableCropPdfPage

/**
 * Reading through this getter returns null when the page has no crop. It does not skip the page,
 * unlike the Fold over cropPdfPage.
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
 * Rotation is non-null in PdfPage, so composing with an iso or lens keeps a full lens.
 */
val <S> PIso<S, S, PdfPage, PdfPage>.rotateDegrees: PLens<S, S, RotateTransformation, RotateTransformation> inline get() =
    this + PdfPage.rotateDegrees

val <S> PLens<S, S, PdfPage, PdfPage>.rotateDegrees: PLens<S, S, RotateTransformation, RotateTransformation> inline get() =
    this + PdfPage.rotateDegrees

val <S> POptional<S, S, PdfPage, PdfPage>.rotateDegrees: POptional<S, S, RotateTransformation, RotateTransformation> inline get() =
    this + PdfPage.rotateDegrees

val <S> PPrism<S, S, PdfPage, PdfPage>.rotateDegrees: POptional<S, S, RotateTransformation, RotateTransformation> inline get() =
    this + PdfPage.rotateDegrees

val <S> Getter<S, PdfPage>.rotateDegrees: Getter<S, RotateTransformation> inline get() =
    this + PdfPage.rotateDegrees

/**
 * Composed nullable contour lens. Setting null here clears the contour on the focused page.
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
 * Composed nullable filter lens. It can remove a filter, which the non-null filter optional
 * cannot.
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
 * Returns null for a page without a filter instead of skipping it.
 */
val <S> Getter<S, PdfPage>.nullableFilter: Getter<S, FilterTransformation?> inline get() =
    this + PdfPage.nullableFilter
