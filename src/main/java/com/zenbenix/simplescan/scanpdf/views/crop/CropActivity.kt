/*
 * Lets the user crop one image and hands the result back to the calling screen. initViews loads
 * photo_crop.png from the directory passed in the intent and wires the two buttons. Save starts an
 * asynchronous crop whose callback stores the bitmap through ImageUtils and finishes with the
 * saved path.
 */
package com.zenbenix.simplescan.scanpdf.views.crop

import base.BaseActivity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.zenbenix.simplescan.scanpdf.R
import com.theartofdev.edmodo.cropper.CropImageView
import databinding.ActivityCropBinding
import java.io.File
import utils.AnalyticsLogger
import utils.DialogHelper

class CropActivity : BaseActivity<ActivityCropBinding>() {
    var saving: Boolean = false

    override fun getLayoutId(): Int
        = R.layout.activity_crop

    override fun initViews() {
        val path = intent.getStringExtra("EXTRA_KEY_PUT_PATH_PHOTO_CROP")
        // The extra is used as a directory, and the image is always looked up under the fixed name
        // photo_crop.png inside it.
        val file = File(path, "photo_crop.png")
        val uri = Uri.fromFile(file)
        if (uri != null) {
            binding.cropImageView.setImageUriAsync(uri)
        }

        binding.btnBack.setOnClickListener { view -> onBackClick(view) }

        binding.btnSave.setOnClickListener { v -> onSaveClick(v) }
    }

    fun onBackClick(view: View?) {
        AnalyticsLogger.logEvent("prev_edit_scr_crop_back")
        this.onBackPressed()
    }

    fun onSaveClick(v: View?) {
        // The flag is set before the asynchronous crop starts and is cleared only when the crop fails,
        // so repeated taps start at most one crop at a time.
        if (this.saving) {
            return
        }
        AnalyticsLogger.logEvent("prev_edit_scr_crop_save")
        this.saving = true
        // The listener is registered just before the request so that the result of this crop is
        // routed to onCropComplete.
        binding.cropImageView.setOnCropImageCompleteListener { view, result ->
            this.onCropComplete(view,  result) }
        binding.cropImageView.getCroppedImageAsync()
    }

    fun onCropComplete(view: CropImageView?, result: CropImageView.CropResult?) {
        val bitmap = result?.bitmap
        if (result?.isSuccessful != true || bitmap == null) {
            this.saving = false
            return
        }

        val resultIntent = Intent()
        val filePath = t4.ImageUtils.saveBitmap(bitmap, this, "photo_crop.png")
        resultIntent.putExtra("EXTRA_KEY_PATH_RESULT_PHOTO_CROP", filePath)

        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Back also finishes with RESULT_OK, but without the path extra, so a caller can tell a save
     * from a cancel only by that extra.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK, Intent())
        finish()
    }
}
