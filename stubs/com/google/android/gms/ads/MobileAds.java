// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads SDK). This is a stand-in:
// there is no ads SDK, so the ad inspector cannot open and reports an error.
package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in SDK entry point. */
public class MobileAds {
    private MobileAds() {}

    /** The inspector is unavailable: the listener hears an error at once. */
    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        if (listener != null) {
            listener.onAdInspectorClosed(new AdInspectorError(0, "Ad inspector is not available"));
        }
    }
}
