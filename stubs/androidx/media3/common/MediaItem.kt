// Stand-in for androidx.media3 (served only by Google's Maven): plays a video with the platform MediaPlayer.
package androidx.media3.common

import android.net.Uri

/** A piece of media to play, named by its uri. */
class MediaItem private constructor(val uri: Uri?) {
    class Builder {
        private var uri: Uri? = null
        fun setUri(uri: Uri?) = apply { this.uri = uri }
        fun build(): MediaItem = MediaItem(uri)
    }

    companion object {
        @JvmStatic
        fun fromUri(uri: Uri): MediaItem = Builder().setUri(uri).build()
    }
}
