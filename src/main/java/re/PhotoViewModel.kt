/*
 * Queries MediaStore for images on the IO dispatcher, then emits the list into a flow that replays
 * its last value, so a collector that starts after a load still gets the latest list; each
 * loadPhotos call runs a fresh query.
 */
package re

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.ViewModel
import com.talroza.egcamera.FileUtils
import com.talroza.egcamera.Media
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext

/** The device's photos for the photo picker, newest first; each load emits the photos it found. */
class PhotoViewModel : ViewModel() {
    private val loaded = MutableSharedFlow<List<Media>>(replay = 1)
    val photos: SharedFlow<List<Media>> = loaded.asSharedFlow()

    suspend fun loadPhotos(context: Context) {
        val items = withContext(Dispatchers.IO) { queryImages(context) }
        loaded.emit(items)
    }

    private fun queryImages(context: Context): List<Media> {
        val items = ArrayList<Media>()
        val columns = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.SIZE
        )
        val cursor = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        ) ?: return items
        // use closes the cursor when the loop ends, even if a read throws.
        cursor.use {
            while (it.moveToNext()) {
                // Column indices follow the columns array: 0 _ID, 1 DATA, 2 DISPLAY_NAME, 3
                // DATE_ADDED, 4 SIZE; reordering the array changes what these reads return.
                val id = it.getLong(0)
                // A row with a null file path is skipped, so the list may be shorter than the
                // cursor.
                val path = it.getString(1) ?: continue
                val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                items.add(
                    Media(id, path, uri.toString(), it.getString(2) ?: "", it.getString(3) ?: "",
                        it.getLong(4), FileUtils.TYPE_IMAGE, null)
                )
            }
        }
        return items
    }
}
