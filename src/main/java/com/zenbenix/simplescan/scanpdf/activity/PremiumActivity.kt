/*
 * Shows the premium subscription offer. Closing it, pressing back or finishing a purchase returns
 * the user to whichever screen opened it. initViews sets the price text and buttons and copies the
 * FROM_* intent extras into boolean flags. openMainActivity picks the exit from those flags, and
 * isPurchased carries the purchase outcome into a camera restart. onActivityResult passes camera
 * results to Camera2Activity.handleActivityResult and sends the returned images to the cropper or
 * the text screen according to their StyleCamera.
 */
package com.zenbenix.simplescan.scanpdf.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.ads.control.AppPurchase
import com.ads.control.funtion.PurchaseListioner
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.base.BaseActivity
import com.zenbenix.simplescan.scanpdf.activity.main.MainActivity
import com.zenbenix.simplescan.scanpdf.activity.process.crop.ImageCropActivity
import com.zenbenix.simplescan.scanpdf.activity.text.CropImageToTextActivity
import com.zenbenix.simplescan.scanpdf.utils.sharedpreferences.SpManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.talroza.egcamera.Camera2Activity
import com.talroza.egcamera.listioner.CallbackImage
import com.talroza.egcamera.model.StyleCamera

class PremiumActivity : BaseActivity(), PurchaseListioner {
    /**
     * False until onProductPurchased sets it; the close button resets it to false. Only the
     * Camera2Activity relaunch in openMainActivity reads it.
     */
    var isPurchased = false
    /**
     * Each from* flag mirrors one intent extra and defaults to false when the extra is absent.
     */
    var fromImageProcess: Boolean = false
    var fromDocumentActivity: Boolean = false
    var fromViewPDFFilesActivity: Boolean = false
    var fromISHDSave: Boolean = false
    var fromMain: Boolean = false
    var fromTextResultActivity: Boolean = false
    var fromCamera2Activity: Boolean = false
    /**
     * Holds the style of the latest camera result; it decides which screen that result opens.
     */
    var styleCurrent: StyleCamera? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_premium_sub
    }

    override fun initViews() {
        findViewById<TextView>(R.id.tv_price_sub).text = String.format(
            getString(R.string.free_for_3_days),
            AppPurchase.getInstance().getPriceSub(SUBSCRIPTION_PER_YEAR)
        )
        Log.e("PRICE", "initViews: " + AppPurchase.getInstance().getPriceSub(SUBSCRIPTION_PER_YEAR))

        findViewById<ImageView>(R.id.img_close_pre).setOnClickListener {
            isPurchased = false
            openMainActivity()
        }
        findViewById<TextView>(R.id.btn_continue_pre).setOnClickListener {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, null)
            AppPurchase.getInstance().subscribe(this, SUBSCRIPTION_PER_YEAR)
        }
        findViewById<TextView>(R.id.tv_policy2).setOnClickListener { dialogPolicy() }

        // The flags are filled after the listeners are attached. The listeners only read them when
        // tapped, by which time these lines have run.
        fromImageProcess = intent.getBooleanExtra("FROM_IMAGE_PROCESS", false)
        fromDocumentActivity = intent.getBooleanExtra("FROM_DOCUMENT_ACTIVITY", false)
        fromViewPDFFilesActivity = intent.getBooleanExtra("FROM_VIEWPDFFILE_ACTIVITY", false)
        fromISHDSave = intent.getBooleanExtra("FROM_IS_HDSAVE", false)
        fromMain = intent.getBooleanExtra("FROM_MAIN", false)
        fromTextResultActivity = intent.getBooleanExtra("FROM_TEXT_RESULT_ACTIVITY", false)
        fromCamera2Activity = intent.getBooleanExtra("FROM_CAMERA2_ACTIVITY", false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result code of 106 calls finish, but the result is still passed to
        // handleActivityResult below.
        if (resultCode == 106) {
            finish()
        }
        // The callback receives the image paths, their StyleCamera and whether they came from the
        // camera.
        Camera2Activity.handleActivityResult(
            requestCode, resultCode, data, this,
            object : CallbackImage {
                override fun onResultImage(
                    dataImage: ArrayList<String>,
                    styleCamera: StyleCamera?,
                    isImageCamera: Boolean
                ) {
                    try {
                        styleCurrent = styleCamera
                        // DOC passes the whole path list to ImageCropActivity, and OCR passes only
                        // the first path to CropImageToTextActivity. Within each style, both
                        // isImageCamera branches make the same call. Any other style, including
                        // null, starts nothing.
                        when (styleCurrent) {
                            StyleCamera.DOC -> {
                                if (isImageCamera) {
                                    ImageCropActivity.start(
                                        this@PremiumActivity,
                                        dataImage,
                                        "",
                                        isImageCamera
                                    )
                                } else {
                                    ImageCropActivity.start(
                                        this@PremiumActivity,
                                        dataImage,
                                        "",
                                        isImageCamera
                                    )
                                }
                            }
                            StyleCamera.OCR -> {
                                if (isImageCamera) {
                                    // dataImage[0] throws on an empty list. The catch then prints
                                    // the stack trace and skips finish, so this screen stays open.
                                    CropImageToTextActivity.start(
                                        this@PremiumActivity,
                                        dataImage[0]
                                    )
                                } else {
                                    CropImageToTextActivity.start(
                                        this@PremiumActivity,
                                        dataImage[0]
                                    )
                                }
                            }
                            else -> {}
                        }
                        // Reached after any style, so the premium screen closes once a camera
                        // result has been handled.
                        finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        )
    }

    /**
     * Back takes the same exit as the close button but leaves isPurchased as it is.
     */
    override fun onBackPressed() {
        openMainActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        AppPurchase.getInstance().setPurchaseListioner(this)
    }

    fun dialogPolicy() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Policy ${getString(R.string.app_name)}")
        val view: View?
        val wv = WebView(this)
        wv.loadUrl("https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/Privacy_Policy.html?alt=media&token=YOUR_DOWNLOAD_TOKEN")
        wv.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                view.loadUrl(url!!)
                return true
            }
        }
        view = wv
        builder.setView(view)
        builder.setNegativeButton(
            getString(R.string.cancel)
        ) { dialog, id -> dialog.dismiss() }
        builder.show()
    }

    /**
     * Billing errors are ignored and the screen stays as it is.
     */
    override fun displayErrorMessage(message: String?) {

    }

    /**
     * Sets isPurchased before openMainActivity, so a camera relaunch receives true.
     */
    override fun onProductPurchased(productId: String?, transactionDetails: String?) {
        isPurchased = true
        openMainActivity()
    }

    /**
     * A cancelled billing flow leaves the offer on screen for another try.
     */
    override fun onUserCancelBilling() {

    }

    /**
     * The checks run in order. If any of the five caller flags is set, the activity just finishes,
     * even when fromCamera2Activity is also set. Example: FROM_CAMERA2_ACTIVITY alone true
     * relaunches Camera2Activity with 1, SpManager's numberOCR and isPurchased. That branch calls
     * no finish here. With no flag set, MainActivity is started and this screen finishes.
     */
    private fun openMainActivity() {
        if (fromImageProcess || fromDocumentActivity || fromViewPDFFilesActivity || fromISHDSave || fromTextResultActivity) {
            finish()
        } else if (fromCamera2Activity) {
            Camera2Activity.start(this, 1, SpManager.with(this).numberOCR, isPurchased)
        } else {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

}
