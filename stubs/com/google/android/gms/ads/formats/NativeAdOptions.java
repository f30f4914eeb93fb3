// Stand-in for com.google.android.gms.ads.formats.NativeAdOptions (Google Mobile Ads SDK, pre-v20
// API). This is a stand-in: native ad request options, none of which the app sets.
package com.google.android.gms.ads.formats;

/** Stand-in native ad options of the older API. */
public class NativeAdOptions {
    private NativeAdOptions() {}

    /** Builds [NativeAdOptions]. */
    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
