package com.zenbenix.simplescan.scanpdf.domain.pdf

import android.content.Context
import android.net.Uri
import android.os.Environment
import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.raise.Raise
import com.elrino.core.data.model.PdfProject
import com.zenbenix.simplescan.scanpdf.domain.toSafeFileName
import com.zenbenix.simplescan.scanpdf.domain.writeToPublicDirectory
import com.zenbenix.simplescan.scanpdf.utils.io.PdfFileExporter
import org.koin.core.annotation.Factory

/**
 * Exports a project as a PDF into the public Documents folder (app sub folder) and returns the
 * Uri of the new document.
 */
@Factory
class ExportPdfProjectToExternalDocumentUseCase(
    private val context: Context,
    private val pdfFileExporter: PdfFileExporter,
) {
    context(raise: Raise<Exception>)
    suspend operator fun invoke(project: PdfProject): Uri =
        Either.catch {
            writeToPublicDirectory(
                context,
                Environment.DIRECTORY_DOCUMENTS,
                "${project.name.toSafeFileName()}.pdf",
                "application/pdf",
            ) { stream ->
                pdfFileExporter.export(stream, project.pages.map { it.source }, PARALLELISM)
                    .getOrElse { throw it }
            }
        }.getOrElse { raise.raise(it as? Exception ?: Exception(it)) }

    private companion object {
        const val PARALLELISM = 4
    }
}
