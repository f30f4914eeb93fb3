// Stand-in for the StickerView library's TextSticker (com.xiaopo.flying.sticker.TextSticker, not
// served here). Here it is a view of its own: one line of text drawn centred in its bounds, in
// its colour and opacity, at the largest size up to its maximum that fits the width; a drag moves
// it unless it is locked.
package com.xiaopo.flying.sticker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Layout
import android.view.MotionEvent
import android.view.View

class TextSticker(context: Context) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }
    private var text = ""
    private var maxTextSize = 20f
    private var alignment = Layout.Alignment.ALIGN_CENTER
    private var resizable = true
    private var lastX = 0f
    private var lastY = 0f

    /** A locked sticker stays where it is. */
    var isLocked = false

    fun setText(text: String): TextSticker {
        this.text = text
        invalidate()
        return this
    }

    fun getText(): String = text

    /** Sets the colour, keeping the opacity set before. */
    fun setTextColor(color: Int): TextSticker {
        paint.color = (color and 0x00FFFFFF) or (paint.alpha shl 24)
        invalidate()
        return this
    }

    fun setTextAlign(alignment: Layout.Alignment): TextSticker {
        this.alignment = alignment
        invalidate()
        return this
    }

    fun setResizable(resizable: Boolean): TextSticker {
        this.resizable = resizable
        return this
    }

    /** The largest text size, in density-independent pixels. */
    fun setMaxTextSizePixels(size: Float): TextSticker {
        maxTextSize = size
        return this
    }

    /** Fits the text: the maximum size, smaller when the text would not fit the width. */
    fun setTextSize(): TextSticker {
        val max = maxTextSize * resources.displayMetrics.density
        paint.textSize = max
        val available = (if (width > 0) width else resources.displayMetrics.widthPixels) * 0.9f
        val measured = paint.measureText(text)
        if (measured > available && measured > 0f) paint.textSize = max * available / measured
        invalidate()
        return this
    }

    /** Opacity 0 (clear) to 255 (solid). */
    fun setOpacity(alpha: Int): TextSticker {
        paint.alpha = alpha.coerceIn(0, 255)
        invalidate()
        return this
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        setTextSize()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val textWidth = paint.measureText(text)
        val x = when (alignment) {
            Layout.Alignment.ALIGN_NORMAL -> 0f
            Layout.Alignment.ALIGN_OPPOSITE -> width - textWidth
            else -> (width - textWidth) / 2
        }
        val y = height / 2f - (paint.descent() + paint.ascent()) / 2
        canvas.drawText(text, x, y, paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isLocked) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                translationX += event.rawX - lastX
                translationY += event.rawY - lastY
                lastX = event.rawX
                lastY = event.rawY
            }
        }
        return true
    }
}
