/*
 * Exports the images of the activity's current folder to a PDF named after that folder, e.g. a
 * folder "Receipts" becomes "Receipts.pdf" in the app's PDF folder. The folder is created first
 * when it is missing, and the toolbar calls onExtend when the user taps the extend action.
 */
package com.zenbenix.simplescan.scanpdf.activity.viewfile

import com.zenbenix.simplescan.scanpdf.views.CustomToolbar
import java.io.File
import t4.BitmapUtils
import t4.FileUtils
import v4.AppConfig

class ExportPdfAction(
    private val folderFile: File,
    private val activity: DocumentActivity
) : CustomToolbar.ExtendListener {

    override fun onExtend() {
        // The name and the images both come from the activity's current folder, which a rename changes.
        val pdfName = File(activity.getFolderPath()).name + ".pdf"
        val pdfFile = File(AppConfig().getPath(AppConfig().getPdfFolder()))
        if (!pdfFile.exists()) {
            pdfFile.mkdirs()
        }
        BitmapUtils.createPdf(
            FileUtils.getImageFiles(activity.getFolderPath()),
            AppConfig().getPath(AppConfig().getPdfFolder()) + "/" + pdfName,
            activity
        )
    }
}
