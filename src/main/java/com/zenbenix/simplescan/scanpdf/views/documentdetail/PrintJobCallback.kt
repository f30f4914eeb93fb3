/*
 * Once a path is delivered, records it in the shared reference and, if the PDF file exists, sends
 * a print request through the activity's upload helper.
 */
package com.zenbenix.simplescan.scanpdf.views.documentdetail

import model.PrintRequest
import java.io.File
import kotlin.jvm.internal.Ref
import callback.PathCallback

internal class PrintJobCallback(
    val fileRef: Ref.ObjectRef<File?>,
    val pdfFile: File,
    val activity: DocumentDetailActivity
) : PathCallback {
    override fun onPath(path: String) {
        fileRef.element = File(path)
        // The job name appends .pdf to the file's name, so a file named scan becomes scan.pdf.
        val job = java.lang.StringBuilder().append(pdfFile.name).append(".pdf").toString()
        if (pdfFile.exists()) {
            val printRequest = PrintRequest(
                job,
                activity.fileSize.toInt()
            )
            activity.uploadHelper.print(printRequest)
        }
    }
}
