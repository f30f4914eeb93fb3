// Stand-in for com.google.android.gms.ads.AdInspectorError (Google Mobile Ads SDK). This is a
// stand-in: the error given when the ad inspector cannot open.
package com.google.android.gms.ads;

/** Stand-in ad inspector error. */
public class AdInspectorError {
    private final int code;
    private final String message;

    public AdInspectorError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
