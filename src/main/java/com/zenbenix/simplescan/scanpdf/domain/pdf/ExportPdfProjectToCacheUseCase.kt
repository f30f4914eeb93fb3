package com.zenbenix.simplescan.scanpdf.domain.pdf

import android.content.Context
import arrow.core.getOrElse
import arrow.core.raise.Raise
import com.elrino.core.data.model.PdfProject
import com.zenbenix.simplescan.scanpdf.domain.toSafeFileName
import com.zenbenix.simplescan.scanpdf.utils.io.PdfFileExporter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Factory

/**
 * Writes the pages of a project into a PDF in the app cache (for sharing and printing) and returns
 * that file. A previous export of the same project is replaced.
 */
@Factory
class ExportPdfProjectToCacheUseCase(
    private val context: Context,
    private val pdfFileExporter: PdfFileExporter,
) {
    context(raise: Raise<Exception>)
    suspend operator fun invoke(project: PdfProject): File {
        val file = withContext(Dispatchers.IO) {
            val folder = File(context.cacheDir, "export_pdf/${project.id.id}")
            folder.mkdirs()
            File(folder, "${project.name.toSafeFileName()}.pdf").also { it.delete() }
        }
        pdfFileExporter.export(file, project.pages.map { it.source }, PARALLELISM)
            .getOrElse { raise.raise(it) }
        return file
    }

    private companion object {
        const val PARALLELISM = 4
    }
}
