/*
 * Loads and shows interstitial ads through the AperoAd library, turning its callback-based loading
 * into suspending calls that yield the ad or null. The kind of AdUnitId decides how loading works:
 * either one unit is loaded, or a high-floor unit is tried first with an all-price unit as the
 * fallback. Each show is wrapped in activity.showWhenResume, and the caller's next action runs
 * directly whenever there is no ad to show. loadAndShowInterstitial chains loading and showing
 * inside the activity's lifecycleScope, so the whole flow is tied to that activity's lifecycle.
 */
package com.elrino.ads.utils

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ads.control.ads.AperoAd
import com.ads.control.ads.AperoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.ads.wrapper.ApInterstitialAd
import com.elrino.core.ads.data.model.AdUnitId
import com.elrino.core.ads.data.model.AdUnitIdHighFloor
import com.elrino.core.ads.data.model.AdUnitIdSingle
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

object InterstitialAdManager {
    fun loadAndShowInterstitial(
        activity: AppCompatActivity,
        adUnitId: AdUnitId,
        onAdClicked: () -> Unit = {},
        onAdImpression: () -> Unit = {},
        onNextAction: () -> Unit
    ) {
        // Because the coroutine runs in lifecycleScope, it is cancelled if the activity is
        // destroyed during the load, which can take up to 30 seconds; in that case neither the ad
        // nor onNextAction runs.
        activity.lifecycleScope.launch {
            val interstitialAd = loadInterstitialAd(
                activity,
                adUnitId
            )
            if (interstitialAd != null) {
                // The show runs in a child coroutine of the load coroutine, so it is still
                // cancelled together with the activity's scope.
                launch {
                    activity.showWhenResume {
                        showInterstitialAd(
                            activity,
                            interstitialAd,
                            onAdClicked,
                            onAdImpression,
                            onNextAction
                        )
                    }
                }
            } else {
                // A failed or timed-out load returns null here, so the caller moves on at once
                // without an ad.
                onNextAction.invoke()
            }
        }
    }

    suspend fun loadInterstitialAd(
        activity: AppCompatActivity,
        adUnitId: AdUnitId
    ): ApInterstitialAd? {
        // Any other AdUnitId subtype throws UnsupportedOperationException instead of returning
        // null, so the exception leaves the calling coroutine and onNextAction is never reached.
        return when (adUnitId) {
            is AdUnitIdSingle -> {
                loadInterstitialAd(activity, adUnitId.adUnitId)
            }

            is AdUnitIdHighFloor -> {
                loadInterstitialAdHighFloor(
                    activity,
                    adUnitId.adUnitIdHighFloor,
                    adUnitId.adUnitIdAllPrice,
                )
            }

            else -> {
                throw UnsupportedOperationException()
            }
        }
    }

    private suspend fun loadInterstitialAd(
        context: Context,
        adUnitId: String
    ): ApInterstitialAd? {
        // If neither callback arrives within 30000 ms, withTimeoutOrNull cancels the wait and
        // yields null, the same result as a load failure.
        val result = withTimeoutOrNull(30000L) {
            suspendCancellableCoroutine<ApInterstitialAd?> { cc ->
                AperoAd.getInstance().getInterstitialAds(
                    context,
                    adUnitId,
                    object : AperoAdCallback() {
                        override fun onInterstitialLoad(interstitialAd: ApInterstitialAd?) {
                            super.onInterstitialLoad(interstitialAd)
                            Log.d("loadInterstitial", "$adUnitId inters inters loaded")
                            // The library may report a successful load with a null ad, and that
                            // null is passed on unchanged.
                            cc.safeResume(interstitialAd)
                        }

                        override fun onAdFailedToLoad(adError: ApAdError?) {
                            super.onAdFailedToLoad(adError)
                            Log.d("loadInterstitial", "$adUnitId onAdFailedToLoad")
                            cc.safeResume(null)
                        }
                    })
            }
        }
        return result
    }

    fun showInterstitialAd(
        activity: AppCompatActivity,
        interstitialAd: ApInterstitialAd?,
        onAdClicked: () -> Unit = { },
        onAdImpression: () -> Unit = { },
        onNextAction: () -> Unit = { },
    ) {
        val apAd = object : AperoAdCallback() {
            override fun onNextAction() {
                super.onNextAction()
                onNextAction.invoke()
                Log.d("showInterstitialAd", "onNextAction()")
            }

            override fun onAdImpression() {
                super.onAdImpression()
                onAdImpression.invoke()
                Log.d("showInterstitialAd", "onAdImpression()")
                // When the library's tester-message flag is set, each impression toasts the ad
                // unit id; the id is null if either wrapper level is null.
                if (AperoAd.getInstance().isShowMessageTester) {
                    val adUnitId = interstitialAd?.interstitialAd?.adUnitId
                    Toast.makeText(activity, adUnitId, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onAdClicked() {
                super.onAdClicked()
                onAdClicked.invoke()
                Log.d("showInterstitialAd", "onAdClicked()")
            }

            override fun onAdFailedToShow(adError: ApAdError?) {
                super.onAdFailedToShow(adError)
                // A failed show hands over with no ad, so the caller's next action runs once the
                // activity is resumed.
                activity.lifecycleScope.launch {
                    activity.showWhenResume {
                        showInterstitialAd(
                            activity,
                            null,
                            onAdClicked,
                            onAdImpression,
                            onNextAction,
                        )
                    }
                }
            }
        }
        // With a null ad the library is never called and onNextAction runs directly; the
        // failed-show path above relies on this branch to hand over.
        if (interstitialAd != null) {
            activity.lifecycleScope.launch {
                activity.showWhenResume {
                    AperoAd.getInstance().forceShowInterstitial(
                        activity, interstitialAd, apAd
                    )
                }
            }
        } else {
            onNextAction.invoke()
        }
    }

    /**
     * With [interOverlapNextScreen] the caller's next action runs as soon as the ad makes its
     * impression, so the next screen opens under the ad; without it, as in the overload above.
     * The next action runs once either way.
     */
    fun showInterstitialAd(
        activity: AppCompatActivity,
        interstitialAd: ApInterstitialAd?,
        interOverlapNextScreen: Boolean,
        onAdClicked: () -> Unit = { },
        onAdImpression: () -> Unit = { },
        onNextAction: () -> Unit = { },
    ) {
        if (!interOverlapNextScreen) {
            showInterstitialAd(activity, interstitialAd, onAdClicked, onAdImpression, onNextAction)
            return
        }
        // Holds the next action to a single run. Suppose the impression fires first: nextAction
        // sets the flag to true and opens the next screen. When the library later reports
        // onNextAction, compareAndSet fails and nothing happens. If there is no impression, the
        // library's onNextAction, or the null-ad path, runs the next action once instead.
        val nextActionDone = AtomicBoolean(false)
        val nextAction = { if (nextActionDone.compareAndSet(false, true)) onNextAction() }
        showInterstitialAd(
            activity,
            interstitialAd,
            onAdClicked,
            onAdImpression = {
                onAdImpression()
                nextAction()
            },
            onNextAction = nextAction,
        )
    }

    /**
     * The all-price unit is tried only when the high-floor load yields null, so in the worst case
     * the caller waits through two 30-second timeouts, 60 seconds in all.
     */
    internal suspend fun loadInterstitialAdHighFloor(
        context: Context,
        adUnitHighFloor: String,
        adUnitAllPrice: String
    ): ApInterstitialAd? {
        Log.d("loadInterstitial", "loadInterstitialAdHighFloor")
        var result = loadInterstitialAd(context, adUnitHighFloor)
        if (result == null) {
            result = loadInterstitialAd(context, adUnitAllPrice)
        }
        return result
    }
}
