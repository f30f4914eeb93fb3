package onboarding

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import timber.log.Timber

/** Native ad binder of the legacy View screens: follows what a loaded onboarding ad earns. */
object NativeAdBinder {
    /** Logs each paid event of [nativeAd], loaded for [adUnitId] on [context]'s screen. */
    fun bind(context: Context, nativeAd: NativeAd, adUnitId: String) {
        nativeAd.setOnPaidEventListener { adValue ->
            Timber.tag("NativeAdBinder").d("%s %s %s", context.javaClass.simpleName, adUnitId, adValue.valueMicros)
        }
    }
}
