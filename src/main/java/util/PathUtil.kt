package util

import android.content.Context
import android.net.Uri

/** Finds the file behind a uri shared from another app. */
object PathUtil {
    /** The file path of [uri]: its own for a file uri, else of a copy in the cache folder. */
    fun getRealPath(context: Context, uri: Uri?): String? = utils.ImageFiles.pathOf(context, uri)
}
