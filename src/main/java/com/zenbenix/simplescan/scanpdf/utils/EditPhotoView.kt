/*
 * Stacks a picture and two sticker layers in one RelativeLayout and can render the whole stack
 * into a bitmap. The init block builds each child and takes its layout params from the matching
 * init method. It adds the image first and then the text and watermark layers, so the watermark
 * draws on top. Both sticker layers take their four edges from the view with id 1, the image, so
 * they cover the picture's bounds rather than the whole layout.
 */
package com.zenbenix.simplescan.scanpdf.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import com.elrino.libstickerview.R
import sticker.StickerView

class EditPhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    lateinit var imgSource: ImageView
    lateinit var svText: StickerView
    lateinit var svWatermark: StickerView

    init {
        // 1. ImageView với attributes
        imgSource = ImageView(context)
        val imgSourceParams = initImageView(attrs)

        // 2. TextStickerView
        svText = StickerView(context, attrs)
        val svTextParams = initSvText()
        svText.setShowIcons(true)
        svText.setShowBorder(true)

        // 3. WatermarkStickerView
        svWatermark = StickerView(context, attrs)
        val svWatermarkParams = initSvWatermark()
        svWatermark.setShowIcons(true)
        svWatermark.setShowBorder(true)

        // Add views
        addView(imgSource, imgSourceParams)
        addView(svText, svTextParams)
        addView(svWatermark, svWatermarkParams)
    }

    /**
     * Capture toàn bộ layout thành Bitmap
     * @return Bitmap của toàn bộ view
     */
    fun captureBitmap(): Bitmap {
        // Needs a laid-out view, because before layout width and height are 0 and createBitmap
        // throws. The bitmap covers the full layout size, not just the picture area.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        draw(canvas)
        return bitmap
    }

    @SuppressLint("Recycle")
    fun initImageView(attrs: AttributeSet?): LayoutParams {
        return LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(CENTER_IN_PARENT, TRUE)
            // The sticker layers align to this id, so it must stay 1 and unique among the
            // siblings.
            imgSource.id = 1
            imgSource.adjustViewBounds = true
            // With adjustViewBounds the view's height follows the picture's aspect ratio, so the
            // layers pinned to it match the shown picture.
            imgSource.scaleType = ImageView.ScaleType.CENTER_INSIDE
            attrs?.let { attrK ->
                // Load drawable từ attributes
                context.obtainStyledAttributes(attrK, R.styleable.DrawingView).let { typedArray ->
                    typedArray.getDrawable(0)
                        ?.let { imgSource.setImageDrawable(it) }
                }
            }
        }
    }

    fun initSvText(): LayoutParams {
        return LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(CENTER_IN_PARENT, TRUE)
            // Edge alignment to id 1 overrides the width and height given above and sizes this
            // layer to the image view.
            addRule(ALIGN_TOP, 1)
            addRule(ALIGN_BOTTOM, 1)
            addRule(ALIGN_LEFT, 1)
            addRule(ALIGN_RIGHT, 1)
            svText.id = 2

        }
    }

    fun initSvWatermark(): LayoutParams {
        return LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(CENTER_IN_PARENT, TRUE)
            addRule(ALIGN_TOP, 1)
            addRule(ALIGN_BOTTOM, 1)
            addRule(ALIGN_LEFT, 1)
            addRule(ALIGN_RIGHT, 1)
            svWatermark.id = 3
        }
    }


    companion object
}
