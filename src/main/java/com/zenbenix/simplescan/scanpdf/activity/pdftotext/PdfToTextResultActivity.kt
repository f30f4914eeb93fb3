/*
 * Shows the saved text file's name and offers two actions: open it in DocReaderActivity or share
 * it through ShareHelper. The path arrives in the "path" extra from PdfToTextDoneActivity.
 */
package com.zenbenix.simplescan.scanpdf.activity.pdftotext

import base.BaseActivity
import android.content.Intent
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.offciereader.DocReaderActivity
import databinding.ActivityPdfToTextResultBinding
import utils.MimeTypeUtils
import share.ShareHelper

class PdfToTextResultActivity : BaseActivity<ActivityPdfToTextResultBinding>() {

    private var filePath: String = ""

    override fun getLayoutId(): Int = R.layout.activity_pdf_to_text_result

    override fun initViews() {
        filePath = intent.getStringExtra("path").orEmpty()

        binding.nameText.text = MimeTypeUtils.getDisplayName(filePath)
        binding.titleText.text = getString(R.string.scan_success)

        binding.openDocButton.setOnClickListener {
            val intent = Intent(this, DocReaderActivity::class.java).apply {
                // The key here is "filePath", unlike the "path" key this screen reads.
                putExtra("filePath", filePath)
            }
            startActivity(intent)
        }

        binding.shareButton.setOnClickListener {
            ShareHelper.shareFile(this, filePath)
        }

        binding.backButton.setOnClickListener { onBackPressed() }
    }

}
