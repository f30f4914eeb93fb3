package adcallback

import com.google.android.gms.ads.AdError

/** Callback of the legacy ad and screen flow; each event is a no-op until overridden. */
abstract class OpenAdCallback {
    open fun onAdClosed() {}

    open fun onAdFailedToShow() {}

    open fun onAdFailedToLoad(adError: AdError) {}
}
