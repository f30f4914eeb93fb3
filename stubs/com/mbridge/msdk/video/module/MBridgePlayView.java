// Stand-in for the MBridge ad SDK's video play view (the videoView.playView the app's listener
// touches). This is a stand-in: it only keeps the click source; there is no video.
package com.mbridge.msdk.video.module;

/** Stand-in play view state. */
public class MBridgePlayView {
    private int triggerClickSource;
    private RewardTemplateMode rewardTemplateMode;

    public void setTriggerClickSource(int source) {
        triggerClickSource = source;
    }

    public int getTriggerClickSource() {
        return triggerClickSource;
    }

    /** No reward template without a served ad: null. */
    public RewardTemplateMode getRewardTemplateMode() {
        return rewardTemplateMode;
    }
}
