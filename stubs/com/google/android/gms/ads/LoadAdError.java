// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads SDK). This is a
// stand-in: an error code, message and domain.
package com.google.android.gms.ads;

/** Stand-in load error. */
public class LoadAdError extends AdError {
    /** The error code of a request that got no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
