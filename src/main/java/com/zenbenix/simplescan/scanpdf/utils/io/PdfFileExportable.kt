package com.zenbenix.simplescan.scanpdf.utils.io

import arrow.core.Either
import com.elrino.core.data.model.InternalImage
import java.io.File
import java.io.OutputStream

/**
 * Writes images as the pages of a PDF, one image per page in list order; up to [parallelism]
 * images are prepared at once.
 */
interface PdfFileExportable {
    /** Writes into [file], which must not exist yet or be empty. */
    suspend fun export(
        file: File,
        content: List<InternalImage>,
        parallelism: Int = DEFAULT_PARALLELISM,
    ): Either<Exception, Unit>

    suspend fun export(
        outputStream: OutputStream,
        content: List<InternalImage>,
        parallelism: Int = DEFAULT_PARALLELISM,
    ): Either<Exception, Unit>

    companion object {
        const val DEFAULT_PARALLELISM = 4
    }
}
