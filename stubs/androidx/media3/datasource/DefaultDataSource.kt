// Stand-in for androidx.media3 (served only by Google's Maven): plays a video with the platform MediaPlayer.
package androidx.media3.datasource

import android.content.Context

/** Reads media from local files, content and resource uris. */
class DefaultDataSource private constructor(val context: Context) {
    class Factory(private val context: Context) {
        fun createDataSource(): DefaultDataSource = DefaultDataSource(context)
    }
}
