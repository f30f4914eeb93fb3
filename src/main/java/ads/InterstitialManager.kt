package ads

import admodel.InterstitialError
import android.app.Activity
import android.os.Handler
import android.os.Looper

/**
 * Splash interstitials and the splash native ad of the legacy View screens. No ad network answers
 * here: every load ends in "no fill" and there is never an ad to show, so each call reports that
 * to its callback (on the main thread, after the call returns, as a network answer would come)
 * and the screen's flow goes on through [InterstitialCallback.onNextAction].
 */
object InterstitialManager {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val noFill = InterstitialError(3, "No fill.")
    private val nothingToShow = InterstitialError(0, "The interstitial is not loaded.")

    fun getInstance(): InterstitialManager = this

    /** The native ad for the next screen: none fills. */
    fun loadNativeAd(activity: Activity, adUnitId: String, layoutId: Int, callback: InterstitialCallback) {
        mainHandler.post { callback.onAdFailedToLoad(noFill) }
    }

    fun loadSplashInter(
        activity: Activity, adUnitId: String, timeout: Long, timeDelay: Long, showNow: Boolean,
        callback: InterstitialCallback,
    ) = failLoad(callback)

    /** The high-floor and the normal unit, loaded together: neither fills. */
    fun loadSplashInterSameTime(
        activity: Activity, highFloorId: String, adUnitId: String, timeout: Long, timeDelay: Int,
        showNow: Boolean, callback: InterstitialCallback,
    ) = failLoad(callback)

    /** The high-floor unit, then the normal one: neither fills. */
    fun loadSplashInterAlternate(
        activity: Activity, highFloorId: String, adUnitId: String, timeout: Long, timeDelay: Int,
        showNow: Boolean, callback: InterstitialCallback,
    ) = failLoad(callback)

    /**
     * The interstitial and the app-open ad together: neither fills. Only the failure is reported;
     * the screen goes on by trying its app-open ad.
     */
    fun loadSplashInterAndOpenSameTime(
        activity: Activity, adUnitId: String, timeout: Long, timeDelay: Int, showNow: Boolean,
        callback: InterstitialCallback,
    ) {
        mainHandler.post { callback.onAdFailedToLoad(noFill) }
    }

    /** As [loadSplashInterAndOpenSameTime], one after the other. */
    fun loadSplashInterAndOpenAlternate(
        activity: Activity, adUnitId: String, timeout: Long, timeDelay: Int, showNow: Boolean,
        callback: InterstitialCallback,
    ) {
        mainHandler.post { callback.onAdFailedToLoad(noFill) }
    }

    fun showSplashInter(activity: Activity, callback: InterstitialCallback) = failShow(callback)

    fun showPrioritySplashInter(activity: Activity, callback: InterstitialCallback) = failShow(callback)

    /** Shows, after [delayMillis], the splash ad loaded while the screen was away: there is none. */
    fun resumeSplashInter(activity: Activity, callback: InterstitialCallback, delayMillis: Int) = failShow(callback)

    fun resumePrioritySplashInter(activity: Activity, callback: InterstitialCallback, delayMillis: Int) =
        failShow(callback)

    private fun failLoad(callback: InterstitialCallback) {
        mainHandler.post {
            callback.onAdFailedToLoad(noFill)
            callback.onNextAction()
        }
    }

    private fun failShow(callback: InterstitialCallback) {
        mainHandler.post {
            callback.onAdFailedToShow(nothingToShow)
            callback.onNextAction()
        }
    }
}
