// Stand-in for the MBridge ad SDK's reward template mode object (obfuscated in the SDK). This is
// a stand-in: it carries the template mode code read through f().
package com.mbridge.msdk.video.module;

/** Stand-in reward template mode. */
public class RewardTemplateMode {
    private final int mode;

    public RewardTemplateMode(int mode) {
        this.mode = mode;
    }

    /** The template mode code. */
    public int f() {
        return mode;
    }
}
