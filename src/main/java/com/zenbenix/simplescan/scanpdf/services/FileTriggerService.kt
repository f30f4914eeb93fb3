/*
 * Turns images and PDFs added while the service lives into reminder notifications. Each observer
 * callback launches an IO coroutine that runs a synchronized notify method. That method asks
 * queryNewest for the newest matching row added since this instance was created, skips the row if
 * its id was the last one reported, and passes a FileTrigger to NotificationFactory. The two
 * last-id fields are the state those coroutines share.
 */
package com.zenbenix.simplescan.scanpdf.services

import android.app.Service
import android.content.ContentUris
import android.content.Intent
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.MediaStore
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.notification.NotificationType
import com.zenbenix.simplescan.scanpdf.notification.factory.NotificationFactory
import com.zenbenix.simplescan.scanpdf.notification.model.FileTrigger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * While running, watches the device's media store for photos, screenshots and PDFs added after it
 * started, and posts a reminder notification inviting the user to scan or open each of them.
 */
class FileTriggerService : Service() {

    /**
     * SupervisorJob keeps one failed query from cancelling the others, and IO suits the blocking
     * content queries. The scope is cancelled in onDestroy.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * In seconds, to compare with DATE_ADDED: 5250 ms gives 5. The value is fixed per instance, so
     * a recreated service ignores files added before it.
     */
    private val startedAtSeconds = System.currentTimeMillis() / 1000
    private var lastImageId = -1L
    private var lastPdfId = -1L

    /**
     * Callbacks run on the main thread, so the query moves to the scope. Repeated callbacks for
     * one insertion stop at the id check.
     */
    private val imageObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            scope.launch { notifyNewestImage() }
        }
    }

    /**
     * Fires for any file, images included; the PDF filter lives in the query.
     */
    private val fileObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            scope.launch { notifyNewestPdf() }
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        runCatching {
            // Descendants are watched, so changes on item URIs such as .../42 also notify. A
            // failure is only logged, and the service keeps running without observers.
            contentResolver.registerContentObserver(IMAGES_URI, true, imageObserver)
            contentResolver.registerContentObserver(FILES_URI, true, fileObserver)
        }.onFailure { Timber.w(it, "cannot watch the media store") }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onDestroy() {
        contentResolver.unregisterContentObserver(imageObserver)
        contentResolver.unregisterContentObserver(fileObserver)
        scope.cancel()
        super.onDestroy()
    }

    /**
     * Locks the service instance, which notifyNewestPdf also locks, so two coroutines cannot both
     * pass the id check for the same row.
     */
    @Synchronized
    private fun notifyNewestImage() {
        val newest = queryNewest(
            IMAGES_URI,
            selection = null,
            selectionArgs = null,
        ) ?: return
        // Only the newest row counts: if two images arrive before one query, only the later one
        // gets a notification.
        if (newest.id == lastImageId) return
        lastImageId = newest.id
        // "Pictures/Screenshots/" matches and "DCIM/Camera/" does not; an empty path never
        // matches.
        val isScreenshot = newest.relativePath.contains(SCREENSHOTS, ignoreCase = true)
        val trigger = FileTrigger.Image(
            title = getString(if (isScreenshot) R.string.title_trigger_new_screenshot else R.string.title_trigger_new_photo),
            content = getString(R.string.content_trigger_new_image),
            isScreenShort = isScreenshot,
            uri = ContentUris.withAppendedId(IMAGES_URI, newest.id),
        )
        NotificationFactory.getInstance(this).pushNotificationByType(
            NotificationType.ReminderNotificationByData.NotificationImage(trigger, NotificationType.NOTIFY_REMINDER_IMAGE_ID)
        )
    }

    @Synchronized
    private fun notifyNewestPdf() {
        // With the date clause appended, this becomes "mime_type = ? AND date_added >= ?", with
        // the PDF type as the first argument.
        val newest = queryNewest(
            FILES_URI,
            selection = "${MediaStore.Files.FileColumns.MIME_TYPE} = ?",
            selectionArgs = arrayOf(PDF_MIME_TYPE),
        ) ?: return
        if (newest.id == lastPdfId) return
        lastPdfId = newest.id
        val trigger = FileTrigger.Pdf(
            title = getString(R.string.title_trigger_new_pdf),
            content = newest.displayName,
            uri = ContentUris.withAppendedId(FILES_URI, newest.id),
        )
        NotificationFactory.getInstance(this).pushNotificationByType(
            NotificationType.ReminderNotificationByData.NotificationPdf(trigger, NotificationType.NOTIFY_REMINDER_PDF_ID)
        )
    }

    /** The newest row of [collection] added since the service started, or null. */
    private fun queryNewest(collection: Uri, selection: String?, selectionArgs: Array<String>?): NewMedia? {
        val addedSince = "${MediaStore.MediaColumns.DATE_ADDED} >= ?"
        val fullSelection = if (selection == null) addedSince else "$selection AND $addedSince"
        // The start second goes last, matching the order of the placeholders; with no selection it
        // is the only argument.
        val args = (selectionArgs ?: emptyArray()) + startedAtSeconds.toString()
        // Any exception, such as a missing read permission, is logged and becomes null, as do a
        // null cursor and an empty result.
        return runCatching {
            contentResolver.query(
                collection,
                arrayOf(
                    MediaStore.MediaColumns._ID,
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.RELATIVE_PATH,
                ),
                fullSelection,
                args,
                "${MediaStore.MediaColumns.DATE_ADDED} DESC",
            )?.use { cursor ->
                if (!cursor.moveToFirst()) return@use null
                // Indexes 0 to 2 follow the projection order, and the DATE_ADDED DESC sort makes
                // the first row the newest.
                NewMedia(
                    id = cursor.getLong(0),
                    displayName = cursor.getString(1).orEmpty(),
                    relativePath = cursor.getString(2).orEmpty(),
                )
            }
        }.onFailure { Timber.w(it, "query $collection failed") }.getOrNull()
    }

    private data class NewMedia(val id: Long, val displayName: String, val relativePath: String)

    private companion object {
        val IMAGES_URI: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val FILES_URI: Uri = MediaStore.Files.getContentUri("external")
        const val PDF_MIME_TYPE = "application/pdf"
        const val SCREENSHOTS = "Screenshots"
    }
}
