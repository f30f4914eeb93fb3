package com.elrino.core.mediastore

import android.app.PendingIntent
import android.graphics.Bitmap
import android.net.Uri
import arrow.core.Either
import java.io.File
import java.io.IOException
import kotlin.Unit

/**
 * Deletion is split by API level. On 29 a failure comes back as a SecurityException value rather
 * than being thrown. On 30 and later the caller gets a PendingIntent and must launch it itself.
 * Image quality is expected in 0-100 and defaults to 100.
 */
interface StorageDataSource {
    /**
     * Saves an image to the MediaStore inside the given folder.
     *
     * @param bitmap The image to save.
     * @param folder The name of the folder to save into.
     * @param fileName An optional custom name for the file.
     * @param qualityPercentage The quality of the saved image (0-100).
     * @return The Uri of the newly saved image.
     */
    suspend fun saveNewImage(
        bitmap: Bitmap,
        folder: String,
        fileName: String? = null,
        qualityPercentage: Int = 100
    ): Uri?

    /**
     * Saves an image to the app's internal private storage.
     *
     * @param bitmap The bitmap to save.
     * @return The Uri of the saved image.
     */
    fun saveInternalImage(bitmap: Bitmap): Uri

    /**
     * Saves a video to the MediaStore inside the given folder.
     *
     * @param folder The name of the folder to save into.
     * @param file An optional source file of the video.
     * @param fileName An optional custom name for the file.
     * @return The Uri of the newly saved video.
     */
    suspend fun saveNewVideo(
        folder: String,
        file: File? = null,
        fileName: String? = null
    ): Uri?

    /**
     * Creates a file in the application's cache directory.
     *
     * @param extension The file extension to use.
     * @return A File object representing the created cache file.
     * @throws IOException if the file can't be created.
     */
    @Throws(IOException::class)
    fun createCacheFile(extension: String): File

    /**
     * Suspending deletion for API 29 (Q). Returns Either a SecurityException or Unit on success.
     */
    suspend fun delete29(uri: Uri): Either<SecurityException, Unit>

    /**
     * Returns PendingIntent for WRITE/delete on API 30+.
     */
    fun delete30(uri: Uri): PendingIntent
}
