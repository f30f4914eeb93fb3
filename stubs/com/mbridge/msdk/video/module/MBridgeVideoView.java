// Stand-in for the MBridge ad SDK's MBridgeVideoView. This is a stand-in: no ad video exists, so
// the play actions do nothing (nothing is ever shown).
package com.mbridge.msdk.video.module;

/** Stand-in video ad view holder. */
public class MBridgeVideoView {
    final MBridgePlayView playView = new MBridgePlayView();

    /** Play-click report of the SDK (synthetic accessor name kept as the caller uses it). */
    static void access$23600(MBridgeVideoView view, String event) {
        // No ad video: nothing to report or play.
    }

    /** Template play path of the SDK (synthetic accessor name kept as the caller uses it). */
    static void access$23400(MBridgeVideoView view) {
        // No ad video: nothing to play.
    }
}
