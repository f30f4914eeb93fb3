// Stand-in for androidx.media3 (served only by Google's Maven): plays a video with the platform MediaPlayer.
package androidx.media3.exoplayer.source

import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource

/** A single media file read from start to end. */
class ProgressiveMediaSource private constructor(val mediaItem: MediaItem, val dataSource: DefaultDataSource) {
    class Factory(private val dataSourceFactory: DefaultDataSource.Factory) {
        fun createMediaSource(mediaItem: MediaItem): ProgressiveMediaSource =
            ProgressiveMediaSource(mediaItem, dataSourceFactory.createDataSource())
    }
}
