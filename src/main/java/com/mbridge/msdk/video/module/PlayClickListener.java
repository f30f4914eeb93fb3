/*
 * Handles a click on the video view's play control by recording whether a text view or another
 * view was clicked, then sending the click down one of two paths chosen by the play view's reward
 * template mode.
 */
package com.mbridge.msdk.video.module;

import android.view.View;
import android.widget.TextView;

import com.mbridge.msdk.widget.a_2;

final class PlayClickListener extends a_2 {
    /**
     * Outer listener whose videoView supplies the play view; it is set once in the constructor.
     */
    final MBridgeVideoViewPlayListener parent;

    PlayClickListener(MBridgeVideoViewPlayListener outer) {
        super();
        parent = outer;
    }

    @Override
    protected final void onNoDoubleClick(View v) {
        // Text views report click source 1, any other view reports 2
        if (v instanceof TextView) {
            parent.videoView.playView.setTriggerClickSource(1);
        } else {
            parent.videoView.playView.setTriggerClickSource(2);
        }
        // Reward template mode 902 takes its own play-click path
        if (parent.videoView.playView.getRewardTemplateMode() == null || parent.videoView.playView.getRewardTemplateMode().f() != 902) {
            MBridgeVideoView.access$23600(parent.videoView, "video_play_click");
        } else {
            MBridgeVideoView.access$23400(parent.videoView);
        }
    }
}
