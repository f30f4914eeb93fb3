// Stand-in for com.mbridge.msdk.widget.a_2 (Mintegral/MBridge ad SDK, obfuscated click listener
// base). This is a stand-in: a click listener that drops a second click within 500 ms.
package com.mbridge.msdk.widget;

import android.os.SystemClock;
import android.view.View;

/** Stand-in "no double click" listener base. */
public abstract class a_2 implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL_MS = 500L;
    private long lastClickTime = 0L;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL_MS) return;
        lastClickTime = now;
        onNoDoubleClick(v);
    }

    protected abstract void onNoDoubleClick(View v);
}
