/*
 * The layout step reports a document with an unknown page count. The write step copies the file's
 * bytes unchanged into the framework's destination and checks for cancellation before writing each
 * chunk. Because the whole PDF passes through untouched, the requested page ranges are not applied
 * and every page is reported as written.
 */
package com.zenbenix.simplescan.scanpdf.utils.print

import android.app.Activity
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * A [PrintDocumentAdapter] that hands the PDF file at [path] to the print framework as
 * [documentName].
 */
class PrintDocument(
    private val path: String,
    private val documentName: String,
    private val activity: Activity,
) : PrintDocumentAdapter() {

    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes,
        cancellationSignal: CancellationSignal,
        callback: LayoutResultCallback,
        extras: Bundle?,
    ) {
        // A cancelled layout must be answered with onLayoutCancelled and nothing else.
        if (cancellationSignal.isCanceled) {
            callback.onLayoutCancelled()
            return
        }
        val info = PrintDocumentInfo.Builder(documentName)
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
            .build()
        // The second argument tells the framework whether the content changed; here that is true
        // only when the print attributes differ from the previous layout.
        callback.onLayoutFinished(info, oldAttributes != newAttributes)
    }

    override fun onWrite(
        pages: Array<out PageRange>,
        destination: ParcelFileDescriptor,
        cancellationSignal: CancellationSignal,
        callback: WriteResultCallback,
    ) {
        try {
            FileInputStream(File(path)).use { input ->
                FileOutputStream(destination.fileDescriptor).use { output ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    // read returns -1 at end of file, which ends the loop.
                    var read = input.read(buffer)
                    while (read >= 0) {
                        if (cancellationSignal.isCanceled) {
                            callback.onWriteCancelled()
                            // Returning from inside use still closes both streams.
                            return
                        }
                        output.write(buffer, 0, read)
                        read = input.read(buffer)
                    }
                }
            }
            // The whole file was copied, so all pages are reported.
            callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
        } catch (e: Exception) {
            // Any error, such as a missing file, is reported as a failure with its message, or
            // with the platform's unknown-name text when the message is null.
            callback.onWriteFailed(e.message ?: activity.getString(android.R.string.unknownName))
        }
    }
}
