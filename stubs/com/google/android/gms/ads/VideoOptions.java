// Stand-in for com.google.android.gms.ads.VideoOptions (Google Mobile Ads SDK). This is a
// stand-in: video playback options.
package com.google.android.gms.ads;

/** Stand-in video options. */
public class VideoOptions {
    private final boolean startMuted;

    private VideoOptions(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public boolean getStartMuted() {
        return startMuted;
    }

    /** Builds [VideoOptions]. */
    public static class Builder {
        private boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(startMuted);
        }
    }
}
