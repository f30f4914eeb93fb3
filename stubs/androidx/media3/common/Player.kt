// Stand-in for androidx.media3 (served only by Google's Maven): plays a video with the platform MediaPlayer.
package androidx.media3.common

/** A media player. */
interface Player {
    var repeatMode: Int
    var playWhenReady: Boolean
    fun prepare()
    fun play()
    fun pause()
    fun release()

    companion object {
        const val REPEAT_MODE_OFF = 0
        const val REPEAT_MODE_ONE = 1
        const val REPEAT_MODE_ALL = 2
    }
}
