package com.elrino.core.data.model

import arrow.core.Tuple6
import arrow.optics.Fold
import arrow.optics.Getter
import arrow.optics.PEvery
import arrow.optics.PIso
import arrow.optics.PLens
import arrow.optics.POptional
import arrow.optics.PPrism
import arrow.optics.PSetter
import arrow.optics.PTraversal
import kotlinx.collections.immutable.PersistentList
import kotlinx.datetime.Instant

/**
 * This function generates a [PIso] that zooms in on [PdfProject]
 */
inline val PdfProject.Companion.iso: PIso<PdfProject, PdfProject, Tuple6<ProjectId, String, Boolean, PersistentList<PdfPage>, Instant, Instant>, Tuple6<ProjectId, String, Boolean, PersistentList<PdfPage>, Instant, Instant>> inline get() = PIso(
   get = { pdfProject: PdfProject -> Tuple6(pdfProject.id, pdfProject.name, pdfProject.isSaved, pdfProject.pages, pdfProject.createdAt, pdfProject.updatedAt) },
   reverseGet = { tuple: Tuple6<ProjectId, String, Boolean, PersistentList<PdfPage>, Instant, Instant> -> PdfProject(tuple.first, tuple.second, tuple.third, tuple.fourth, tuple.fifth, tuple.sixth) }
)

/**
 * This function generates a [PLens] that zooms in on [id] of [PdfProject]
 */
inline val PdfProject.Companion.id: PLens<PdfProject, PdfProject, ProjectId, ProjectId> inline get() = PLens(
   get = { pdfProject: PdfProject -> pdfProject.id },
   set = { pdfProject: PdfProject, value: ProjectId -> pdfProject.copy(id = value) }
)

/**
 * This function generates a [PLens] that zooms in on [name] of [PdfProject]
 */
inline val PdfProject.Companion.name: PLens<PdfProject, PdfProject, String, String> inline get() = PLens(
   get = { pdfProject: PdfProject -> pdfProject.name },
   set = { pdfProject: PdfProject, value: String -> pdfProject.copy(name = value) }
)

/**
 * This function generates a [PLens] that zooms in on [isSaved] of [PdfProject]
 */
inline val PdfProject.Companion.isSaved: PLens<PdfProject, PdfProject, Boolean, Boolean> inline get() = PLens(
   get = { pdfProject: PdfProject -> pdfProject.isSaved },
   set = { pdfProject: PdfProject, value: Boolean -> pdfProject.copy(isSaved = value) }
)

/**
 * This function generates a [PLens] that zooms in on [pages] of [PdfProject]
 */
inline val PdfProject.Companion.pages: PLens<PdfProject, PdfProject, PersistentList<PdfPage>, PersistentList<PdfPage>> inline get() = PLens(
   get = { pdfProject: PdfProject -> pdfProject.pages },
   set = { pdfProject: PdfProject, value: PersistentList<PdfPage> -> pdfProject.copy(pages = value) }
)

/**
 * This function generates a [PLens] that zooms in on [createdAt] of [PdfProject]
 */
inline val PdfProject.Companion.createdAt: PLens<PdfProject, PdfProject, Instant, Instant> inline get() = PLens(
   get = { pdfProject: PdfProject -> pdfProject.createdAt },
   set = { pdfProject: PdfProject, value: Instant -> pdfProject.copy(createdAt = value) }
)

/**
 * This function generates a [PLens] that zooms in on [updatedAt] of [PdfProject]
 */
inline val PdfProject.Companion.updatedAt: PLens<PdfProject, PdfProject, Instant, Instant> inline get() = PLens(
   get = { pdfProject: PdfProject -> pdfProject.updatedAt },
   set = { pdfProject: PdfProject, value: Instant -> pdfProject.copy(updatedAt = value) }
)

/**
 * This function generates a [PLens] that zooms in on [id] of [PdfProject]
 */
inline val <S> PIso<S, S, PdfProject, PdfProject>.id: PLens<S, S, ProjectId, ProjectId> inline get() = this + PdfProject.id

/**
 * This function generates a [PLens] that zooms in on [id] of [PdfProject]
 */
inline val <S> PLens<S, S, PdfProject, PdfProject>.id: PLens<S, S, ProjectId, ProjectId> inline get() = this + PdfProject.id

/**
 * This function generates a [POptional] that zooms in on [id] of [PdfProject]
 */
inline val <S> POptional<S, S, PdfProject, PdfProject>.id: POptional<S, S, ProjectId, ProjectId> inline get() = this + PdfProject.id

/**
 * This function generates a [POptional] that zooms in on [id] of [PdfProject]
 */
inline val <S> PPrism<S, S, PdfProject, PdfProject>.id: POptional<S, S, ProjectId, ProjectId> inline get() = this + PdfProject.id

/**
 * This function generates a [Getter] that zooms in on [id] of [PdfProject]
 */
inline val <S> Getter<S, PdfProject>.id: Getter<S, ProjectId> inline get() = this + PdfProject.id

/**
 * This function generates a [PSetter] that zooms in on [id] of [PdfProject]
 */
inline val <S> PSetter<S, S, PdfProject, PdfProject>.id: PSetter<S, S, ProjectId, ProjectId> inline get() = this + PdfProject.id

/**
 * This function generates a [PTraversal] that zooms in on [id] of [PdfProject]
 */
inline val <S> PTraversal<S, S, PdfProject, PdfProject>.id: PTraversal<S, S, ProjectId, ProjectId> inline get() = this + PdfProject.id

/**
 * This function generates a [Fold] that zooms in on [id] of [PdfProject]
 */
inline val <S> Fold<S, PdfProject>.id: Fold<S, ProjectId> inline get() = this + PdfProject.id

/**
 * This function generates a [PEvery] that zooms in on [id] of [PdfProject]
 */
inline val <S> PEvery<S, S, PdfProject, PdfProject>.id: PEvery<S, S, ProjectId, ProjectId> inline get() = this + PdfProject.id

/**
 * This function generates a [PLens] that zooms in on [name] of [PdfProject]
 */
inline val <S> PIso<S, S, PdfProject, PdfProject>.name: PLens<S, S, String, String> inline get() = this + PdfProject.name

/**
 * This function generates a [PLens] that zooms in on [name] of [PdfProject]
 */
inline val <S> PLens<S, S, PdfProject, PdfProject>.name: PLens<S, S, String, String> inline get() = this + PdfProject.name

/**
 * This function generates a [POptional] that zooms in on [name] of [PdfProject]
 */
inline val <S> POptional<S, S, PdfProject, PdfProject>.name: POptional<S, S, String, String> inline get() = this + PdfProject.name

/**
 * This function generates a [POptional] that zooms in on [name] of [PdfProject]
 */
inline val <S> PPrism<S, S, PdfProject, PdfProject>.name: POptional<S, S, String, String> inline get() = this + PdfProject.name

/**
 * This function generates a [Getter] that zooms in on [name] of [PdfProject]
 */
inline val <S> Getter<S, PdfProject>.name: Getter<S, String> inline get() = this + PdfProject.name

/**
 * This function generates a [PSetter] that zooms in on [name] of [PdfProject]
 */
inline val <S> PSetter<S, S, PdfProject, PdfProject>.name: PSetter<S, S, String, String> inline get() = this + PdfProject.name

/**
 * This function generates a [PTraversal] that zooms in on [name] of [PdfProject]
 */
inline val <S> PTraversal<S, S, PdfProject, PdfProject>.name: PTraversal<S, S, String, String> inline get() = this + PdfProject.name

/**
 * This function generates a [Fold] that zooms in on [name] of [PdfProject]
 */
inline val <S> Fold<S, PdfProject>.name: Fold<S, String> inline get() = this + PdfProject.name

/**
 * This function generates a [PEvery] that zooms in on [name] of [PdfProject]
 */
inline val <S> PEvery<S, S, PdfProject, PdfProject>.name: PEvery<S, S, String, String> inline get() = this + PdfProject.name

/**
 * This function generates a [PLens] that zooms in on [isSaved] of [PdfProject]
 */
inline val <S> PIso<S, S, PdfProject, PdfProject>.isSaved: PLens<S, S, Boolean, Boolean> inline get() = this + PdfProject.isSaved

/**
 * This function generates a [PLens] that zooms in on [isSaved] of [PdfProject]
 */
inline val <S> PLens<S, S, PdfProject, PdfProject>.isSaved: PLens<S, S, Boolean, Boolean> inline get() = this + PdfProject.isSaved

/**
 * This function generates a [POptional] that zooms in on [isSaved] of [PdfProject]
 */
inline val <S> POptional<S, S, PdfProject, PdfProject>.isSaved: POptional<S, S, Boolean, Boolean> inline get() = this + PdfProject.isSaved

/**
 * This function generates a [POptional] that zooms in on [isSaved] of [PdfProject]
 */
inline val <S> PPrism<S, S, PdfProject, PdfProject>.isSaved: POptional<S, S, Boolean, Boolean> inline get() = this + PdfProject.isSaved

/**
 * This function generates a [Getter] that zooms in on [isSaved] of [PdfProject]
 */
inline val <S> Getter<S, PdfProject>.isSaved: Getter<S, Boolean> inline get() = this + PdfProject.isSaved

/**
 * This function generates a [PSetter] that zooms in on [isSaved] of [PdfProject]
 */
inline val <S> PSetter<S, S, PdfProject, PdfProject>.isSaved: PSetter<S, S, Boolean, Boolean> inline get() = this + PdfProject.isSaved

/**
 * This function generates a [PTraversal] that zooms in on [isSaved] of [PdfProject]
 */
inline val <S> PTraversal<S, S, PdfProject, PdfProject>.isSaved: PTraversal<S, S, Boolean, Boolean> inline get() = this + PdfProject.isSaved

/**
 * This function generates a [Fold] that zooms in on [isSaved] of [PdfProject]
 */
inline val <S> Fold<S, PdfProject>.isSaved: Fold<S, Boolean> inline get() = this + PdfProject.isSaved

/**
 * This function generates a [PEvery] that zooms in on [isSaved] of [PdfProject]
 */
inline val <S> PEvery<S, S, PdfProject, PdfProject>.isSaved: PEvery<S, S, Boolean, Boolean> inline get() = this + PdfProject.isSaved

/**
 * This function generates a [PLens] that zooms in on [pages] of [PdfProject]
 */
inline val <S> PIso<S, S, PdfProject, PdfProject>.pages: PLens<S, S, PersistentList<PdfPage>, PersistentList<PdfPage>> inline get() = this + PdfProject.pages

/**
 * This function generates a [PLens] that zooms in on [pages] of [PdfProject]
 */
inline val <S> PLens<S, S, PdfProject, PdfProject>.pages: PLens<S, S, PersistentList<PdfPage>, PersistentList<PdfPage>> inline get() = this + PdfProject.pages

/**
 * This function generates a [POptional] that zooms in on [pages] of [PdfProject]
 */
inline val <S> POptional<S, S, PdfProject, PdfProject>.pages: POptional<S, S, PersistentList<PdfPage>, PersistentList<PdfPage>> inline get() = this + PdfProject.pages

/**
 * This function generates a [POptional] that zooms in on [pages] of [PdfProject]
 */
inline val <S> PPrism<S, S, PdfProject, PdfProject>.pages: POptional<S, S, PersistentList<PdfPage>, PersistentList<PdfPage>> inline get() = this + PdfProject.pages

/**
 * This function generates a [Getter] that zooms in on [pages] of [PdfProject]
 */
inline val <S> Getter<S, PdfProject>.pages: Getter<S, PersistentList<PdfPage>> inline get() = this + PdfProject.pages

/**
 * This function generates a [PSetter] that zooms in on [pages] of [PdfProject]
 */
inline val <S> PSetter<S, S, PdfProject, PdfProject>.pages: PSetter<S, S, PersistentList<PdfPage>, PersistentList<PdfPage>> inline get() = this + PdfProject.pages

/**
 * This function generates a [PTraversal] that zooms in on [pages] of [PdfProject]
 */
inline val <S> PTraversal<S, S, PdfProject, PdfProject>.pages: PTraversal<S, S, PersistentList<PdfPage>, PersistentList<PdfPage>> inline get() = this + PdfProject.pages

/**
 * This function generates a [Fold] that zooms in on [pages] of [PdfProject]
 */
inline val <S> Fold<S, PdfProject>.pages: Fold<S, PersistentList<PdfPage>> inline get() = this + PdfProject.pages

/**
 * This function generates a [PEvery] that zooms in on [pages] of [PdfProject]
 */
inline val <S> PEvery<S, S, PdfProject, PdfProject>.pages: PEvery<S, S, PersistentList<PdfPage>, PersistentList<PdfPage>> inline get() = this + PdfProject.pages

/**
 * This function generates a [PLens] that zooms in on [createdAt] of [PdfProject]
 */
inline val <S> PIso<S, S, PdfProject, PdfProject>.createdAt: PLens<S, S, Instant, Instant> inline get() = this + PdfProject.createdAt

/**
 * This function generates a [PLens] that zooms in on [createdAt] of [PdfProject]
 */
inline val <S> PLens<S, S, PdfProject, PdfProject>.createdAt: PLens<S, S, Instant, Instant> inline get() = this + PdfProject.createdAt

/**
 * This function generates a [POptional] that zooms in on [createdAt] of [PdfProject]
 */
inline val <S> POptional<S, S, PdfProject, PdfProject>.createdAt: POptional<S, S, Instant, Instant> inline get() = this + PdfProject.createdAt

/**
 * This function generates a [POptional] that zooms in on [createdAt] of [PdfProject]
 */
inline val <S> PPrism<S, S, PdfProject, PdfProject>.createdAt: POptional<S, S, Instant, Instant> inline get() = this + PdfProject.createdAt

/**
 * This function generates a [Getter] that zooms in on [createdAt] of [PdfProject]
 */
inline val <S> Getter<S, PdfProject>.createdAt: Getter<S, Instant> inline get() = this + PdfProject.createdAt

/**
 * This function generates a [PSetter] that zooms in on [createdAt] of [PdfProject]
 */
inline val <S> PSetter<S, S, PdfProject, PdfProject>.createdAt: PSetter<S, S, Instant, Instant> inline get() = this + PdfProject.createdAt

/**
 * This function generates a [PTraversal] that zooms in on [createdAt] of [PdfProject]
 */
inline val <S> PTraversal<S, S, PdfProject, PdfProject>.createdAt: PTraversal<S, S, Instant, Instant> inline get() = this + PdfProject.createdAt

/**
 * This function generates a [Fold] that zooms in on [createdAt] of [PdfProject]
 */
inline val <S> Fold<S, PdfProject>.createdAt: Fold<S, Instant> inline get() = this + PdfProject.createdAt

/**
 * This function generates a [PEvery] that zooms in on [createdAt] of [PdfProject]
 */
inline val <S> PEvery<S, S, PdfProject, PdfProject>.createdAt: PEvery<S, S, Instant, Instant> inline get() = this + PdfProject.createdAt

/**
 * This function generates a [PLens] that zooms in on [updatedAt] of [PdfProject]
 */
inline val <S> PIso<S, S, PdfProject, PdfProject>.updatedAt: PLens<S, S, Instant, Instant> inline get() = this + PdfProject.updatedAt

/**
 * This function generates a [PLens] that zooms in on [updatedAt] of [PdfProject]
 */
inline val <S> PLens<S, S, PdfProject, PdfProject>.updatedAt: PLens<S, S, Instant, Instant> inline get() = this + PdfProject.updatedAt

/**
 * This function generates a [POptional] that zooms in on [updatedAt] of [PdfProject]
 */
inline val <S> POptional<S, S, PdfProject, PdfProject>.updatedAt: POptional<S, S, Instant, Instant> inline get() = this + PdfProject.updatedAt

/**
 * This function generates a [POptional] that zooms in on [updatedAt] of [PdfProject]
 */
inline val <S> PPrism<S, S, PdfProject, PdfProject>.updatedAt: POptional<S, S, Instant, Instant> inline get() = this + PdfProject.updatedAt

/**
 * This function generates a [Getter] that zooms in on [updatedAt] of [PdfProject]
 */
inline val <S> Getter<S, PdfProject>.updatedAt: Getter<S, Instant> inline get() = this + PdfProject.updatedAt

/**
 * This function generates a [PSetter] that zooms in on [updatedAt] of [PdfProject]
 */
inline val <S> PSetter<S, S, PdfProject, PdfProject>.updatedAt: PSetter<S, S, Instant, Instant> inline get() = this + PdfProject.updatedAt

/**
 * This function generates a [PTraversal] that zooms in on [updatedAt] of [PdfProject]
 */
inline val <S> PTraversal<S, S, PdfProject, PdfProject>.updatedAt: PTraversal<S, S, Instant, Instant> inline get() = this + PdfProject.updatedAt

/**
 * This function generates a [Fold] that zooms in on [updatedAt] of [PdfProject]
 */
inline val <S> Fold<S, PdfProject>.updatedAt: Fold<S, Instant> inline get() = this + PdfProject.updatedAt

/**
 * This function generates a [PEvery] that zooms in on [updatedAt] of [PdfProject]
 */
inline val <S> PEvery<S, S, PdfProject, PdfProject>.updatedAt: PEvery<S, S, Instant, Instant> inline get() = this + PdfProject.updatedAt
