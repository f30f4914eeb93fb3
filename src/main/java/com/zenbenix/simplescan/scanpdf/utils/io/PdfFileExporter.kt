/*
 * Builds a PDF from a list of image files, putting one image on each A4 page, and writes it either
 * to a file or to a given stream. The file overload checks the target, opens a stream on it and
 * passes it to the stream overload. The stream overload binds an iText document to a PdfWriter. It
 * decodes the images in concurrent batches on the IO dispatcher and adds each one centred and
 * bordered on its own page. The exception types it catches come back as Left values, and other
 * exceptions propagate.
 */
package com.zenbenix.simplescan.scanpdf.utils.io

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import arrow.core.Either
import arrow.core.left
import arrow.core.raise.either
import arrow.core.recover
import arrow.core.right
import com.elrino.core.data.model.InternalImage
import com.itextpdf.text.Document
import com.itextpdf.text.DocumentException
import com.itextpdf.text.Image
import com.itextpdf.text.PageSize
import com.itextpdf.text.Rectangle
import com.itextpdf.text.pdf.PdfWriter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Single
import timber.log.Timber

@Single
class PdfFileExporter : PdfFileExportable {
    /**
     * Returns Right only for an existing regular file of zero bytes, so a directory or a non-empty
     * file gives Left.
     */
    private fun ensureFileEmpty(file: File): Either<Unit, Unit> =
        if (file.isFile && file.length() == 0L) {
            Unit.right()
        } else {
            Unit.left()
        }

    private fun ensureFileNotExists(file: File): Either<Unit, Unit> =
        if (file.exists()) Unit.left() else Unit.right()

    /**
     * A file with no parent, or whose parent already exists, passes at once. Otherwise the
     * directories are created, and only an exception thrown while creating them becomes a Left.
     */
    private fun ensureParentExists(file: File): Either<Exception, Unit> {
        val parent = file.parentFile
        return if (parent == null) {
            Unit.right()
        } else {
            if (parent.exists()) {
                Unit.right()
            } else {
                Either.catchOrThrow<Exception, Unit> {
                    parent.mkdirs()
                }
            }
        }
    }

    /**
     * The margins are left 38, right 38, top 50 and bottom 38. The absolute positioning in
     * getImageAsync ignores them.
     */
    internal fun getDocument() =
        Document(
            PageSize.A4,
            38f,
            38f,
            50f,
            38f,
        )

    private suspend fun getImageAsync(
        documentRect: Rectangle,
        image: InternalImage,
    ): Image = withContext(Dispatchers.IO) {
        // A missing or undecodable file throws IllegalArgumentException here, which the stream
        // export turns into a Left.
        val bitmap = requireNotNull(BitmapFactory.decodeFile(image.path)) { "cannot decode image ${image.path}" }
        try {
            val stream = ByteArrayOutputStream()
            // PNG is lossless, so the quality value 80 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream)
            Image.getInstance(stream.toByteArray()).apply {
                // Pixels are compared directly with points. On A4 (595x842), a 1200x900 bitmap is
                // scaled by min(595/1200, 842/900) to 595x446.25, while a 400x300 bitmap keeps its
                // size.
                if (bitmap.width > documentRect.width || bitmap.height > documentRect.height) {
                    scaleToFit(
                        documentRect.width,
                        documentRect.height,
                    )
                } else {
                    scaleToFit(bitmap.width.toFloat(), bitmap.height.toFloat())
                }
                // For the 595x446.25 example, the position is (0, 197.875), which centres the
                // image on the page.
                setAbsolutePosition(
                    (documentRect.width - scaledWidth) / 2,
                    (documentRect.height - scaledHeight) / 2,
                )
                border = Image.BOX
            }
        } finally {
            // Runs even when compression or iText fails, and by then the PNG bytes have already
            // been copied out of the bitmap.
            bitmap.recycle()
        }
    }

    override suspend fun export(
        file: File,
        content: List<InternalImage>,
        parallelism: Int,
    ): Either<Exception, Unit> =
        either {
            Timber.v("exporting ${content.size} images into ${file.path}")
            ensureParentExists(file).bind()
            // An existing file is accepted only if it is empty. Any Left from these checks becomes
            // an IllegalArgumentException naming the file.
            ensureFileNotExists(file).recover {
                ensureFileEmpty(file).bind()
            }.mapLeft {
                IllegalArgumentException("provided file is not empty! $file")
            }.bind()
            file.createNewFile()

            val outputStream = Either.catchOrThrow<FileNotFoundException, FileOutputStream> { FileOutputStream(file) }.bind()
            export(outputStream, content, parallelism).bind()
        }

    override suspend fun export(
        outputStream: OutputStream,
        content: List<InternalImage>,
        parallelism: Int,
    ): Either<Exception, Unit> =
        coroutineScope {
            // Moves the blocking PDF writes off the caller's dispatcher.
            withContext(coroutineContext + Dispatchers.IO) {
                either {
                    val document = getDocument()
                    val rect = document.pageSize
                    val writer =
                        Either.catchOrThrow<DocumentException, PdfWriter> {
                            PdfWriter.getInstance(document, outputStream)
                        }.bind()
                    try {
                        // The document must be open before anything is added. The chunked call
                        // below requires a positive parallelism, and awaitAll keeps the pages in
                        // content order.
                        document.open()
                        // Pages are decoded concurrently, [parallelism] images at a time
                        content.chunked(parallelism).forEach { contentChunk ->
                            contentChunk.map { image ->
                                this@coroutineScope.async { Either.catchOrThrow<IllegalArgumentException, Image> { getImageAsync(rect, image) } }
                            }.awaitAll().forEach { image ->
                                document.add(image.bind())
                                // Breaks the page after every image, so each image gets a page of
                                // its own.
                                document.newPage()
                            }
                        }
                    } finally {
                        // Closes the document even when a failed image ends the block early. The
                        // writer is closed only on success.
                        document.close()
                    }
                    writer.close()
                }
            }
        }
}
