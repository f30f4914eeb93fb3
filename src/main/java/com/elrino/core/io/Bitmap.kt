/*
 * Bitmap helpers for file input and output and for laying images out on a page. Decoding and
 * encoding run on Dispatchers.IO and return Either, so only the listed exception type becomes Left
 * and any other exception is rethrown. mergeInternalImagesVertically decodes each image, scales it
 * to fit its slot, rounds its corners with transformRoundedBitmap and draws it centred on a white
 * page. transformationThumbnailProject crops to a centred square, clips rounded corners and
 * strokes a faint border, while use recycles a bitmap after a block.
 */
package com.elrino.core.io

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale

import arrow.core.Either

import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.Size

import java.io.File
import java.io.IOException

import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend inline fun File.decodeToBitmap(
    options: BitmapFactory.Options = BitmapFactory.Options(),
) = Either.catchOrThrow<IllegalArgumentException, Bitmap> {
    withContext(Dispatchers.IO) {
        BitmapFactory.decodeFile(absolutePath, options)
            ?: throw IllegalArgumentException("Bitmap decode is null")
    }
}

suspend inline fun Bitmap.encodeToFile(
    dest: File,
    quality: Int = 100,
    compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
) = Either.catchOrThrow<IOException, Unit> {
    withContext(Dispatchers.IO) {
        val parent = dest.parentFile
        // Opening a stream in a missing directory would throw FileNotFoundException, which is an
        // IOException and so would end up as Left.
        if (parent != null && !parent.exists()) {
            parent.mkdirs()
        }
        // use closes the stream even if compress throws.
        dest.outputStream().use { os -> compress(compressFormat, quality, os) }
    }
}

/**
 * Script to merge vertically list images
 * @param[listImage] : List of images to merge
 * @param[pageSize] : Page rect for output images
 * @param[ratioIdCard]: Ratio of image height to page width without padding
 * @param[padding] : Padding of page
 *
 * @return bitmap of the page containing the images merged vertically
 */
fun mergeInternalImagesVertically(
    pageSize: Size,
    ratioIdCard: Float,
    padding: Float,
    listImage: List<InternalImage>,
): Bitmap {
    val imageCount = listImage.size
    // Each slot is the full inner page width wide and cardWidth tall, with a gap of a quarter of
    // cardWidth. For example, a 600x800 page with padding 50 and ratio 0.5 gives cardWidth 250,
    // space 62.5 and, for two images, totalHeight 562.5.
    val cardWidth: Float = (pageSize.width - 2 * padding) * ratioIdCard
    val space = cardWidth / 4
    val totalHeight = imageCount * cardWidth + (imageCount - 1) * space
    val destRects = List(imageCount) { index ->
        val left = padding
        // The stack is centred vertically. In that example the first slot's top is
        // (800-562.5)/2=118.75 and the second's is 118.75+312.5=431.25. An empty list produces no
        // slots and a plain white page.
        val top = (pageSize.height - totalHeight) / 2 + index * (cardWidth + space)
        val right = left + pageSize.width - 2 * padding
        val bottom = top + cardWidth
        RectF(left, top, right, bottom)
    }
    val pageRect = RectF(0F, 0F, pageSize.width, pageSize.height)
    val bitmap =
        createBitmap(pageSize.width.toInt(), pageSize.height.toInt(), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawRect(pageRect, Paint().apply { color = Color.WHITE })
    destRects.forEachIndexed { index, rect ->
        val sourceBitmap = BitmapFactory.decodeFile(listImage[index].path)

        val widthRatio = rect.width() / sourceBitmap.width
        val heightRatio = rect.height() / sourceBitmap.height
        // Taking the smaller ratio makes the whole image fit inside its slot. A 1000x400 source in
        // a 500x250 slot gives widthRatio 0.5 and heightRatio 0.625, so ratio 0.5 and a 500x200
        // result.
        val ratio = if (widthRatio <= heightRatio) widthRatio else heightRatio

        val scaledWidth = (sourceBitmap.width * ratio).toInt()
        val scaledHeight = (sourceBitmap.height * ratio).toInt()
        val mutableBitmap = sourceBitmap
            .scale(scaledWidth, scaledHeight, false)
            .transformRoundedBitmap((min(scaledWidth, scaledHeight) * 0.05f))
        var cropRect = rect
        // The slot is shrunk on the axis with leftover space so the image is centred without
        // stretching. For 500x200, the 50-pixel height surplus gives a 25-pixel inset at the top
        // and bottom.
        if (scaledWidth < rect.width()) {
            val gap = (rect.width() - scaledWidth) / 2
            cropRect = RectF(
                rect.left + gap,
                rect.top,
                rect.right - gap,
                rect.bottom,
            )
        } else if (scaledHeight < rect.height()) {
            val gap = (rect.height() - scaledHeight) / 2
            cropRect = RectF(
                rect.left,
                rect.top + gap,
                rect.right,
                rect.bottom - gap,
            )
        }
        // A null source rectangle draws the whole bitmap scaled into cropRect.
        canvas.drawBitmap(mutableBitmap, null, cropRect, null)
    }
    return bitmap
}

/**
 * Scripts to cut corners of image
 * @param[cornerRadius]: radius of corner
 */
fun Bitmap.transformRoundedBitmap(cornerRadius: Float = 10f): Bitmap {
    // The new ARGB_8888 bitmap starts transparent, so the area outside the rounded path stays
    // transparent.
    val output = createBitmap(width, height, Bitmap.Config.ARGB_8888)

    val canvas = Canvas(output)

    val paint = Paint().apply { isAntiAlias = true }
    val path =
        Path().apply {
            addRoundRect(
                RectF(0f, 0f, width.toFloat(), height.toFloat()),
                cornerRadius,
                cornerRadius,
                Path.Direction.CW,
            )
        }
    // The clip must be set before drawing so the corners are cut.
    canvas.clipPath(path)
    canvas.drawBitmap(this, 0f, 0f, paint)
    return output
}

/**
 * Crops the bitmap to a centered square with rounded corners and a thin border
 */
fun Bitmap.transformationThumbnailProject(cornerRadius: Float = 10f, lineWidth: Float): Bitmap {
    val bitmap =
        if (this.width >= this.height) {
            // This takes a centred square of the shorter side. A 400x300 bitmap starts at
            // x=200-150=50 and gives 300x300.
            Bitmap.createBitmap(this, this.width / 2 - this.height / 2, 0, this.height, this.height)
        } else {
            Bitmap.createBitmap(this, 0, this.height / 2 - this.width / 2, this.width, this.width)
        }

    val output = createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)

    val canvas = Canvas(output)
    val paint = Paint().apply { isAntiAlias = true }
    val minWH = min(bitmap.width, bitmap.height).toFloat()
    val path =
        Path().apply {
            addRoundRect(
                RectF(0f, 0f, minWH, minWH),
                cornerRadius,
                cornerRadius,
                Path.Direction.CW,
            )
        }
    // The clip also applies to the stroke, so only the inner half of lineWidth shows along the
    // edge.
    canvas.clipPath(path)
    val pathStroke =
        Path().apply {
            addRoundRect(
                RectF(0f, 0f, minWH, minWH),
                cornerRadius,
                cornerRadius,
                Path.Direction.CW,
            )
        }
    canvas.drawBitmap(bitmap, 0f, 0f, paint)
    val stroke =
        Paint().apply {
            this.style = Paint.Style.STROKE
            this.isAntiAlias = true
            this.strokeWidth = lineWidth
            // The ARGB value is black with a very low alpha, so it gives a faint border.
            this.color = 0x0A000000
            this.strokeCap = Paint.Cap.ROUND
        }
    canvas.drawPath(pathStroke, stroke)
    return output
}

inline fun <R> Bitmap.use(block: (Bitmap) -> R): R =
    try {
        block(this)
    } finally {
        // recycle runs in finally, even when block throws, so the result must not keep a reference
        // to the bitmap.
        recycle()
    }
