package com.zenbenix.simplescan.scanpdf.domain.ocr

import android.content.Context
import android.net.Uri
import android.os.Environment
import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.raise.Raise
import com.zenbenix.simplescan.scanpdf.domain.toSafeFileName
import com.zenbenix.simplescan.scanpdf.domain.writeToPublicDirectory
import org.koin.core.annotation.Factory

/**
 * Exports recognised OCR text as a UTF-8 text document into the public Documents folder (app sub
 * folder) and returns the Uri of the new document.
 */
@Factory
class ExportOCRToExternalDocumentUseCase(
    private val context: Context,
) {
    context(raise: Raise<Exception>)
    suspend operator fun invoke(name: String, text: String): Uri =
        Either.catch {
            writeToPublicDirectory(
                context,
                Environment.DIRECTORY_DOCUMENTS,
                "${name.toSafeFileName()}.txt",
                "text/plain",
            ) { stream -> stream.write(text.toByteArray(Charsets.UTF_8)) }
        }.getOrElse { raise.raise(it as? Exception ?: Exception(it)) }
}
