/*
 * Shows an ID photo from the file path passed in the path extra and sends camera results into a
 * fresh instance of this screen. onActivityResult passes every result to
 * CameraV1Activity.handleActivityResult. When its callback reports an ID photo, this screen starts
 * a new copy of itself with the new path and ID size, then finishes. Result code 107 also finishes
 * the screen. While the processing flag is set, back presses do nothing.
 */
package com.zenbenix.simplescan.scanpdf.activity.idphoto

import a3.BaseActivity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.zenbenix.simplescan.scanpdf.R
import com.talroza.egcamera.CameraV1Activity
import h4.ProcessIdPhotoBinding
import java.io.File
import te.CameraResultCallback
import ue.CameraResultType

class ProcessIdPhotoActivity : BaseActivity<ProcessIdPhotoBinding>() {

    private var idSize = 0
    private var imageUri: Uri? = null
    private var backPressed = false
    private var fromSplash = false
    private var processing = false
    private var imagePath = ""

    override fun getLayoutId(): Int
        = R.layout.activity_process_id_photo

    override fun initViews() {
        // The caller must pass path; if it is absent, the !! throws and the screen fails to open.
        imagePath = intent.getStringExtra("path")!!
        // Falls back to 0 when the caller sends no ID size.
        idSize = intent.getIntExtra("idSizePhoto", 0)
        fromSplash = intent.getBooleanExtra("fromSplash", false)
        // A file Uri is built from the path, so the path must name a local file.
        imageUri = Uri.fromFile(File(imagePath))
        binding.photoImage.setImageURI(imageUri)
        binding.backButton.setOnClickListener { onBackClick(it) }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun handleCameraResult(requestCode: Int, resultCode: Int, data: Intent?) {
        CameraV1Activity.handleActivityResult(requestCode, resultCode, data,
            object : CameraResultCallback {
                override fun onResult(
                    dataImage: ArrayList<String>, resultType: CameraResultType?,
                    flag: Boolean, idSizePhoto: Int
                ) {
                    try {
                        // Only an ID photo result restarts the screen, with dataImage[0] as the
                        // new photo path. An exception, such as from an empty list, is printed,
                        // and the result-code check below still runs.
                        if (resultType === CameraResultType.ID_PHOTO) {
                            val intent =
                                Intent(this@ProcessIdPhotoActivity,
                                    ProcessIdPhotoActivity::class.java)
                            intent.putExtra("path", dataImage[0])
                            intent.putExtra("idSizePhoto", idSizePhoto)
                            startActivity(intent)
                            finish()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Result code 107 closes this screen whatever the result type.
                    if (resultCode == 107) {
                        finish()
                    }
                }
            })
        // This check runs after the helper returns, whether or not the helper called the callback.
        if (requestCode == 69 && resultCode == 107) {
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // super handles the result first, then the camera helper receives it.
        handleCameraResult(requestCode, resultCode, data)
    }

    // Leaves the screen unless an image is being processed
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // This is recorded even while processing. While processing nothing else happens; otherwise
        // super closes the screen.
        backPressed = true
        if (processing) {
            return
        }
        super.onBackPressed()
    }
}
