/*
 * Draws a round camera shutter button. In normal mode it draws a filled inner circle inside a
 * white ring, and in auto-capture mode it draws the ring plus a primary-colored arc that starts at
 * the top and grows with state.autoCaptureProgress. Callers push changes through setState and
 * autoCaptureEnabled, and each one invalidates the view so onDraw repaints with the new values.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera.component

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.camera.model.ShutterButtonState

class ShutterButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    
    /**
     * Only autoCaptureProgress is read from this, and only while auto-capture is drawn.
     */
    private var state: ShutterButtonState = ShutterButtonState()
    
    private val ringPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.white)
        style = Paint.Style.STROKE
        strokeWidth =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)
        isAntiAlias = true
    }
    
    private val progressPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.primary)
        style = Paint.Style.STROKE
        strokeWidth =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)
        isAntiAlias = true
    }
    
    private val backgroundPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.S200)
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    
    /**
     * Matches the ring's stroke width, so subtracting half of it keeps the centered stroke inside
     * the padded area.
     */
    private val outerRingWidth =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            2f,
            resources.displayMetrics
        )
    
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        
        // The mode is picked on every draw, so flipping the flag changes the look on the next
        // frame.
        if (autoCaptureEnabled) {
            drawAutoCaptureButton(canvas)
        } else {
            drawNormalButton(canvas)
        }
    }

    var autoCaptureEnabled = false
        set(value) {
            // Invalidates only when the value actually changes, which avoids redraws when the same
            // value is set again.
            if (field != value) {
                field = value
                invalidate()
            }
        }
    
    private fun drawAutoCaptureButton(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        // For example, a width of 200px with 10px padding on each side and a 4px ring gives 180/2
        // - 2 = 88px.
        val radius = (width - paddingLeft - paddingRight) / 2f - outerRingWidth / 2f
        
        // Draw outer ring
        canvas.drawCircle(cx, cy, radius, ringPaint)
        
        // Draw progress arc
        val progressRect = RectF(
            cx - radius,
            cy - radius,
            cx + radius,
            cy + radius
        )
        
        // Draw progress arc from top (-90 degrees)
        val sweepAngle = 360f * state.autoCaptureProgress
        // Progress 0.25 gives a 90-degree sweep, a clockwise quarter arc starting at twelve
        // o'clock, and progress 1 closes the full circle.
        canvas.drawArc(
            progressRect,
            -90f,
            sweepAngle,
            false,
            progressPaint
        )
    }
    
    private fun drawNormalButton(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        // The inner fill is inset from this radius by the space_4 dimension, or by 12px if the
        // context is null.
        val radius = (width - paddingLeft - paddingRight) / 2f - outerRingWidth / 2f
        
        // Draw inner circle
        canvas.drawCircle(
            cx,
            cy,
            radius - (context?.resources?.getDimension(com.elrino.base.R.dimen.space_4) ?: 12f),
            backgroundPaint
        )
        
        // Draw outer ring
        canvas.drawCircle(cx, cy, radius, ringPaint)
    }
    
    fun animateAutoCapture(progress: Float) {
        val animator = ValueAnimator.ofFloat(0f, progress).apply {
            duration = 1000 // 1 second animation
        }
        animator.start()
    }
    
    /**
     * Set button state
     */
    fun setState(newState: ShutterButtonState) = apply {
        // apply returns the view itself so calls can be chained, and invalidate makes the new
        // progress show on the next draw.
        state = newState
        invalidate()
    }
}
