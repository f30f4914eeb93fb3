// Stand-in for androidx.media3 (served only by Google's Maven): plays a video with the platform MediaPlayer.
package androidx.media3.ui

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.media3.exoplayer.ExoPlayer

/** Shows the video of a player on a surface. */
class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AspectRatioFrameLayout(context, attrs) {

    private val surfaceView = SurfaceView(context)
    private var player: ExoPlayer? = null

    /** Whether playback controls are shown; this view shows none. */
    var useController: Boolean = true

    init {
        addView(surfaceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                player?.setVideoSurface(holder.surface)
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                player?.setVideoSurface(null)
            }
        })
    }

    fun setPlayer(player: ExoPlayer?) {
        this.player = player
        if (surfaceView.holder.surface.isValid) player?.setVideoSurface(surfaceView.holder.surface)
    }
}
