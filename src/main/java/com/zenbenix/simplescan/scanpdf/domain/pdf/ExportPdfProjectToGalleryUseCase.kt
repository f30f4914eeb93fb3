package com.zenbenix.simplescan.scanpdf.domain.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.raise.Raise
import com.elrino.core.data.model.PdfProject
import com.zenbenix.simplescan.scanpdf.domain.toSafeFileName
import com.zenbenix.simplescan.scanpdf.domain.writeToPublicDirectory
import java.io.IOException
import org.koin.core.annotation.Factory

/**
 * Saves every page of a project as a JPEG into the public Pictures folder (app sub folder), in
 * page order, and returns their Uris.
 */
@Factory
class ExportPdfProjectToGalleryUseCase(
    private val context: Context,
) {
    context(raise: Raise<Exception>)
    suspend operator fun invoke(project: PdfProject): List<Uri> {
        val baseName = project.name.toSafeFileName()
        return project.pages.mapIndexed { index, page ->
            Either.catch {
                writeToPublicDirectory(
                    context,
                    Environment.DIRECTORY_PICTURES,
                    "${baseName}_${index + 1}.jpg",
                    "image/jpeg",
                ) { stream ->
                    val bitmap = BitmapFactory.decodeFile(page.source.path)
                        ?: throw IOException("cannot decode ${page.source.path}")
                    try {
                        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream)) {
                            throw IOException("cannot encode page ${index + 1}")
                        }
                    } finally {
                        bitmap.recycle()
                    }
                }
            }.getOrElse { raise.raise(it as? Exception ?: Exception(it)) }
        }
    }

    private companion object {
        const val JPEG_QUALITY = 95
    }
}
