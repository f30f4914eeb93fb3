/*
 * Saves a list of PDF pages on the repository's dispatcher, passing savePdfPages a semaphore sized
 * by the parallelism argument.
 */
package com.elrino.core.data.repo

import arrow.core.Either
import com.elrino.core.data.model.PdfPage
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext

private suspend fun WritePdfPageRepository.savePagesInParallel(
    parallelism: Int,
    pdfPages: List<PdfPage>,
): Either<Exception, Unit> = coroutineScope {
    // Limits how many pages are saved at the same time
    val semaphore = Semaphore(permits = parallelism)
    withContext(dispatcher) { savePdfPages(pdfPages, semaphore) }
}
