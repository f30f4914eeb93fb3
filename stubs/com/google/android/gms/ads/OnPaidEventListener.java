// Stand-in for com.google.android.gms.ads.OnPaidEventListener (Google Mobile Ads SDK). This is a
// stand-in: the paid event callback.
package com.google.android.gms.ads;

/** Stand-in paid event callback. */
public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
