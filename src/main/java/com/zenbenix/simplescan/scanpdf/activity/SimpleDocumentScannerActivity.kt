package com.zenbenix.simplescan.scanpdf.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.zenbenix.simplescan.scanpdf.activity.process.crop.ImageCropActivity
import java.io.File

/**
 * Scans one page into the document folder "folder" ("" for a new document): the picture at "path",
 * or else one taken with the camera app (or, with no camera app, picked from the gallery), goes to
 * the crop screen, which saves the page. The crop screen's result is handed back to the caller.
 */
class SimpleDocumentScannerActivity : AppCompatActivity() {
    private var folder = ""
    private var photo: File? = null

    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        val file = photo
        if (taken && file != null && file.length() > 0) crop(file.absolutePath) else finish()
    }

    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val path = uri?.let { util.PathUtil.getRealPath(this, it) }
        if (path != null) crop(path) else finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        folder = intent.getStringExtra("folder") ?: ""
        if (savedInstanceState != null) {
            photo = savedInstanceState.getString(KEY_PHOTO)?.let { File(it) }
            return
        }
        val path = intent.getStringExtra("path") ?: ""
        if (path.isNotEmpty()) crop(path) else capture()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        photo?.let { outState.putString(KEY_PHOTO, it.absolutePath) }
    }

    private fun capture() {
        val file = File(cacheDir, "scanner/scan_${System.currentTimeMillis()}.jpg")
        file.parentFile?.mkdirs()
        photo = file
        try {
            takePicture.launch(FileProvider.getUriForFile(this, "$packageName.fileprovider", file))
        } catch (e: ActivityNotFoundException) {
            pickImage.launch("image/*")
        }
    }

    private fun crop(path: String) {
        ImageCropActivity.start(this, arrayListOf(path), folder, true)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CROP) {
            setResult(resultCode, data)
            finish()
        }
    }

    companion object {
        /** The code the document screens hear the scan's result under. */
        const val REQUEST_SCAN = 100
        private const val REQUEST_CROP = 9
        private const val KEY_PHOTO = "photo"

        fun start(activity: Activity, path: String, folder: String) {
            val intent = Intent(activity, SimpleDocumentScannerActivity::class.java)
                .putExtra("path", path)
                .putExtra("folder", folder)
            activity.startActivityForResult(intent, REQUEST_SCAN)
        }

        fun startScanner(activity: Activity, path: String, folder: String) = start(activity, path, folder)
    }
}
