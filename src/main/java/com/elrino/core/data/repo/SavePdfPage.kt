/*
 * Renders a page's final look, moves the result into the permanent folder for the page's belongTo,
 * and records the new location; transform or move failures are raised.
 */
package com.elrino.core.data.repo

import arrow.core.raise.Raise
import com.elrino.core.data.io.moveTo
import com.elrino.core.data.model.PdfPage
import com.elrino.core.data.model.file
import com.elrino.core.data.model.toInternalImage
import com.elrino.core.processing.image.GetPdfPageTransformOutputUseCase
import java.io.File

internal suspend fun WritePdfPageRepository.savePdfPage(
  pdfPage: PdfPage,
  raise: Raise<Throwable>,
) {
  // Already-saved pages are skipped, so nothing is rendered or moved twice.
  if (pdfPage.isSaved) return

  with(raise) {
    val processed =
      getPdfPageTransformOutputUseCase(
        pdfPage.id,
        true,
        GetPdfPageTransformOutputUseCase.Companion::finalLookTransform,
      ).bind()

    val oldFile = processed.file
    val folder = permanentCapturedImagesSource.getImageFolderBy(pdfPage.belongTo)
    val file = File(folder, oldFile.name)

    oldFile.moveTo(file).bind()

    // The database is updated only after the move succeeded.
    pdfPageQueries.updateSaveInternal(file.toInternalImage(), pdfPage.id)
  }
}
