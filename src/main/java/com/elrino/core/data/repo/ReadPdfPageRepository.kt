/*
 * Reads PDF pages from the SQLDelight page queries, either as a live list for one project or as a
 * single page by id, with work done on the dispatcher named Default. A single-page lookup returns
 * an Either instead of throwing when no row matches.
 */
package com.elrino.core.data.repo

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import com.elrino.core.data.model.PdfPage
import com.elrino.core.data.model.PdfPageId
import com.elrino.core.data.model.ProjectId
import com.elrino.core.data.source.local.database.Pdf_pageQueries
import com.elrino.core.data.source.local.database.sqldelight.mapToPdfPages
import com.elrino.core.data.source.local.database.sqldelight.toPdfPage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

@Single
class ReadPdfPageRepository(
  @Named("Default") private val dispatcher: CoroutineDispatcher,
  private val pdfPageQueries: Pdf_pageQueries,
) {

  fun getAllPageById(id: ProjectId): Flow<List<PdfPage>> = pdfPageQueries.run {
    selectByProjectId(id)
      .mapToPdfPages(dispatcher)
  }

  internal suspend fun getPageBy(pageId: PdfPageId): Either<Exception, PdfPage> = withContext(dispatcher) {
    either {
      val pdfPage = pdfPageQueries.selectById(pageId)
        .executeAsOneOrNull()
        ?.toPdfPage()
      // The exception is returned as the Left value and is not thrown. A non-null page falls
      // through and is returned as Right.
      ensureNotNull(pdfPage) { IllegalArgumentException("Pdf_page with id $pageId not found") }
      pdfPage
    }
  }
}
