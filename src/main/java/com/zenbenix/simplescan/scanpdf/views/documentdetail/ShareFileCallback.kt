/*
 * Stores the delivered path in the shared file reference. If that file exists, it marks a share as
 * in progress on the activity and hands the file to FileShareHelper.
 */
package com.zenbenix.simplescan.scanpdf.views.documentdetail

import java.io.File
import kotlin.jvm.internal.Ref
import callback.PathCallback
import share.FileShareHelper

internal class ShareFileCallback(
    val fileRef: Ref.ObjectRef<File?>,
    val activity: DocumentDetailActivity
) : PathCallback {
    override fun onPath(path: String) {
        fileRef.element = File(path)
        val fileRef = fileRef.element
        if (fileRef!!.exists()) {
            activity.pdfShareInProgress = true
            FileShareHelper.share(
                activity,
                fileRef
            )
        }
    }
}
