package t4

import android.content.Context

/** Native ad manager of the legacy View screens: helps the legacy screens. */
object NativeAdManager {
    /** Requests the native ad of [context]'s screen: as with [ads.AdController], none fills. */
    fun loadNativeAd(context: Context) {
    }

}
