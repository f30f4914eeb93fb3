package com.elrino.core.scan.util

import android.graphics.Bitmap
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

/**
 * Loads the OpenCV native library once (the Android build first, the desktop build as fallback)
 * and converts between Android bitmaps and RGBA OpenCV matrices.
 */
object OpenCvHelper {
    @Volatile
    private var loaded = false

    fun loadLibrary() {
        if (loaded) return
        synchronized(this) {
            if (loaded) return
            try {
                System.loadLibrary("opencv_java4")
            } catch (e: UnsatisfiedLinkError) {
                // Not on a device: the desktop JVM build carries its own native library.
                nu.pattern.OpenCV.loadLocally()
            }
            loaded = true
        }
    }

    /** An 8-bit, 4-channel RGBA matrix with the bitmap's pixels, copied one row at a time. */
    fun bitmapToRgbaMat(bitmap: Bitmap): Mat {
        loadLibrary()
        val width = bitmap.width
        val height = bitmap.height
        val mat = Mat(height, width, CvType.CV_8UC4)
        val pixels = IntArray(width)
        val bytes = ByteArray(width * 4)
        for (row in 0 until height) {
            bitmap.getPixels(pixels, 0, width, 0, row, width, 1)
            for (i in 0 until width) {
                val color = pixels[i]
                bytes[i * 4] = (color shr 16 and 0xFF).toByte()
                bytes[i * 4 + 1] = (color shr 8 and 0xFF).toByte()
                bytes[i * 4 + 2] = (color and 0xFF).toByte()
                bytes[i * 4 + 3] = (color ushr 24 and 0xFF).toByte()
            }
            mat.put(row, 0, bytes)
        }
        return mat
    }

    /** An ARGB_8888 bitmap of an 8-bit matrix with 1 (grey), 3 (RGB) or 4 (RGBA) channels. */
    fun matToBitmap(mat: Mat): Bitmap {
        loadLibrary()
        val rgba = when (mat.channels()) {
            4 -> mat
            3 -> Mat().also { Imgproc.cvtColor(mat, it, Imgproc.COLOR_RGB2RGBA) }
            1 -> Mat().also { Imgproc.cvtColor(mat, it, Imgproc.COLOR_GRAY2RGBA) }
            else -> throw IllegalArgumentException("Unsupported channel count ${mat.channels()}")
        }
        val width = rgba.cols()
        val height = rgba.rows()
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val pixels = IntArray(width)
        val bytes = ByteArray(width * 4)
        for (row in 0 until height) {
            rgba.get(row, 0, bytes)
            for (i in 0 until width) {
                val r = bytes[i * 4].toInt() and 0xFF
                val g = bytes[i * 4 + 1].toInt() and 0xFF
                val b = bytes[i * 4 + 2].toInt() and 0xFF
                val a = bytes[i * 4 + 3].toInt() and 0xFF
                pixels[i] = (a shl 24) or (r shl 16) or (g shl 8) or b
            }
            bitmap.setPixels(pixels, 0, width, 0, row, width, 1)
        }
        if (rgba !== mat) rgba.release()
        return bitmap
    }
}
