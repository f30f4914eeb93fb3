/*
 * Shows an image in a crop view, runs on-device text recognition on the cropped area, and passes
 * the trimmed text to TextResultActivity before finishing. The save action goes straight to
 * cropping, or, when PremiumManager refuses the feature, to an upgrade dialog or the subscription
 * screen. A successful subscription result comes back through resultLauncher and resumes cropping.
 * Two flags block re-entry: saving ignores repeated save taps until a delayed reset clears it, and
 * cropping blocks a second async crop until its callback runs. The image path comes from the
 * launching intent and is loaded into the crop view again on every resume.
 */
package com.zenbenix.simplescan.scanpdf.activity.text

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.zenbenix.simplescan.scanpdf.MainApplication
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.subscription.SubscriptionActivity
import com.zenbenix.simplescan.scanpdf.views.CustomToolbar
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.text.TextRecognizer
import com.theartofdev.edmodo.cropper.CropImageView
import ads.AdController
import databinding.CropImageBinding
import java.io.File
import billing.PremiumManager
import kotlinx.coroutines.launch
import utils.AdGate
import utils.AnalyticsLogger
import utils.BitmapScaler
import utils.DebugFlags
import utils.DialogHelper
import navigation.GooglePlayNavigator
import prefs.AppPreferences
import dialogs.ToTextDialog
import base.BaseActivity
import consent.CmpDialog
import extensions.ViewUtils

class CropImageToTextActivity : BaseActivity<CropImageBinding>() {

    companion object {
        /**
         * The context must be an Activity because of the cast, and the caller receives the result
         * under request code 1999.
         */
        fun start(context: Context, path: String) {
            val intent = Intent(context, CropImageToTextActivity::class.java)
            intent.putExtra("path", path)
            (context as Activity).startActivityForResult(intent, 1999)
        }

        /**
         * With to_text_from_edit set, the path extra is treated as a directory that holds
         * photo_to_text.png. styleCamera decides which subscription event is logged when the
         * feature is refused.
         */
        fun startWithStyle(context: Context, path: String, isToTextFromEdit : Boolean, style : String){
            val intent = Intent(context, CropImageToTextActivity::class.java)
            intent.putExtra("path", path)
            intent.putExtra("to_text_from_edit", isToTextFromEdit)
            intent.putExtra("styleCamera", style)
            (context as Activity).startActivityForResult(intent, 1999)
        }
    }

    /**
     * Resolved file path of the image shown in the crop view; while it is null, no image is
     * loaded.
     */
    private var imagePath: String? = null
    /**
     * True from the start of an async crop until its result is handled or recognition stops early;
     * cropImage returns at once while it is set.
     */
    private var cropping = false
    private var styleCamera : String? = null
    private var toTextFromEdit  = false
    /**
     * Set on a save tap and cleared by a delayed onSaveFinished, so further taps within about a
     * second are ignored.
     */
    private var saving = false

    override fun getLayoutId(): Int {
        return R.layout.crop_image
    }

    override fun initViews() {
        AnalyticsLogger.logEvent("recognize_text_scr")
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
        toTextFromEdit = intent.getBooleanExtra("to_text_from_edit", false)
        styleCamera = intent.getStringExtra("styleCamera")

        binding.toolbar.setOnActionToolbarFull(object : CustomToolbar.ActionToolbarListener {
            override fun onBackClicked() {
                AnalyticsLogger.logEvent("recognize_text_scr_back")
                finish()
            }

            override fun onSaveClicked() {
                if (saving) {
                    return
                }
                AnalyticsLogger.logEvent("recognize_text_scr_save")
                saving = true
                // Number of text conversions, stored under to_text. It is raised only while the
                // new value stays at or below 2, so it goes 0 to 1, then 1 to 2, and then stays at
                // 2.
                val count = AppPreferences.instance().getInt("to_text",0)
                if( PremiumManager.instance().canUseFeature(this@CropImageToTextActivity)) {
                    if(count + 1 <= 2){
                        AppPreferences.instance().putInt("to_text",count + 1)
                    }
                    cropImage()
                }
                else {
                    if(styleCamera == "style_ocr"){
                        AnalyticsLogger.logSubscriptionEvent("sub_to_text_camera")
                    }
                    else if(styleCamera == "style_to_text_tool"){
                        AnalyticsLogger.logSubscriptionEvent("sub_to_text_edit")
                    }

                    // When CmpDialog.shouldShow is true, the in-place upgrade dialog opens, and it
                    // can still go on to cropImage through UpgradeListener; otherwise the
                    // subscription screen opens directly.
                    if( CmpDialog.shouldShow(this@CropImageToTextActivity)){
                        triggerToTextDialog(count)
                    }else {
                        triggerSubscription()
                    }
                    // In the allowed branch, recognizeText clears saving; in this branch it is
                    // cleared here after one second.
                    val handler = Handler(mainLooper)
                    handler.postDelayed({ this@CropImageToTextActivity.onSaveFinished() },
                        1000
                    )
                }
            }
        })
        lifecycleScope.launch {
            loadAds()
        }
    }

    /**
     * Registered as a property while the activity is constructed, because the Activity Result API
     * requires registration before the activity starts. UpgradeListener launches the subscription
     * screen through it.
     */
    internal val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        this.onActivityResult(result)
    }

    private fun onActivityResult(result: ActivityResult) {
        // Only an OK result from the subscription screen continues to cropping; any other result
        // leaves the screen waiting for input.
        if (result.resultCode == Activity.RESULT_OK) {
            cropImage()
        }
    }

    private val language = "us"
    private var testImagePath = "/storage/emulated/0/Download/test2.jpg"
    internal fun cropImage() {
        if (cropping) {
            return
        }
        cropping = true
        // The listener is set again on every call, replacing the previous one, before
        // getCroppedImageAsync delivers its result to it.
        binding.cropImageView.setOnCropImageCompleteListener { view, cropResult ->
            onCropComplete(
                view,
                cropResult
            )
        }
        binding.cropImageView.getCroppedImageAsync()
    }

    private fun onCropComplete(view: CropImageView, cropResult: CropImageView.CropResult) {
        cropping = false
        recognizeText(cropResult)
    }

    private fun onCancelClick(dialog: DialogInterface, id: Int) {}

    /**
     * Finishes this screen first, then opens the Play Store listing for Google Play services.
     */
    private fun onOpenPlayServices(dialog: DialogInterface, id: Int) {
        finish()
        GooglePlayNavigator.openPlayStore(this, "com.google.android.gms")
    }

    private fun onTextRecognized(sb: StringBuilder) {
        cropping = false
        // Finishes first, then starts the result screen. Trimming removes the newline that
        // recognizeText appends after the last block.
        finish()
        val textResult = sb.toString().trim()
        TextResultActivity.start(this, textResult, true)
    }

    private fun onSaveFinished() {
        saving = false
    }

    override fun onRestart() {
        super.onRestart()
        loadAds()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        toTextFromEdit = intent.getBooleanExtra("to_text_from_edit", false)
        // In the edit flow the path extra is a directory, so the image is its photo_to_text.png;
        // otherwise the path stored by onSaveInstanceState is used.
        imagePath = if (toTextFromEdit) {
            File(intent.getStringExtra("path"), "photo_to_text.png").absolutePath
        } else {
            savedInstanceState.getString("path")
        }
    }

    override fun onResume() {
        super.onResume()
        if (intent != null) {
            imagePath = if (toTextFromEdit) {
                File(intent.getStringExtra("path"), "photo_to_text.png").absolutePath
            } else {
                intent.getStringExtra("path")
            }
        }
        if (imagePath != null) {
            var uri = Uri.parse("file://$imagePath")
            val imgUri = Uri.parse(imagePath)
            if (BitmapScaler.isFileUri(imgUri)) {
                uri = Uri.parse(imagePath)
            }
            if (uri != null) {
                binding.cropImageView.setImageUriAsync(uri)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("path", imagePath)
        super.onSaveInstanceState(outState)
    }

    /**
     * Debug builds use a test ad unit id and release builds use the production one.
     */
    val adUnitId: String
        get() = if (MainApplication.isDebugBuild()) {
            "TEST_AD_UNIT_ID"
        } else {
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        }

    private fun recognizeText(cropResult: CropImageView.CropResult) {
        val bitmap = cropResult.bitmap
        // A failed crop gives no bitmap. Both flags are cleared immediately here, because this
        // path returns before the delayed reset at the end of the method.
        if (bitmap == null) {
            Toast.makeText(this, getString(R.string.error_recognize_text), Toast.LENGTH_LONG).show()
            cropping = false
            onSaveFinished()
            return
        }
        val textRecognizer = TextRecognizer.Builder(this).build()
        // When the recognizer is not operational, it is released and a dialog offers to open the
        // Play Store. The Cancel button does nothing.
        if (!textRecognizer.isOperational) {
            textRecognizer.release()
            val builder = AlertDialog.Builder(this)
            builder.setMessage(getString(R.string.missing_play_services))
            builder.setNegativeButton(
                getString(R.string.open_play_store)
            ) { dialog, id -> onOpenPlayServices(dialog, id) }
            builder.setPositiveButton(
                getString(R.string.cancel),
                DialogInterface.OnClickListener { dialog, id -> onCancelClick(dialog, id) }
            )
            cropping = false
            builder.show()
        } else {
            val frame = Frame.Builder().setBitmap(bitmap).build()
            val textBlocks = textRecognizer.detect(frame)
            textRecognizer.release()
            val sb = StringBuilder()
            // Blocks are joined in SparseArray index order, each followed by a newline. For
            // example, blocks "Total" and "12.50" give "Total\n12.50\n", which is later trimmed to
            // "Total\n12.50".
            for (i in 0 until textBlocks.size()) {
                val textBlock = textBlocks.valueAt(i)
                sb.append(textBlock.value)
                sb.append("\n")
            }
            // Navigation to the result is delayed 500 ms on the main looper. The saving flag is
            // reset after 1000 ms in both recognizer branches.
            Handler(Looper.getMainLooper()).postDelayed(
                { this@CropImageToTextActivity.onTextRecognized(sb) },
                500
            )
        }
        val handler = Handler(mainLooper)
        handler.postDelayed({ this@CropImageToTextActivity.onSaveFinished() },
            1000
        )
    }

    private fun loadAds() {
        // The banner is hidden if the user is premium, the feature flag is off, or DialogHelper or
        // AdGate rejects this activity. Otherwise the container is emptied before a new banner
        // loads, so a banner from an earlier call, such as the one from onRestart, is removed
        // first.
        if (PremiumManager.instance().isPremium() ||
            !DebugFlags.isFeatureOn() ||
            !DialogHelper.isAvailable(this) ||
            !AdGate.isAllowed(this)
        ) {
            ViewUtils.hide(binding.includeAdBanner)
        } else {
            val adContainer = binding.adContainer
            val container = adContainer.findViewById<FrameLayout>(R.id.ad_view_container)
            container?.removeAllViews()
            AdController.instance().loadBanner(this, adUnitId)
        }
    }

    private fun triggerToTextDialog(count: Int) {
        // The listener keeps the count read at the save tap, so onConfirm increments from that
        // value.
        ToTextDialog(this, UpgradeListener(count, this), ToTextDialog.Type.TO_TEXT).show()
    }

    fun triggerSubscription() {
        SubscriptionActivity.start(this)
    }
}
