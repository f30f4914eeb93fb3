package com.elrino.core.data.repo

import com.elrino.core.data.model.PdfPage
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

// The semaphore bounds how many pages are processed at the same time.
internal suspend fun WritePdfPageRepository.processPage(
  semaphore: Semaphore,
  page: PdfPage,
) = semaphore.withPermit { getProcessedSource(page) }
