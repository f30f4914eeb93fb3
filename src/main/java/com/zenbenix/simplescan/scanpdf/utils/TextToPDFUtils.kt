/*
 * Turns a text file into a PDF with iText. The path comes from SpManager's PDF folder, the page
 * from the options' size and colour, and each source line becomes one paragraph in the chosen
 * font. Encryption has to be set on the writer before the document is opened. If anything fails
 * after the output file is created, the partial file is removed and the exception is rethrown.
 */
package com.zenbenix.simplescan.scanpdf.utils

import android.app.Activity
import com.itextpdf.text.BaseColor
import com.itextpdf.text.Document
import com.itextpdf.text.DocumentException
import com.itextpdf.text.Font
import com.itextpdf.text.PageSize
import com.itextpdf.text.Paragraph
import com.itextpdf.text.Rectangle
import com.itextpdf.text.pdf.PdfWriter
import com.zenbenix.simplescan.scanpdf.utils.sharedpreferences.SpManager
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/** Makes a PDF in the app's PDF folder from a text file. */
class TextToPDFUtils(private val activity: Activity) {

    /**
     * Writes the text at [options]' uri, one paragraph a line, as [options]' file name + ".pdf";
     * [fileExtension] is the source's type (plain text).
     */
    @Throws(DocumentException::class, IOException::class)
    fun createPdfFromTextFile(options: TextToPDFOptions, fileExtension: String) {
        val spManager = SpManager()
        // The folder string ends in a slash, so the name is appended directly: "scan" becomes
        // ".../DocumentsScanner/PDF/scan.pdf" under the storage root.
        val pdf = File(spManager.getPathWithName(spManager.defaultStoragePDFFolder) + options.fileName + ".pdf")
        pdf.parentFile?.mkdirs()
        val page = Rectangle(PageSize.getRectangle(options.pageSize))
        // -1 leaves the page without a background.
        if (options.pageColor != -1) page.backgroundColor = BaseColor(options.pageColor)
        val document = Document(page)
        val output = FileOutputStream(pdf)
        val writer = PdfWriter.getInstance(document, output)
        try {
            if (options.isPasswordProtected) {
                val password = options.password.toByteArray()
                // One password serves as both user and owner password, and readers may print and
                // copy.
                writer.setEncryption(password, password, PdfWriter.ALLOW_PRINTING or PdfWriter.ALLOW_COPY, PdfWriter.ENCRYPTION_AES_128)
            }
            document.open()
            val font = Font(options.fontFamily, options.fontSize.toFloat(), Font.NORMAL, BaseColor(options.fontColor))
            val input = activity.contentResolver.openInputStream(options.inFileUri)
                ?: throw FileNotFoundException(options.inFileUri.toString())
            // useLines closes the reader when the last line is read or when an add throws.
            input.bufferedReader().useLines { lines -> lines.forEach { document.add(Paragraph(it + "\n", font)) } }
            document.close()
        } catch (e: Exception) {
            // Closing the stream before deleting leaves no half-written PDF behind.
            output.close()
            pdf.delete()
            throw e
        }
    }
}
