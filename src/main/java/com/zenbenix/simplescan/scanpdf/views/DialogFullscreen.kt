/*
 * Builds a fullscreen signature-drawing dialog with brush and eraser modes, a stroke-size seek bar
 * and a horizontal colour list, and passes the trimmed drawing to iBrushDialogListener.
 * drawingSignatureDialog sets up the window, then calls initData, initCustomSignView,
 * createRecyclerColor and listener in that order. listener must run after createRecyclerColor,
 * because it attaches the colour click handler through colorAdapter, which is null before then.
 * progressSize links the seek bar, its label, the preview scale and the stroke width. The drawing
 * mode is kept through the static CaptureSignatureView.setStatusView.
 */
package com.zenbenix.simplescan.scanpdf.views

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.adapter.ColorAdapterBrush
import com.zenbenix.simplescan.scanpdf.adapter.IColorItemListener
import com.zenbenix.simplescan.scanpdf.utils.ControlView
import com.zenbenix.simplescan.scanpdf.views.brush.CaptureSignatureView
import com.zenbenix.simplescan.scanpdf.views.brush.RunOnAsync

/**
 * Each getter looks its view up again on every access and asserts non-null with !!, so any use
 * before setContentView, or against a layout without that id, throws.
 */
private val android.app.Dialog.layoutErase: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.layoutErase)!!
private val android.app.Dialog.imgForward: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.imgForward)!!
private val android.app.Dialog.customSign: com.zenbenix.simplescan.scanpdf.views.brush.CaptureSignatureView get() = findViewById<com.zenbenix.simplescan.scanpdf.views.brush.CaptureSignatureView>(R.id.customSign)!!
private val android.app.Dialog.imgBack: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.imgBack)!!
private val android.app.Dialog.sbSize: android.widget.SeekBar get() = findViewById<android.widget.SeekBar>(R.id.sbSize)!!
private val android.app.Dialog.txtProgress: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.txtProgress)!!
private val android.app.Dialog.imgShowColorSelected: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.imgShowColorSelected)!!
private val android.app.Dialog.layoutShowColorSelected: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.layoutShowColorSelected)!!
private val android.app.Dialog.rvColorBrush: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvColorBrush)!!
private val android.app.Dialog.layoutBrush: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.layoutBrush)!!
private val android.app.Dialog.imgBrush: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.imgBrush)!!
private val android.app.Dialog.imgErase: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.imgErase)!!
private val android.app.Dialog.imgClose: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.imgClose)!!
private val android.app.Dialog.imgDone: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.imgDone)!!


/**
 * context must be an Activity, because the done handler casts it in order to call runOnUiThread.
 */
class DialogFullscreen(private val context: Context){
    /**
     * Stroke size as a percent of MAX_SIZE_BRUSH, equal to seek-bar progress plus one, so progress
     * 0 gives 1.
     */
    private var progressSize = 50
    /**
     * Stays null until createRecyclerColor runs, which replaces it on every call.
     */
    private var colorAdapter : ColorAdapterBrush? = null
    /**
     * If this is null when done is pressed, the bitmap is not delivered but the dialog still
     * closes.
     */
    var iBrushDialogListener : IBrushDialogListener? = null

    /**
     * Callers always pass the opposite flag to checkEraseButton, so exactly one mode shows the
     * blue2 tint with a white icon.
     */
    private fun checkBrushButton(dialog: Dialog, checked: Boolean){
        if(checked){
            dialog.layoutBrush.backgroundTintList = ContextCompat.getColorStateList(context,R.color.blue2)
            dialog.imgBrush.setColorFilter(Color.WHITE)
        }else {
            dialog.layoutBrush.backgroundTintList = ContextCompat.getColorStateList(context,R.color.color_transparent)
            dialog.imgBrush.setColorFilter(Color.BLACK)
        }
    }
    private fun checkEraseButton( dialog: Dialog,checked: Boolean){
        if(checked){
            dialog.layoutErase.backgroundTintList = ContextCompat.getColorStateList(context,R.color.blue2)
            dialog.imgErase.setColorFilter(Color.WHITE)

        }else {
            dialog.layoutErase.backgroundTintList = ContextCompat.getColorStateList(context,R.color.color_transparent)
            dialog.imgErase.setColorFilter(Color.BLACK)
        }
    }

    private fun createRecyclerColor(rvColor: RecyclerView,context: Context) {
        colorAdapter = ColorAdapterBrush(context)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rvColor.layoutManager = linearLayoutManager
        rvColor.adapter = colorAdapter
    }
    /**
     * Uses alpha only, so the colour views stay laid out and keep their space.
     */
    private fun hideColor(dialog: Dialog){
        dialog.layoutShowColorSelected.alpha=0f
        dialog.rvColorBrush.alpha=0f
    }
    /**
     * Integer multiply first, then float divide: with MAX_SIZE_BRUSH 120 and progressSize 50,
     * 6000/100f gives 60f.
     */
    private fun initCustomSignView(dialog: Dialog) {
        dialog.customSign.strokeWidth = MAX_SIZE_BRUSH * progressSize/100f
        dialog.customSign.setColor(Color.parseColor(ColorAdapterBrush.COLOR_LIST[0]))
    }
    private fun initData(dialog: Dialog) {
        // Reads the preview's declared layout width, not a measured one, because the dialog has
        // not been laid out yet.
        MAX_SIZE_BRUSH=dialog.imgShowColorSelected.layoutParams.width
        setDefaultSelected(dialog)
    }
    private fun listener(dialog: Dialog) {
        // Resets the controls before dismissing, so a reopened dialog starts at the defaults.
        dialog.imgClose.setOnClickListener {
            setDefaultSelected(dialog)
            dialog.dismiss()
        }
        dialog.imgDone.setOnClickListener {
            // The trimmed bitmap is read inside RunOnAsync, and its result is handled inside
            // runOnUiThread, where the listener, Toast and dismiss run.
            RunOnAsync{
                val signatureBitmap = dialog.customSign.signatureBitmapTrim
                (context as Activity).runOnUiThread {
                    if (signatureBitmap != null) {
                        iBrushDialogListener?.onDone(signatureBitmap)
                        setDefaultSelected(dialog)
                        dialog.dismiss()
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_signature_has_been_drawn_yet), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        dialog.layoutBrush.setOnClickListener {
            CaptureSignatureView.setStatusView("brush")
            showColor(dialog)
            checkBrushButton(dialog, true)
            checkEraseButton(dialog, false)
        }
        dialog.layoutErase.setOnClickListener {
            CaptureSignatureView.setStatusView("erase")
            hideColor(dialog)
            checkBrushButton(dialog, false)
            checkEraseButton(dialog, true)
        }
        dialog.imgForward.setOnClickListener {
            // Redoes the last undone stroke.
            dialog.customSign.getForward()
        }
        // Counterpart of getForward, which sits just above.
        dialog.imgBack.setOnClickListener {
            dialog.customSign.getBack()
        }
        dialog.sbSize.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            // Progress 49 gives progressSize 50, the label "50" and a preview scale of 0.5.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, b: Boolean) {
                progressSize = progress +1
                dialog.txtProgress.text = progressSize.toString()
                ControlView.setScaleView(dialog.imgShowColorSelected, progressSize/100f)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }
            // The stroke width is applied only on release, so dragging updates only the label and
            // the preview.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                dialog.customSign.strokeWidth = MAX_SIZE_BRUSH * progressSize/100f
            }
        })
        // The same hex string drives the adapter's selection, the preview tint and the stroke
        // colour. Color.parseColor throws IllegalArgumentException for unparseable codes.
        colorAdapter?.iColorItemListener = object : IColorItemListener{
            override fun onItemClick(position: Int, colorCode: String) {
                colorAdapter?.setCurrentPosition(position)
                dialog.imgShowColorSelected.setColorFilter(Color.parseColor(colorCode))
                dialog.customSign.setColor(Color.parseColor(colorCode))
            }
        }
    }

    /**
     * Restores brush mode, a size of 50 and the first list colour on the preview, and shows the
     * colour controls.
     */
    fun setDefaultSelected(dialog: Dialog) {
        progressSize=50

        CaptureSignatureView.setStatusView("brush")

        ControlView.setScaleView(dialog.imgShowColorSelected, progressSize/100f)
        dialog.imgShowColorSelected.setColorFilter(Color.parseColor(ColorAdapterBrush.COLOR_LIST[0]))
        // Writes progressSize minus one to mirror the plus one in onProgressChanged. If that
        // callback fires, it recomputes the same 50.
        dialog.sbSize.progress=(progressSize - 1)
        dialog.txtProgress.text=(progressSize.toString())

        showColor(dialog)
    }

    private fun showColor(dialog: Dialog){
        dialog.layoutShowColorSelected.alpha=1f
        dialog.rvColorBrush.alpha=1f
    }
    /**
     * Each call creates a new Dialog and a new colour adapter, and it overwrites the shared
     * MAX_SIZE_BRUSH.
     */
    fun drawingSignatureDialog(): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.drawing_signature_dialog)
        val window = dialog.window!!
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        // Clears only the FLAG_BLUR_BEHIND bit and keeps every other window flag.
        layoutParams.flags = layoutParams.flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv()
        window.attributes = layoutParams
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        initData(dialog)
        initCustomSignView(dialog)
        createRecyclerColor(dialog.rvColorBrush,context)
        listener(dialog)
        return dialog
    }



    companion object{
        /**
         * Stays 0 until initData runs. Because it lives in the companion object, all instances
         * share it, and the last dialog built sets it.
         */
        var MAX_SIZE_BRUSH=0
    }
}
