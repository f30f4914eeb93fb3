/*
 * Stickers are ordinary child views of a FrameLayout. dispatchDraw paints an outline and four
 * corner dots over each visible child when the matching switch is on. The two setters flip those
 * switches and call invalidate, so the overlay is redrawn on the next frame.
 */
package sticker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A layer of stickers (its child views) over an image; it can outline each sticker and mark its
 * corners as handles.
 */
open class StickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var showIcons = false
    private var showBorder = false
    /**
     * Pixels per dp, so the 1dp outline and the 6dp dot radius scale with the screen; at density 3
     * the dots have an 18 px radius.
     */
    private val density = resources.displayMetrics.density

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = density
    }
    private val iconPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }

    init {
        setWillNotDraw(false)
    }

    /** Whether the corner handles of the stickers are drawn. */
    fun setShowIcons(showIcons: Boolean): StickerView {
        this.showIcons = showIcons
        invalidate()
        return this
    }

    /** Whether each sticker is outlined. */
    fun setShowBorder(showBorder: Boolean): StickerView {
        this.showBorder = showBorder
        invalidate()
        return this
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn first, so the outline and dots land on top of them.
        super.dispatchDraw(canvas)
        if (!showBorder && !showIcons) return
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            // Hidden or gone children get neither an outline nor dots.
            if (child.visibility != VISIBLE) continue
            val left = child.left.toFloat()
            val top = child.top.toFloat()
            val right = child.right.toFloat()
            val bottom = child.bottom.toFloat()
            if (showBorder) canvas.drawRect(left, top, right, bottom, borderPaint)
            if (showIcons) {
                // Dots are centred on the corners, so part of each dot lies outside the child's
                // bounds.
                val radius = 6 * density
                canvas.drawCircle(left, top, radius, iconPaint)
                canvas.drawCircle(right, top, radius, iconPaint)
                canvas.drawCircle(left, bottom, radius, iconPaint)
                canvas.drawCircle(right, bottom, radius, iconPaint)
            }
        }
    }
}
