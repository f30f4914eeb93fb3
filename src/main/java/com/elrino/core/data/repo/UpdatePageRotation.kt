/*
 * Stores a new rotation angle for one page through the repository's page source, returning Right
 * Unit on success and Left for any error raised there.
 */
package com.elrino.core.data.repo

import arrow.core.Either
import arrow.core.raise.either
import com.elrino.core.data.model.PdfPageId
import com.elrino.core.processing.image.model.RotateTransformation

class UpdatePageRotation(
    private val repository: WritePdfPageRepository,
    private val pdfPageId: PdfPageId,
    private val rotation: RotateTransformation,
) {
    suspend operator fun invoke(): Either<Exception, Unit> = either {
        repository.pdfPageSource.updatePage(pdfPageId, rotation.value)
    }
}
