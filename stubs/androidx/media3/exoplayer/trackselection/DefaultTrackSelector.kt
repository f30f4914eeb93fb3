// Stand-in for androidx.media3 (served only by Google's Maven): plays a video with the platform MediaPlayer.
package androidx.media3.exoplayer.trackselection

import android.content.Context

/** Chooses which tracks of the media are played: here always the default ones. */
class DefaultTrackSelector(val context: Context)
