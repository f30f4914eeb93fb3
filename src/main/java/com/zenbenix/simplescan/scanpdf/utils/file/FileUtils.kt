/*
 * Collects stateless file helpers for the scanner: formatting dates and sizes, resolving MIME
 * types and URIs, decoding, recompressing and saving bitmaps, and checking PDFs and default viewer
 * apps. Most helpers catch failures and return a fallback such as null, 0, an empty string or
 * false. fileToBitmap and saveBitmapToFileToCache let failures propagate, and
 * saveImageToDownloadWithQuality returns them inside a Result. The image helpers share one rule: a
 * type string equal to "png" selects PNG encoding, and any other value selects JPEG.
 */
package com.zenbenix.simplescan.scanpdf.utils.file

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import com.elrino.core.exception.FileInvalidException
import com.elrino.core.exception.NoGrantFilePermissionException
import com.zenbenix.simplescan.scanpdf.notification.model.FileType
import com.zenbenix.simplescan.scanpdf.ui.reader.model.FileState
import com.zenbenix.simplescan.scanpdf.ui.signature.crop.RatioRect
import com.zenbenix.simplescan.scanpdf.utils.crop
import com.mobile.core.permission.isGrantedFileManager
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.attribute.BasicFileAttributeView
import java.nio.file.attribute.BasicFileAttributes
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

object FileUtils {
    const val MIME_TYPE_PDF = "application/pdf"

    /**
     * Uses the first locale of the current configuration, so month and day text follow the device
     * language. Any failure, such as an invalid pattern, yields an empty string instead of
     * throwing.
     */
    fun formatDateFile(time: Long, context: Context, pattern: String = "MM/dd/yy HH:mm:ss"): String {
        return runCatching {
            val locale = context.resources.configuration.locales[0]
            val formatter = SimpleDateFormat(pattern, locale)
            formatter.format(Date(time))
        }.getOrNull().orEmpty()
    }

    private fun getAttributesFile(file: File): BasicFileAttributes {
        return Files.getFileAttributeView(
            Paths.get(file.path), BasicFileAttributeView::class.java
        ).readAttributes()
    }

    @JvmStatic
    fun getMimeTypeFromPath(context: Context, path: String?, uri: Uri?): String? {
        // When only one of path and uri is present, the path-based type wins if it is non-empty
        // and the uri is the fallback. Both null returns null, and both present goes straight to
        // the combined lookup.
        if (path == null || uri == null) {
            val typePdf = if (path != null) getMimeTypeNew(path) else null
            if (!typePdf.isNullOrEmpty()) {
                return typePdf
            }

            if (uri != null) {
                return getMimeTypeFromUri(context, uri)
            }
            return typePdf
        }

        return getUriMimeType(context, path, uri)
    }


    fun File.createAt(): Long {
        // From API 26 the creation time comes from the file attributes in milliseconds. Empty
        // files and any failure to read the attributes give 0.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val time = try {
                val attr = getAttributesFile(this)
                if (attr.size() > 0) {
                    attr.creationTime().toMillis()
                } else {
                    0L
                }
            } catch (e: Exception) {
                0L
            }
            time
        } else {
            val time = lastModified() / 1000
            time
        }
    }

    @JvmStatic
    fun getFinalUriFromPath(context: Context, path: String?): Uri? {
        if (path == null) {
            return null
        }
        // Any exception from building the URI is turned into null, so callers cannot tell a bad
        // path from a missing one.
        return try {
            ensurePublicUri(context, path)
        } catch (e: Exception) {
            null
        }
    }

    fun fileToBitmap(file: File, ratioRect: RatioRect): Bitmap {
        // The non-null assertion throws NullPointerException when the file cannot be decoded as an
        // image.
        val croppedBitmap = BitmapFactory.decodeFile(file.absolutePath)!!.crop(ratioRect)
        return croppedBitmap
    }

    /**
     * Each tier divides by 1024 and is printed with two decimals, for example 1536 gives 1.5 KB,
     * shown as "1.50 KB". String.format uses the default locale, so the decimal separator can be a
     * comma.
     */
    fun formatFileSize(size: Long): String {
        val kb: Double = (size / 1024.0)
        val mb: Double = (kb / 1024)
        val gb: Double = (mb / 1024)
        val tb: Double = (gb / 1024)
        if (size < 1024) {
            return "$size Bytes"
        } else if (size in 1024..<1048576) {
            return String.format("%.2f", kb) + " KB"
        } else if (size in 1048576..<1073741824) {
            return String.format("%.2f", mb) + " MB"
        } else if (size in 1073741824..<1099511627776L) {
            return String.format("%.2f", gb) + " GB"
        } else if (size >= 1099511627776L) {
            return String.format("%.2f", tb) + " TB"
        }
        return ""
    }

    fun getBitmapFromAssets(context: Context, filePath: String): Bitmap? {
        var bitmap: Bitmap? = null
        // A missing asset makes open throw an IOException; it is printed and the method returns
        // null.
        try {
            val isInputStream: InputStream? = context.assets.open(filePath)
            isInputStream.use { inputStream ->
                bitmap = BitmapFactory.decodeStream(inputStream)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return bitmap
    }

    /**
     * Compresses the decoded image at the given quality and decodes the bytes again, so the
     * returned bitmap carries the compression loss. If the file cannot be decoded, the compress
     * call on the null bitmap throws, and that exception is logged and turned into null.
     */
    fun File.getBitmapFromFileWithQuantity(quality: Int): Bitmap? {
        return try {
            val mimeType = getMimeTypeNew(absolutePath)
            val bitmap = BitmapFactory.decodeFile(absolutePath)
            val stream = ByteArrayOutputStream()
            if (mimeType == "png") {
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, stream)
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
            }
            val byteArray = stream.toByteArray()
            return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
        } catch (ex: Exception) {
            Timber.e(ex)
            null
        }

    }

    fun getNameFileFromPath(path: String): String {
        // A path with no slash is returned whole, because lastIndexOf gives -1 and the substring
        // then starts at 0.
        return path.substring(path.lastIndexOf("/") + 1, path.length)
    }

    fun isHasAppDefault(context: Context?, mimeType: String?): Boolean {
        try {
            if (context != null && mimeType != null) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.setType(mimeType)
                // MATCH_DEFAULT_ONLY limits resolution to activities that can act as the default
                // for ACTION_VIEW on this type.
                val resolveInfo =
                    context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                // A resolved "android" package is the system chooser, not a default app
                return resolveInfo?.activityInfo != null && resolveInfo.activityInfo.packageName != "android"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }


    fun isPdfEncrypted(context: Context, pdfFilePath: String): FileState {
        return try {
            val file = File(pdfFilePath)
            // use closes the descriptor even when the renderer constructor throws.
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { fileDescriptor ->
                // PdfRenderer throws SecurityException for password-protected documents
                val pdfRenderer = PdfRenderer(fileDescriptor)
                pdfRenderer.close()
            }
            return FileState.NO_PASSWORD
        } catch (ex: SecurityException) {
            FileState.HAS_PASSWORD
        } catch (ex: Exception) {
            ex.printStackTrace()
            FileState.UN_DEFINE
        }
    }

    fun isShowPopupDefaultByMineType(fileType: FileType): Boolean {
        // Every file type except UN_DEFINE allows the default-app popup.
        return fileType != FileType.UN_DEFINE
    }


    @Throws(IOException::class)
    fun saveBitmapToFileToCache(bitmap: Bitmap, mimeType: String, context: Context): File {
        val compressFormat = if (mimeType == "png") {
            Pair(Bitmap.CompressFormat.PNG, ".png")

        } else {
            Pair(Bitmap.CompressFormat.JPEG, ".jpg")
        }
        // createTempFile adds a unique name part, so repeated calls never overwrite each other in
        // the cache directory. Quality 100 is passed, and the PNG format ignores this value.
        val file = File.createTempFile("bitmap", compressFormat.second, context.cacheDir)
        file.outputStream().use {
            bitmap.compress(compressFormat.first, 100, it)
        }
        return file
    }

    fun saveImageToDownloadWithQuality(inputFile: File, context: Context, quality: Int = 80): Result<File> {
        return kotlin.runCatching {
            val mimeType = getMimeTypeNew(inputFile.absolutePath)
            val bitmap = BitmapFactory.decodeFile(inputFile.absolutePath)
            // The image is decoded before the permission check. When file-manager access is
            // missing, the exception ends up as a failed Result.
            val isReadWrite = isGrantedFileManager(context)
            if (!isReadWrite) {
                throw NoGrantFilePermissionException
            }
            val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            if (!directory.exists()) {
                directory.mkdirs()
            }
            // The output keeps the input file's name, so an existing Downloads file with that name
            // is overwritten.
            val file = File(directory, inputFile.name)
            FileOutputStream(file).use { outStream ->
                if (mimeType == "png"){
                    bitmap.compress(Bitmap.CompressFormat.PNG, quality, outStream)
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outStream)
                }
            }

            // A file that is missing, unreadable or empty after writing is reported as
            // FileInvalidException inside the Result.
            if (!file.exists() || !file.canRead() || file.length() <= 0) {
                throw FileInvalidException
            }
            file
        }
    }

    fun isSupportedSetAsDefault(file: File): Boolean {
        return runCatching {
            // The extension is taken after the last dot, so "report.PDF" gives "pdf" and is
            // supported. A name with no dot is compared whole.
            val extension = file.name.substring(file.name.lastIndexOf(".") + 1).lowercase(Locale.getDefault())
            listOf("pdf", "docx", "doc", "xlsx", "xls", "pptx", "ppt", "txt").any { it == extension.lowercase() }
        }.getOrNull() ?: false
    }
}
