// Stand-in for com.google.android.gms.ads.AdError (Google Mobile Ads SDK). This is a stand-in: an
// ad error's code, message and domain.
package com.google.android.gms.ads;

/** Stand-in ad error. */
public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(code=" + code + ", message=" + message + ", domain=" + domain + ")";
    }
}
