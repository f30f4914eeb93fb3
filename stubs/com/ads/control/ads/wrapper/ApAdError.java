// Stand-in for the Apero ad SDK's ApAdError. This is a stand-in: a message-carrying error.
package com.ads.control.ads.wrapper;

/** Stand-in ad error; the stand-in SDK produces only "no fill" errors. */
public class ApAdError {
    private final String message;

    public ApAdError(String message) {
        this.message = message;
    }

    public static ApAdError noFill(String adUnitId) {
        return new ApAdError("No fill for " + adUnitId);
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ApAdError(" + message + ")";
    }
}
