// Stand-in for com.google.android.gms.ads.OnAdInspectorClosedListener (Google Mobile Ads SDK).
// This is a stand-in: the ad inspector close callback.
package com.google.android.gms.ads;

/** Stand-in ad inspector callback; the error is null when it closed normally. */
public interface OnAdInspectorClosedListener {
    void onAdInspectorClosed(AdInspectorError error);
}
