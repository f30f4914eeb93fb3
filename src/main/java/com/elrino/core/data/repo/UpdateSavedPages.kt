/*
 * Writes each page's new internal image through updateSaveInternal, one query per pair, in list
 * order.
 */
package com.elrino.core.data.repo

import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.PdfPageId

internal fun WritePdfPageRepository.updateSavedPages(
  pagesAndNewSource: List<Pair<PdfPageId, InternalImage>>,
) {
  pagesAndNewSource.forEach { (pageId, newSource) ->
    pdfPageQueries.updateSaveInternal(newSource, pageId)
  }
}
