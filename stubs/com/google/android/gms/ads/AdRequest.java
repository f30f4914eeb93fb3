// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK). This is a stand-in:
// an empty request.
package com.google.android.gms.ads;

/** Stand-in ad request. */
public class AdRequest {
    private AdRequest() {}

    /** Builds an [AdRequest]. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
