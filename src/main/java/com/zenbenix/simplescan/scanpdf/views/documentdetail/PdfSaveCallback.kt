/*
 * Receives the output path chosen for a PDF save and copies a timestamp-named file into it. On
 * success it dismisses the processing dialog and opens the result screen.
 */
package com.zenbenix.simplescan.scanpdf.views.documentdetail

import androidx.appcompat.app.AppCompatDialog
import java.io.File
import kotlin.jvm.internal.Ref
import callback.PathCallback
import utils.DialogHelper

internal class PdfSaveCallback(
    val fileRef: Ref.ObjectRef<File?>,
    val activity: DocumentDetailActivity
) : PathCallback {
    override fun onPath(path: String) {
        this.fileRef.element = File(path)
        val output = fileRef.element
        if (output!!.exists()) {
            activity.pdfFileName =
                DialogHelper.getAppName() + '_' + System.currentTimeMillis() + ".pdf"
            val input = File(activity.pdfFileName)
            if (!activity.isProcessingCancelled) {
                if (DialogHelper.copyFile(input, output)) {
                    val processingDialog: AppCompatDialog? = activity.processingDialog
                    processingDialog?.dismiss()
                    activity.openResultScreenFor(
                        activity.pdfFileName,
                        activity.folderPath
                    )
                }
            }
            // The flag is cleared whether or not the copy ran, but only when the output file
            // exists.
            activity.saveInProgress = false
        }
    }
}
