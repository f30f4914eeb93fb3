// Stand-in for the Apero ad SDK's AppOpenManager (com.ads.control.admob). This is a stand-in:
// it loads and shows no app-open ad (a show reports the failure); it only keeps the resume switches
// the app flips.
package com.ads.control.admob;

import android.app.Activity;
import android.content.Context;

import com.ads.control.funtion.AdCallback;

/** Stand-in app-open ad manager: never shows an ad, remembers whether app-resume ads are enabled. */
public class AppOpenManager {
    private static volatile AppOpenManager instance;

    private boolean appResumeEnabled = true;
    private boolean disabledByClickAction = false;

    public static AppOpenManager getInstance() {
        if (instance == null) {
            synchronized (AppOpenManager.class) {
                if (instance == null) instance = new AppOpenManager();
            }
        }
        return instance;
    }

    public void enableAppResume() {
        appResumeEnabled = true;
    }

    public void disableAppResume() {
        appResumeEnabled = false;
    }

    /** Skips the app-open ad of the next return to the app (the user left through a click). */
    public void disableAdResumeByClickAction() {
        disabledByClickAction = true;
    }

    public boolean isAppResumeEnabled() {
        return appResumeEnabled && !disabledByClickAction;
    }

    /** Shows the splash screen's app-open ad if one is loaded; none ever is, so it fails to show. */
    public void showAppOpenSplash(Context context, AdCallback callback) {
        if (callback != null) callback.onAdFailedToShow();
    }

    /** Shows, after the delay, the splash app-open ad loaded while the splash was away; none is. */
    public void resumeAppOpenSplash(Activity activity, AdCallback callback, int delayMillis) {
        showAppOpenSplash(activity, callback);
    }

    /** No app-open ad is ever shown by this stand-in. */
    public boolean isShowingAd() {
        return false;
    }
}
