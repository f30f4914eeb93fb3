/*
 * Shows the outcome of a finished scan. It displays the first bitmap from
 * ImageCropActivity.liBitmapResult, the saved file's name with and without its extension, and a
 * native ad. Its buttons share the file as a PDF, open it in one of two viewers picked by the
 * "document" extra, or start a fresh camera scan. onActivityResult first passes every result to
 * Camera2Activity.handleActivityResult. That callback routes captured images to the crop or text
 * screen and closes this one. The request-code checks for image category, 2 and 69 run after that.
 */
package com.zenbenix.simplescan.scanpdf.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import com.ads.control.Admod
import com.ads.control.AppPurchase
import com.ads.control.funtion.AdCallback
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.main.MainActivity
import com.zenbenix.simplescan.scanpdf.activity.process.crop.ImageCropActivity
import com.zenbenix.simplescan.scanpdf.activity.text.CropImageToTextActivity
import com.zenbenix.simplescan.scanpdf.utils.sharedpreferences.SpManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.talroza.egcamera.Camera2Activity
import com.talroza.egcamera.listioner.CallbackImage
import com.talroza.egcamera.model.StyleCamera
import java.io.File

class ScanSuccessActivity : AppCompatActivity() {
    var bitmap: Bitmap? = null
    /**
     * Path of the saved output from the "imagePath" extra, or empty when the extra is missing,
     * which gives blank name labels.
     */
    var path = ""
    /**
     * Picks the viewer for imgOpen: DocumentActivity when true, ViewPDFFilesActivity otherwise.
     */
    var document = false
    /**
     * Read once in initView and forwarded to Camera2Activity.start.
     */
    var isPurchased = false
    /**
     * Last camera style reported by the Camera2Activity callback.
     */
    var styleCurrent: StyleCamera? = null
    /**
     * A shimmer placeholder runs while the ad loads. On success it is replaced by an inflated
     * custom_native_ads_result view. On either failure overload, both the shimmer and the ad frame
     * are hidden so no empty block is left.
     */
    private fun loadNative() {
        val shimmerFrameLayout =
            findViewById<View>(R.id.shimmer_container_native) as ShimmerFrameLayout
        val frameLayout: FrameLayout = findViewById<FrameLayout>(R.id.fl_adplaceholder)!!
        Admod.getInstance().loadUnifiedNativeAd(this,
            "ca-app-pub-0000000000000000/0000000001",
            object : AdCallback() {
                override fun onUnifiedNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd) {
                    super.onUnifiedNativeAdLoaded(unifiedNativeAd)
                    shimmerFrameLayout.stopShimmer()
                    shimmerFrameLayout.visibility = View.GONE

                    // Inflated without a parent and added by hand. The frame is cleared first so
                    // it only ever holds one ad view.
                    val unifiedNativeAdView =
                        LayoutInflater.from(this@ScanSuccessActivity)
                            .inflate(R.layout.custom_native_ads_result, null, false) as UnifiedNativeAdView

                    frameLayout.removeAllViews()
                    frameLayout.addView(unifiedNativeAdView as View)
                    Admod.getInstance()
                        .populateUnifiedNativeAdView(unifiedNativeAd, unifiedNativeAdView)
                }

                // AdCallback has two failure overloads, one with an int code and one with
                // LoadAdError; both collapse the ad area the same way.
                override fun onAdFailedToLoad(i: Int) {
                    super.onAdFailedToLoad(i)
                    shimmerFrameLayout.stopShimmer()
                    shimmerFrameLayout.visibility = View.GONE
                    frameLayout.visibility = View.GONE
                }

                override fun onAdFailedToLoad(i: LoadAdError) {
                    super.onAdFailedToLoad(i)
                    shimmerFrameLayout.stopShimmer()
                    shimmerFrameLayout.visibility = View.GONE
                    frameLayout.visibility = View.GONE
                }
            })
    }

    /**
     * Cuts the path up to the last platform separator, then drops everything from the last dot.
     * For example, "/sdcard/Scan/doc_01.pdf" gives "doc_01", "a.b.pdf" gives "a.b" and "notes" is
     * returned unchanged.
     */
    private fun removeExtension(s: String): String {
        val separator = System.getProperty("file.separator")
        var filename: String

        // Remove the path upto the filename.
        val lastSeparatorIndex = s.lastIndexOf(separator)
        filename = if (lastSeparatorIndex == -1) {
            s
        } else {
            s.substring(lastSeparatorIndex + 1)
        }

        // Remove the extension.
        val extensionIndex = filename.lastIndexOf(".")
        if (extensionIndex == -1) return filename
        filename = filename.substring(0, extensionIndex)
        return filename
    }


    /**
     * Must run after setContentView, since every view here is looked up by id and dereferenced
     * with !!.
     */
    fun initView() {
        isPurchased = AppPurchase.getInstance().isPurchased(this)
        path = intent.getStringExtra("imagePath") ?: ""
        document = intent.getBooleanExtra("document", false)

        // Index 0 must already be filled when this screen opens, or this line throws.
        bitmap = ImageCropActivity.liBitmapResult[0]

        val imgView: ImageView = findViewById<ImageView>(R.id.imgView)!!
        imgView.setImageBitmap(bitmap)

        val file = File(path)
        findViewById<TextView>(R.id.tvName)!!.text = file.name

        val lastModDate = File(path).name
        val fileName = removeExtension(lastModDate)
        // tvTime receives the base name, e.g. "doc_01" for "doc_01.pdf".
        findViewById<TextView>(R.id.tvTime)!!.text = fileName

        findViewById<ImageView>(R.id.imgBack)!!.setOnClickListener { finish() }
        loadNative()
        // With CAMERA granted, this opens Camera2Activity with the OCR count stored in SpManager
        // and the purchase flag. Otherwise it only requests the permission with code 2.
        findViewById<TextView>(R.id.btnScanNow)!!.setOnClickListener {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
            ) {
                Camera2Activity.start(this, 1, SpManager.with(this).numberOCR, isPurchased)
            } else {
                ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.CAMERA),
                    2)
            }
        }

        // Does nothing unless the file exists. The MIME type is always application/pdf, whatever
        // the file holds.
        findViewById<ImageView>(R.id.imgShare)!!.setOnClickListener {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            val d = File(path)
            try {
                if (d.exists()) {
                    sendIntent.type = "application/pdf"

                    val fileUri: Uri

                    fileUri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        Uri.fromFile(d)
                    } else {
                        FileProvider.getUriForFile(this,
                            packageName + ".fileprovider",
                            d)
                    }

                    sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...")
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Sharing File...")
                    startActivity(Intent.createChooser(sendIntent, "Share File"))
                }
            } catch (e: StringIndexOutOfBoundsException) {
            }
        }
        findViewById<ImageView>(R.id.imgHome)!!.setOnClickListener { finish() }
        findViewById<ImageView>(R.id.imgOpen)!!.setOnClickListener {
            // Both viewers get the same path; only the document flag decides which one opens.
            if (document)
                DocumentActivity.start(this, path, true, 0)
            else
                ViewPDFFilesActivity.start(this, path, "DocAdapter")
        }
    }

    /**
     * The camera helper sees every result first, and its callback may finish this screen. The
     * request-code checks below still run in the same call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Camera2Activity.handleActivityResult(requestCode,
            resultCode,
            data,
            this,
            object : CallbackImage {

                override fun onResultImage(
                    dataImage: java.util.ArrayList<String>,
                    styleCamera: StyleCamera?,
                    isImageCamera: Boolean,
                ) {
                    try {
                        styleCurrent = styleCamera
                        when (styleCurrent) {
                            // Document style sends all captured paths to ImageCropActivity with an
                            // empty string and the isImageCamera flag.
                            StyleCamera.DOC -> {
                                if (isImageCamera) {
                                    ImageCropActivity.start(this@ScanSuccessActivity,
                                        dataImage,
                                        "",
                                        isImageCamera)
                                } else {
                                    ImageCropActivity.start(this@ScanSuccessActivity,
                                        dataImage,
                                        "",
                                        isImageCamera)
                                }


                            }
                            // OCR style uses only the first path. An empty list throws here, the
                            // catch below prints it, and finish is skipped, so this screen stays
                            // open.
                            StyleCamera.OCR -> {
                                if (isImageCamera) {
                                    CropImageToTextActivity.start(this@ScanSuccessActivity,
                                        dataImage[0])

                                } else {
                                    CropImageToTextActivity.start(this@ScanSuccessActivity,
                                        dataImage[0])
                                }
                            }
                            else -> {
                            }
                        }
                        // Whenever the callback completes, this screen closes, even for styles
                        // that start nothing.
                        finish()

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            })

        // For the image category code, the "image" string list goes to ImageCropActivity with
        // isImageCamera false.
        if (requestCode == Camera2Activity.RESULT_IMAGE_CATEGORY) {
            if (data != null) {
                val imagesUriList = data.getStringArrayListExtra("image")
                ImageCropActivity.start(this, imagesUriList as ArrayList<String>, "", false)
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                finish()
                startActivity(Intent(this, MainActivity::class.java))
            }
        } else if (requestCode == 69) {
            // Under code 69, RESULT_OCR opens PremiumActivity flagged as coming from the camera,
            // while result 106 only closes this screen.
            if (resultCode == Camera2Activity.RESULT_OCR) {
                val intent = Intent(this, PremiumActivity::class.java)
                intent.putExtra("FROM_CAMERA2_ACTIVITY", true)
                startActivity(intent)
            } else if (resultCode == 106) {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_success)
        initView()
    }

}
