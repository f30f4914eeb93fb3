/*
 * Shows the step before converting a PDF to text. It decodes the conversion options from the
 * "path" extra, displays the file name and the options' end page, and on convert forwards both
 * extras unchanged to PdfToTextDoneActivity, waiting for its result. When that screen returns the
 * shared result code, this one finishes too, so both close together.
 */
package com.zenbenix.simplescan.scanpdf.activity.pdftotext

import base.BaseActivity
import android.app.Activity
import android.content.Intent
import com.zenbenix.simplescan.scanpdf.R
import com.google.gson.Gson
import databinding.ActivityPdfToTextBinding
import model.TextOptions

class PdfToTextActivity : BaseActivity<ActivityPdfToTextBinding>() {

    companion object {
        private var requestCode = 100
        private var resultCode = 100

        fun start(
            activity: Activity,
            path: String,
            name: String,
        ) {
            val intent = Intent(activity, PdfToTextActivity::class.java).apply {
                putExtra("path", path)
                putExtra("fileName", name)
            }
            activity.startActivity(intent)
        }

        /**
         * Lets PdfToTextDoneActivity set the exact result code that onActivityResult below checks
         * for.
         */
        fun getResultCode(): Int = resultCode
    }

    private lateinit var mOptions: TextOptions
    private var filePath: String = ""
    private var fileName: String = ""

    override fun getLayoutId(): Int = R.layout.activity_pdf_to_text

    override fun initViews() {
        filePath = intent.getStringExtra("path") ?: ""
        fileName = intent.getStringExtra("fileName") ?: ""

        // the "path" extra carries the conversion options serialized as JSON
        val gson = Gson()
        mOptions = gson.fromJson(filePath, TextOptions::class.java)

        binding.backButton.setOnClickListener { onBackPressed() }
        binding.titleText.text = getString(R.string.scan_text)
        binding.fileNameText.text = fileName
        binding.optionsText.text = "${getString(R.string.translate_ch7)} : ${mOptions.endPage}"
        // Both labels show endPage; startPage is not displayed here.
        binding.pageCountText.text = mOptions.endPage.toString()

        binding.convertButton.setOnClickListener {
            val intent = Intent(this, PdfToTextDoneActivity::class.java).apply {
                putExtra("path", filePath)
                putExtra("fileName", fileName)
            }
            startActivityForResult(intent, requestCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This matches only when PdfToTextDoneActivity's finish button set this code. Saving there
        // finishes without setting a result, so this screen stays open underneath.
        if (requestCode == PdfToTextActivity.requestCode && resultCode == PdfToTextActivity.resultCode) {
            finish()
        }
    }

}
