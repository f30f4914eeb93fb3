// Stand-in for androidx.media3 (served only by Google's Maven): plays a video with the platform MediaPlayer.
package androidx.media3.exoplayer

import android.content.Context
import android.media.MediaPlayer
import android.view.Surface
import androidx.media3.common.Player
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

/** Plays one media source on the surface a player view gives it. */
class ExoPlayer private constructor(private val context: Context) : Player {
    private val mediaPlayer = MediaPlayer()
    private var source: ProgressiveMediaSource? = null
    private var prepared = false

    override var repeatMode: Int = Player.REPEAT_MODE_OFF
        set(value) {
            field = value
            mediaPlayer.isLooping = value != Player.REPEAT_MODE_OFF
        }

    override var playWhenReady: Boolean = false
        set(value) {
            field = value
            if (prepared) { if (value) mediaPlayer.start() else mediaPlayer.pause() }
        }

    fun setMediaSource(source: ProgressiveMediaSource) {
        this.source = source
    }

    fun setVideoSurface(surface: Surface?) {
        mediaPlayer.setSurface(surface)
    }

    override fun prepare() {
        val uri = source?.mediaItem?.uri ?: return
        mediaPlayer.setDataSource(context, uri)
        mediaPlayer.setOnPreparedListener {
            prepared = true
            if (playWhenReady) it.start()
        }
        mediaPlayer.prepareAsync()
    }

    override fun play() {
        playWhenReady = true
    }

    override fun pause() {
        playWhenReady = false
    }

    override fun release() {
        prepared = false
        mediaPlayer.release()
    }

    class Builder(private val context: Context) {
        private var trackSelector: DefaultTrackSelector? = null
        fun setTrackSelector(selector: DefaultTrackSelector) = apply { trackSelector = selector }
        fun build(): ExoPlayer = ExoPlayer(context)
    }
}
