// Stand-in for the Apero ad SDK's AdsConsentManager (UMP consent). This is a stand-in: there is
// no consent service, so no consent form is shown and every request reports "no consent".
package com.ads.control.admob;

import android.app.Activity;
import android.content.Context;

/** Stand-in consent manager: reports an unknown consent status and answers requests with no consent. */
public class AdsConsentManager {
    /** Called with the consent result of a request. */
    public interface UMPResultListener {
        void onCheckUMPSuccess(boolean hasConsent);
    }

    private final Activity activity;

    public AdsConsentManager(Activity activity) {
        this.activity = activity;
    }

    /** -1: consent never obtained (no consent service behind this stand-in). */
    public static int getConsentResultStatus(Context context) {
        return -1;
    }

    public void requestUMPIfRequired(UMPResultListener listener) {
        listener.onCheckUMPSuccess(false);
    }

    public void requestUMP(UMPResultListener listener) {
        listener.onCheckUMPSuccess(false);
    }
}
