/*
 * STAND-IN for the camera device's image streams (see StandInCameraXConfigProvider): what the
 * stand-in camera sees (StandInScene: the image file named by the system property
 * `camera.standin.image`, else a drawn page; the CameraView stand-in takes its pictures of it
 * too), and the image readers CameraX gets for image analysis and image capture. Every image is
 * JPEG-coded, including analysis frames: CameraX turns YUV and RGBA frames into bitmaps with native
 * code built for Android only, JPEG with BitmapFactory, which the host runs.
 */
package androidx.camera.standin

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.media.Image
import android.view.Surface
import androidx.camera.core.FlashState
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.TagBundle
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import kotlin.math.max

/** What the camera sees, upright; [path] is the image file it came from, null for the drawn page. */
internal class StandInScene(val path: String?, val upright: Bitmap) {
    private val jpegs = ConcurrentHashMap<List<Int>, ByteArray>()

    /**
     * A JPEG picture of a [width] x [height] stream, in the sensor's orientation; a [rotation]
     * other than 0 (the rotation CameraX asks for in a still capture) goes into its EXIF
     * orientation, as most cameras write it.
     */
    fun jpegImage(width: Int, height: Int, sensorRotation: Int, rotation: Int, quality: Int, timestamp: Long): ImageProxy =
        StandInJpegImage(jpeg(width, height, sensorRotation, rotation, quality), width, height, timestamp)

    /** The bytes of that JPEG picture (also what the CameraView stand-in takes). */
    fun jpeg(width: Int, height: Int, sensorRotation: Int, rotation: Int, quality: Int): ByteArray =
        jpegs.getOrPut(listOf(width, height, sensorRotation, rotation, quality)) {
            val jpeg = ByteArrayOutputStream().use { out ->
                render(width, height, sensorRotation).compress(Bitmap.CompressFormat.JPEG, quality, out)
                out.toByteArray()
            }
            if (rotation == 0) jpeg else jpeg.withExifRotation(rotation)
        }

    /**
     * The JPEG with an EXIF segment, right after its start marker, that holds only the orientation
     * for [rotation] clockwise degrees (as the camera writes it: the pixels stay as the sensor saw them).
     */
    private fun ByteArray.withExifRotation(rotation: Int): ByteArray {
        val orientation = when (rotation) {
            90 -> ExifInterface.ORIENTATION_ROTATE_90
            180 -> ExifInterface.ORIENTATION_ROTATE_180
            270 -> ExifInterface.ORIENTATION_ROTATE_270
            else -> ExifInterface.ORIENTATION_NORMAL
        }
        // A big-endian TIFF header and one IFD with the single orientation entry (type SHORT).
        val tiff = ByteBuffer.allocate(26).apply {
            put("MM".toByteArray()); putShort(42); putInt(8)
            putShort(1)
            putShort(0x0112); putShort(3); putInt(1); putShort(orientation.toShort()); putShort(0)
            putInt(0)
        }.array()
        val exif = "Exif\u0000\u0000".toByteArray(Charsets.ISO_8859_1) + tiff
        val length = exif.size + 2
        val app1 = byteArrayOf(0xFF.toByte(), 0xE1.toByte(), (length shr 8).toByte(), length.toByte()) + exif
        return copyOfRange(0, 2) + app1 + copyOfRange(2, size)
    }

    /** Draws a frame on a preview surface, where the system lets it be drawn on. */
    fun drawOn(surface: Surface, sensorRotation: Int) {
        val canvas = surface.lockCanvas(null)
        try {
            canvas.drawBitmap(render(canvas.width, canvas.height, sensorRotation), 0f, 0f, null)
        } finally {
            surface.unlockCanvasAndPost(canvas)
        }
    }

    /** The scene filling [width] x [height] (centre-cropped) after turning it [turn] degrees counter-clockwise. */
    private fun render(width: Int, height: Int, turn: Int): Bitmap {
        val uprightWidth = if (turn % 180 == 0) width else height
        val uprightHeight = if (turn % 180 == 0) height else width
        val scale = max(uprightWidth / upright.width.toFloat(), uprightHeight / upright.height.toFloat())
        val matrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate((uprightWidth - upright.width * scale) / 2f, (uprightHeight - upright.height * scale) / 2f)
            postTranslate(-uprightWidth / 2f, -uprightHeight / 2f)
            postRotate(-turn.toFloat())
            postTranslate(width / 2f, height / 2f)
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawBitmap(upright, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
        return bitmap
    }

    companion object {
        /** The system property naming the image file the stand-in camera sees. */
        const val IMAGE_PROPERTY = "camera.standin.image"

        /** The image file at [path] (any format BitmapFactory reads), else the drawn page. */
        fun load(path: String?): StandInScene = StandInScene(
            path,
            if (path.isNullOrBlank()) drawnPage() else {
                checkNotNull(BitmapFactory.decodeFile(path)) { "$IMAGE_PROPERTY: no image can be read from $path" }
            },
        )

        /** A white sheet, a little askew, with grey lines of text, on a dark desk; portrait 3:4. */
        private fun drawnPage(): Bitmap {
            val width = 960f
            val height = 1280f
            val bitmap = Bitmap.createBitmap(width.toInt(), height.toInt(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.rgb(52, 46, 40))
            val sheet = Path().apply {
                moveTo(0.17f * width, 0.13f * height)
                lineTo(0.85f * width, 0.16f * height)
                lineTo(0.81f * width, 0.87f * height)
                lineTo(0.14f * width, 0.84f * height)
                close()
            }
            canvas.drawPath(sheet, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE })
            val ink = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(150, 150, 150) }
            for (line in 0 until 12) {
                val top = (0.24f + line * 0.045f) * height
                val end = if (line % 4 == 3) 0.55f else 0.74f
                canvas.drawRect(0.26f * width, top, end * width, top + 0.012f * height, ink)
            }
            return bitmap
        }
    }
}

/** One JPEG-coded image, as a camera's JPEG stream hands it over. */
internal class StandInJpegImage(
    private val bytes: ByteArray,
    private val width: Int,
    private val height: Int,
    timestamp: Long,
) : ImageProxy {
    private var cropRect = Rect(0, 0, width, height)
    private val info = ImmutableImageInfo.create(TagBundle.emptyBundle(), timestamp, 0, Matrix(), FlashState.UNKNOWN)
    private val plane = object : ImageProxy.PlaneProxy {
        private val buffer = ByteBuffer.wrap(bytes)
        override fun getRowStride(): Int = 0
        override fun getPixelStride(): Int = 0
        override fun getBuffer(): ByteBuffer = buffer
    }

    /** Called once when the image is closed. */
    var onClose: (() -> Unit)? = null

    override fun close() {
        onClose?.invoke()
        onClose = null
    }

    override fun getCropRect(): Rect = Rect(cropRect)
    override fun setCropRect(rect: Rect?) { cropRect = rect?.let(::Rect) ?: Rect(0, 0, width, height) }
    override fun getFormat(): Int = ImageFormat.JPEG
    override fun getHeight(): Int = height
    override fun getWidth(): Int = width
    override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(plane)
    override fun getImageInfo(): ImageInfo = info
    override fun getImage(): Image? = null
}

/**
 * The queue of one stream: holds at most maxImages images, queued or handed out and not yet
 * closed; a frame that finds it full is dropped, as a camera drops frames nobody takes.
 */
internal class StandInImageReader(
    private val width: Int,
    private val height: Int,
    private val format: Int,
    private val maxImages: Int,
) : ImageReaderProxy {
    /** The surface CameraX hands to the camera for this stream. */
    class ReaderSurface(val reader: StandInImageReader) : Surface()

    private val surface = ReaderSurface(this)
    private val queue = ArrayDeque<StandInJpegImage>()
    private var handedOut = 0
    private var closed = false
    private var listener: ImageReaderProxy.OnImageAvailableListener? = null
    private var executor: Executor? = null

    /** Queues the image [make] returns, if there is room; tells the listener. */
    fun offer(make: (timestamp: Long) -> ImageProxy) {
        val notify = synchronized(this) {
            if (closed || queue.size + handedOut >= maxImages) return
            queue.addLast(make(System.nanoTime()) as StandInJpegImage)
            listener?.let { listener -> executor?.let { executor -> { executor.execute { listener.onImageAvailable(this) } } } }
        }
        notify?.invoke()
    }

    @Synchronized
    override fun acquireLatestImage(): ImageProxy? {
        while (queue.size > 1) queue.removeFirst()
        return handOut(queue.removeFirstOrNull())
    }

    @Synchronized
    override fun acquireNextImage(): ImageProxy? = handOut(queue.removeFirstOrNull())

    private fun handOut(image: StandInJpegImage?): ImageProxy? {
        if (image == null) return null
        handedOut++
        image.onClose = { synchronized(this) { handedOut-- } }
        return image
    }

    @Synchronized
    override fun close() {
        closed = true
        queue.clear()
    }

    override fun getHeight(): Int = height
    override fun getWidth(): Int = width
    override fun getImageFormat(): Int = format
    override fun getMaxImages(): Int = maxImages
    override fun getSurface(): Surface = surface

    @Synchronized
    override fun setOnImageAvailableListener(listener: ImageReaderProxy.OnImageAvailableListener, executor: Executor) {
        this.listener = listener
        this.executor = executor
    }

    @Synchronized
    override fun clearOnImageAvailableListener() {
        listener = null
        executor = null
    }
}
