/*
 * Turns a delivered output path into a multipart upload. It stores the file in the shared
 * reference and, when the source file exists, sends the output file to the activity's upload
 * helper together with the folder and label.
 */
package com.zenbenix.simplescan.scanpdf.views.documentdetail

import model.UploadRequest
import java.io.File
import kotlin.jvm.internal.Ref
import callback.PathCallback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

internal class UploadPathCallback(
    private val fileRef: Ref.ObjectRef<File?>,
    private val sourceFile: File,
    private val activity: DocumentDetailActivity,
    private val folder: String,
    callback: UploadRequest,
    private val label: String
) : PathCallback {
    override fun onPath(path: String) {
        val output = File(path)
        this.fileRef.element = output
        if (this.sourceFile.exists()) {
            val mediaType = "multipart/form-data".toMediaTypeOrNull()
            // The body carries the output file's bytes with a multipart/form-data content type.
            // toMediaTypeOrNull yields null if the string cannot be parsed.
            val requestBody = RequestBody.create(mediaType, output)
            val part = MultipartBody.Part.createFormData(
                "file",
                output.name,
                requestBody
            )
            activity.uploadHelper.upload(
                folder,
                null,
                part,
                this.label
            )
        }
    }
}
