/*
 * Processes unsaved pages concurrently under the semaphore, records all their new sources in one
 * transaction, then deletes the old source files.
 */
package com.elrino.core.data.repo

import arrow.core.Either
import arrow.core.flattenOrAccumulate
import arrow.core.raise.either
import com.elrino.core.data.model.PdfPage
import com.elrino.core.util.CompositeException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore

internal suspend fun WritePdfPageRepository.savePdfPages(
  pdfPages: List<PdfPage>,
  semaphore: Semaphore,
): Either<Exception, Unit> =
  coroutineScope {
    either {
      val unsaved = pdfPages.filter { !it.isSaved }
      // If any page fails, all failures are gathered into one CompositeException and nothing is
      // written.
      val pagesAndNewSource =
        unsaved
          .map { async { processPage(semaphore, it) } }
          .awaitAll()
          .flattenOrAccumulate()
          .mapLeft { CompositeException("savePdfPages@step1", it) }
          .bind()
      // Only an IllegalStateException becomes a Left; other exceptions propagate.
      Either
        .catchOrThrow<IllegalStateException, Unit> {
          database.transaction {
            updateSavedPages(pagesAndNewSource)
          }
        }.bind()
      // The delete results are ignored.
      unsaved
        .map { async { deleteOldSource(it.source) } }
        .awaitAll()
    }
  }
