// Stand-in for the Apero ad SDK's AppOpenManager (com.ads.control.admob). This is a stand-in:
// it loads and shows no app-open ad; it only keeps the resume switches the app flips.
package com.ads.control.admob;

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

    /** No app-open ad is ever shown by this stand-in. */
    public boolean isShowingAd() {
        return false;
    }
}
