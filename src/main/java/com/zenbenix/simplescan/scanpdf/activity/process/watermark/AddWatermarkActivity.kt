/*
 * Lets the user lay a text watermark over an image whose path arrives in the launching intent,
 * then saves the combined picture and returns its saved path to the caller. setupView wires the
 * colour list, sliders and buttons, creates one TextSticker and loads the image with Glide. Once
 * the bitmap is shown, sticker setup is posted to the editor view. The slider, colour and content
 * callbacks all change that same sticker and then redraw the sticker view. Saving renders the
 * editor bitmap, stores it through ImageUtils, puts the result in the result intent and finishes
 * the screen.
 */
package com.zenbenix.simplescan.scanpdf.activity.process.watermark

import a3.BaseActivity
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Layout
import android.view.View
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zenbenix.simplescan.scanpdf.R
import h4.AddWatermarkBinding
import java.io.File
import com.xiaopo.flying.sticker.TextSticker
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import t4.AnalyticsLogger
import t4.ImageUtils
import x4.EditContentWatermarkDialog

class AddWatermarkActivity : BaseActivity<AddWatermarkBinding>(), ColorAdapter.ColorSelectListener,
    EditContentWatermarkDialog.ContentChangeListener {
    private lateinit var textSticker: TextSticker
    /**
     * Alpha from 0 to 255 that was last set from the opacity slider, so onColorSelected can apply
     * it again after a colour change.
     */
    private var opacity = 255
    private lateinit var contentValue: String
    private var filePath = ""
    private lateinit var colorAdapter: ColorAdapter
    /**
     * Built on the first tap on the content text and reused after that. Its text is reset before
     * each show.
     */
    private var editContentWatermarkDialog: EditContentWatermarkDialog? = null
    private lateinit var colorCodes: Array<String>

    override fun getLayoutResId(): Int = R.layout.add_watermark

    /**
     * setupControls runs before textSticker and contentValue are assigned. This works because its
     * listeners only read them later, when the user acts.
     */
    override fun setupView() {
        AnalyticsLogger.logEvent("add_watermark_scr")
        setupColorPicker()
        setupControls()
        contentValue = getString(R.string.watermark)
        textSticker = TextSticker(this)
        textSticker.setText(contentValue)
        binding.tvContent.setText(contentValue)
        // The absolute path is what Glide loads. It is not read again in this class.
        filePath = File(intent.getStringExtra("PATH_FILE").toString()).absolutePath
        Glide.with(this).asBitmap().load(filePath).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                binding.photoEditor.imgSource.setImageBitmap(resource)
                onImageLoaded()
            }

            // Empty, so the bitmap stays in the image view after Glide clears the target.
            override fun onLoadCleared(placeholder: Drawable?) {

            }
        })

    }

    private fun onImageLoaded() {
        // Posting defers sticker setup until the editor view runs its queued work, after the
        // bitmap has been set.
        binding.photoEditor.post { initTextSticker() }
    }

    private fun initTextSticker() {
        textSticker.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.black
            )
        )
        textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER)
        textSticker.setResizable(false)
        // Matches the 20 that the size slider scales, so a slider at 100% gives this same size.
        textSticker.setMaxTextSizePixels(20f)
        textSticker.setTextSize()
        textSticker.setOpacity(255)
        opacity = 255
        // The sticker is locked and not resizable, so only the sliders change its size and look.
        binding.photoEditor.svText.isLockCurrentSticker = true
        binding.photoEditor.svText.addSticker(textSticker)
    }

    @SuppressLint("SetTextI18n")
    private fun setupControls() {
        // Progress is set before any listener is attached, so no callback fires while the lateinit
        // textSticker is still unset.
        binding.sbOpacity.max = 100
        binding.sbOpacity.progress = 100
        binding.tvOpacityValue.text = binding.sbOpacity.progress.toString() + "%"
        binding.sbOpacity.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.tvOpacityValue.text = progress.toString() + "%"
                // At 0 the label reads 0% but the sticker keeps its last opacity. For example, 50
                // gives 127.5, which truncates to an alpha of 127.
                if (progress > 0) {
                    // Map the 0-100 percentage to an alpha value of 0-255
                    val value = 255 * (progress.toFloat() / 100)
                    opacity = value.toInt()
                    textSticker.setOpacity(opacity)
                    binding.photoEditor.svText.invalidate()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                AnalyticsLogger.logEvent("add_watermark_scr_opacity")
            }
        })

        binding.sbSize.max = 100
        binding.sbSize.progress = 100
        binding.tvSizeValue.text = binding.sbSize.progress.toString() + "%"
        binding.sbSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.tvSizeValue.text = progress.toString() + "%"
                // For example, 50% gives a maximum size of 20 × 0.5 = 10 pixels. At 0 the size
                // stays as it was, but the view is still redrawn.
                if (progress > 0) {
                    val maxFontSize = 20
                    val value = maxFontSize * (progress.toFloat() / 100)
                    textSticker.setMaxTextSizePixels(value)
                    textSticker.setTextSize()
                }
                binding.photoEditor.svText.invalidate()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                AnalyticsLogger.logEvent("add_watermark_scr_size")
            }
        })

        binding.tvContent.setOnClickListener {
            AnalyticsLogger.logEvent("add_watermark_scr_content")
            if (editContentWatermarkDialog == null) {
                editContentWatermarkDialog =
                    EditContentWatermarkDialog(this, contentValue, this)
            }
            editContentWatermarkDialog!!.setTextContent(contentValue)
            editContentWatermarkDialog!!.show()
        }
        binding.btnSave.setOnClickListener { v: View? ->
            AnalyticsLogger.logEvent("add_watermark_scr_save")
            // Called before the editor bitmap is read, so the saved image comes from the sticker
            // view after this call.
            binding.photoEditor.svText.save(true)
            val bitmap = binding.photoEditor.bitmap
            val intent = Intent()
            // The caller reads the saved location from this extra once it gets RESULT_OK.
            intent.putExtra(
                "EXTRA_KEY_PATH_RESULT_PHOTO_WATERMARK",
                ImageUtils.saveBitmap(bitmap, this, "add_watermark.png")
            )
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        binding.btnBack.setOnClickListener {
            AnalyticsLogger.logEvent("add_watermark_scr_back")
            onBackPressed()
        }
    }

    private fun setupColorPicker() {
        colorCodes = resources.getStringArray(R.array.arr_main_color_code)
        colorAdapter = ColorAdapter(this, colorCodes, this)
        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvColor.layoutManager = layoutManager
        binding.rvColor.adapter = colorAdapter
    }

    /**
     * Left empty, so the superclass restore step is not run when the activity is recreated.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {}
    override fun onColorSelected(color: Int) {
        AnalyticsLogger.logEvent("add_watermark_scr_content_color")
        textSticker.setTextColor(color)
        // The stored opacity is applied again after the colour is set, so the picked colour keeps
        // the slider's transparency.
        textSticker.setOpacity(opacity)
        binding.photoEditor.svText.invalidate()
    }

    override fun onContentChanged(content: String) {
        contentValue = content
        binding.tvContent.text = contentValue
        textSticker.setText(contentValue)
        // Called after the text changes so the sticker's text size is computed again for the new
        // content.
        textSticker.setTextSize()
        binding.photoEditor.svText.invalidate()
    }

    companion object {
        /**
         * Starts the screen through the given launcher, so the watermark result comes back to that
         * launcher's callback.
         */
        fun start(context: Context, pathFile: String, getResultFromAddWatermark: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, AddWatermarkActivity::class.java)
            intent.putExtra("PATH_FILE", pathFile)
            getResultFromAddWatermark.launch(intent)
        }
    }
}
