/*
 * Extracts text from a range of PDF pages, lists it page by page, and lets the user save it as a
 * .txt file. initViews decodes the options, runs extractTextPages on an IO thread, then copies the
 * result into pageTexts and the adapter on the main thread. Save as asks for a name in a dialog,
 * and saveTextFile writes pageTexts, opens PdfToTextResultActivity and finishes. The finish button
 * instead sets the result code that PdfToTextActivity waits for.
 */
package com.zenbenix.simplescan.scanpdf.activity.pdftotext

import base.BaseActivity
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.zenbenix.simplescan.scanpdf.R
import com.google.gson.Gson
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.parser.LocationTextExtractionStrategy
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import com.itextpdf.text.pdf.parser.TextExtractionStrategy
import databinding.ActivityPdfToTextDoneBinding
import databinding.DialogSaveTextBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileWriter
import model.PageText
import model.PageTextAdapter
import model.TextOptions
import utils.DialogHelper
import utils.MimeTypeUtils

class PdfToTextDoneActivity : BaseActivity<ActivityPdfToTextDoneBinding>() {

    lateinit var mOptions: TextOptions
    lateinit var adapter: PageTextAdapter
    private var filePath: String = ""
    private var dialog: AlertDialog? = null
    private var fileName: String = ""
    /**
     * Filled only once extraction completes, so saving before then writes no page text.
     */
    private val pageTexts = ArrayList<PageText>()

    @SuppressLint("CheckResult")
    override fun initViews() {
        binding.backButton.setOnClickListener { onBackPressed() }

        binding.titleText.text = getString(R.string.scan_text)

        filePath = intent.getStringExtra("path").orEmpty()
        fileName = intent.getStringExtra("fileName").orEmpty()

        // the "path" extra carries the conversion options serialized as JSON
        val gson = Gson()
        mOptions = gson.fromJson(filePath, TextOptions::class.java)

        binding.fileNameText.text = fileName

        adapter = PageTextAdapter(this)
        binding.recyclerView.adapter = adapter

        // extractTextPages catches its own exceptions, so this Single emits a list that may be
        // empty rather than an error.
        Single.fromCallable {
            extractTextPages()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { texts ->
                pageTexts.addAll(texts)
                adapter.updateItems(texts)
            }


        binding.saveAsButton.setOnClickListener { onSaveAsClick() }

        binding.finishButton.setOnClickListener { onFinishClick() }
    }

    private fun extractTextPages(): ArrayList<PageText> {
        val pageTexts = ArrayList<PageText>()
        try {
            val reader = PdfReader(mOptions.filePath)
            val pageCount = reader.numberOfPages

            // Pages run from startPage to the smaller of endPage and the page count, numbered from
            // 1 as in iText. For example, startPage 2 and endPage 5 on a 3-page file reads pages 2
            // and 3, and a startPage past the last page reads none.
            for (i in mOptions.startPage..pageCount) {
                if (i > mOptions.endPage) break
                try {
                    val strategy: TextExtractionStrategy = LocationTextExtractionStrategy()
                    // The strategy gathers the page's text as the page is parsed; the text is then
                    // read from its resultantText.
                    PdfTextExtractor.getTextFromPage(reader, i, strategy)
                    val resultantText = strategy.resultantText
                    // The trim drops leading and trailing spaces and control characters, and the
                    // page number is stored with the text.
                    pageTexts.add(PageText(resultantText.trim { it <= ' ' }, i))
                } catch (e: Exception) {
                    // a page that cannot be parsed is skipped
                }
            }
            reader.close()
        } catch (e: Exception) {
            // an unreadable document yields no pages
        }
        // Returns a new list that the main thread copies into the member list, so saveTextFile
        // later writes the same pages the adapter shows.
        return pageTexts
    }

    private fun onSaveAsClick() {
        val builder = AlertDialog.Builder(this)
        val dialogBinding =
            DialogSaveTextBinding.inflate(LayoutInflater.from(this))
        builder.setView(dialogBinding.root)

        dialog = builder.create().apply {
            DialogHelper.configureWindow(window)
            // Not cancelable, so only the two buttons close the dialog.
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }

        dialogBinding.titleText.text = getString(R.string.file_name_as)

        dialogBinding.cancelButton.setOnClickListener {
            dialog?.dismiss()
        }

        dialogBinding.confirmButton.setOnClickListener {
            // This local fileName shadows the member, which still holds the source file's display
            // name.
            val fileName = dialogBinding.fileNameInput.text.toString().trim()
            if (fileName.isEmpty()) {
                Toast.makeText(this, getString(R.string.input_file_name), Toast.LENGTH_SHORT)
                    .show()
            } else {
                saveTextFile(fileName)
                dialog?.dismiss()
            }
        }
    }

    private fun saveTextFile(fileName: String) {
        try {
            // For example, "notes" becomes "notes.txt", placed under the "PDFToText" directory
            // path.
            val fullFileName = "${fileName.trim()}.txt"
            val filePath = MimeTypeUtils.getFilePath(
                this,
                MimeTypeUtils.getDirectoryPath("PDFToText") + fullFileName,
                ".txt"
            )
            // A null path from getFilePath throws here, and the catch below reports it in a toast.
            val file = File(filePath!!)
            FileWriter(file).use { writer -> writer.apply {
                pageTexts.forEach {
                    // Pages with empty text are skipped, so they add no blank lines; each written
                    // page ends with a newline.
                    if (it.text.isNotEmpty()) {
                        append(it.text).append("\n")
                    }
                }
                flush()
            } }
            val intent = Intent(
                this,
                PdfToTextResultActivity::class.java
            ).apply {
                putExtra("path", file.path)
            }
            startActivity(intent)
            // No result is set before finishing, so PdfToTextActivity does not close.
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, e.localizedMessage ?: e.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    private fun onFinishClick() {
        // Returns the code PdfToTextActivity checks, so that screen finishes too.
        setResult(PdfToTextActivity.getResultCode())
        finish()
    }

    override fun getLayoutId(): Int = R.layout.activity_pdf_to_text_done

}
