/*
 * Turns page queries into flows of page models that re-emit on each change notification,
 * converting every row through one public mapper that renames columns such as project_id to
 * belongTo.
 */
package com.elrino.core.data.source.local.database.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import com.elrino.core.data.model.PdfPage
import com.elrino.core.data.source.local.database.Pdf_page
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlin.coroutines.CoroutineContext

/**
 * Each emission maps the whole fresh list in order; no rows give an empty list.
 */
fun Query<Pdf_page>.mapToPdfPages(context: CoroutineContext): Flow<List<PdfPage>> =
    asFlow().mapToList(context).map { list -> list.map { it.toPdfPage() } }

/**
 * Maps a row to the page model field by field.
 */
fun Pdf_page.toPdfPage(): PdfPage = PdfPage(
    id = id,
    source = source,
    belongTo = project_id,
    cropPdfPage = crop,
    isSaved = is_saved,
    isCached = is_cached,
    rotateDegrees = rotation_degrees,
    detectedContour = detectedContour,
    filter = filter,
)
