package adcallback

import com.ads.control.funtion.AdCallback
import com.google.android.gms.ads.AdError

/** Callback of the splash's app-open ad: the ad SDK's [AdCallback], its load failure as an [AdError]. */
abstract class OpenAdCallback : AdCallback() {
    open fun onAdFailedToLoad(adError: AdError) {}
}
