/*
 * Builds a one-page PDF with iText and then drives the PDF-to-text flow end to end under
 * Robolectric. The options screen receives the PDF's TextOptions as JSON, and its convert button
 * starts the done screen. The done screen's save-as dialog names the output and starts the result
 * screen. Each screen is built from the intent the previous one started, read off that activity's
 * shadow, so the test follows the real hand-off between activities. The final check is on the text
 * file whose path the result screen receives.
 */
package com.zenbenix.simplescan.scanpdf.legacy

import android.content.Intent
import android.widget.EditText
import com.google.gson.Gson
import com.itextpdf.text.Document
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.PdfWriter
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.pdftotext.PdfToTextActivity
import com.zenbenix.simplescan.scanpdf.activity.pdftotext.PdfToTextDoneActivity
import com.zenbenix.simplescan.scanpdf.activity.pdftotext.PdfToTextResultActivity
import com.zenbenix.simplescan.scanpdf.awaitUntil
import model.TextOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/** PDF to text: a PDF's text is extracted page by page and saved as a .txt. */
@RunWith(RobolectricTestRunner::class)
class PdfToTextTest {
    /**
     * stopKoin clears Koin's global context, so a later test that starts Koin again does not find
     * one already running.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun pdfToTextExtractsAPdfsText() {
        val app = RuntimeEnvironment.getApplication()
        val pdf = File(app.filesDir, "invoice.pdf")
        // iText writes the paragraph as one line of text, which the last assertion expects back
        // followed by a newline.
        Document().apply { PdfWriter.getInstance(this, FileOutputStream(pdf)); open(); add(Paragraph("Invoice 4711 paid")); close() }
        // As PdfToTextActivity.start starts it: the options as JSON under "path".
        val intent = Intent(app, PdfToTextActivity::class.java)
            .putExtra("path", Gson().toJson(TextOptions(pdf.path, 1, 1))).putExtra("fileName", pdf.name)
        val options = Robolectric.buildActivity(PdfToTextActivity::class.java, intent).setup().get()
        options.binding.convertButton.performClick()

        val done = Robolectric.buildActivity(PdfToTextDoneActivity::class.java, shadowOf(options).nextStartedActivity).setup().get()
        // The done screen's adapter must hold one item before Save as is pressed.
        awaitUntil({ done.adapter.itemCount }) { done.adapter.itemCount == 1 }
        done.binding.saveAsButton.performClick()
        // getLatestDialog returns the dialog that Save as just showed, so the name input and
        // confirm button are looked up in its layout.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.fileNameInput)!!.setText("invoice")
        dialog.findViewById<android.view.View>(R.id.confirmButton)!!.performClick()

        val result = shadowOf(done).nextStartedActivity
        assertEquals(PdfToTextResultActivity::class.java.name, result.component?.className)
        assertEquals("Invoice 4711 paid\n", File(result.getStringExtra("path")!!).readText())
    }
}
