// Stand-in for the MBridge ad SDK's MBridgeVideoViewPlayListener (the outer listener of the app's
// PlayClickListener). This is a stand-in holding the video view it belongs to.
package com.mbridge.msdk.video.module;

/** Stand-in outer play listener. */
class MBridgeVideoViewPlayListener {
    final MBridgeVideoView videoView;

    MBridgeVideoViewPlayListener(MBridgeVideoView videoView) {
        this.videoView = videoView;
    }
}
