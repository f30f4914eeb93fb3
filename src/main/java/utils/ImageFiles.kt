package utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.view.View
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream

/** Shared image and PDF file work of the legacy screens. */
internal object ImageFiles {

    /** Degrees the picture in [file] must be turned to stand upright, from its EXIF data. */
    fun rotationOf(file: File): Int = try {
        when (ExifInterface(file.absolutePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    } catch (e: Exception) {
        0
    }

    fun rotate(bitmap: Bitmap, degrees: Int): Bitmap {
        if (degrees % 360 == 0) return bitmap
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    fun decode(path: String?): Bitmap? = path?.let { BitmapFactory.decodeFile(it) }

    /** Writes [bitmap] to [path] (PNG when the name ends in .png, else JPEG); true when written. */
    fun save(bitmap: Bitmap, path: String, quality: Int = 100): Boolean = try {
        val file = File(path)
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { out ->
            val format = if (path.endsWith(".png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
            bitmap.compress(format, quality.coerceIn(0, 100), out)
        }
        true
    } catch (e: Exception) {
        false
    }

    /** Draws [view] as it is shown now into a new bitmap. */
    fun capture(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }

    /** Writes one page per image of [imagePaths] into a PDF at [pdfPath]; true when written. */
    fun imagesToPdf(imagePaths: List<String>, pdfPath: String): Boolean {
        val document = PdfDocument()
        return try {
            imagePaths.forEachIndexed { index, path ->
                val bitmap = decode(path) ?: return@forEachIndexed
                val page = document.startPage(PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, index + 1).create())
                page.canvas.drawBitmap(bitmap, 0f, 0f, null)
                document.finishPage(page)
            }
            File(pdfPath).parentFile?.mkdirs()
            FileOutputStream(pdfPath).use { document.writeTo(it) }
            true
        } catch (e: Exception) {
            false
        } finally {
            document.close()
        }
    }

    /** Image files in [folder], sorted by name. */
    fun imagesIn(folder: String): ArrayList<String> {
        val files = File(folder).listFiles { file ->
            file.isFile && file.extension.lowercase() in setOf("jpg", "jpeg", "png", "webp")
        } ?: return ArrayList()
        return ArrayList(files.sortedBy { it.name }.map { it.absolutePath })
    }

    fun copy(source: File, target: File): Boolean = try {
        target.parentFile?.mkdirs()
        source.copyTo(target, overwrite = true)
        true
    } catch (e: Exception) {
        false
    }

    /** The file behind [uri]: its own path for a file uri, else a copy in the cache folder. */
    fun pathOf(context: Context, uri: Uri?): String? {
        uri ?: return null
        if (uri.scheme == null || uri.scheme == "file") return uri.path
        return try {
            val name = uri.lastPathSegment?.substringAfterLast('/') ?: "shared_file"
            val target = File(context.cacheDir, name)
            context.contentResolver.openInputStream(uri)?.use { input -> target.outputStream().use { input.copyTo(it) } }
            target.absolutePath
        } catch (e: Exception) {
            null
        }
    }
}
