/*
 * Loads a native ad for a first-open or onboarding screen by trying ad sources in order until one
 * gives a loaded result. It reads the screen's ad unit ids and layout, loads the configured units
 * in sequence, and fills gaps with a preloaded backup. For the two full-screen onboarding
 * variants, a preloaded splash ad is also tried, either before or after the normal chain as a
 * remote config flag decides.
 */
package com.elrino.firstopen.ad.nativead

import android.content.Context
import com.ads.control.helper.adnative.params.NativeResult
import com.ads.control.helper.adnative.preload.NativeAdPreload
import com.ads.control.helper.adnative.strategy.NativeLoadStrategy
import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.core.ads.pollAndLoadNativeBackup
import com.elrino.firstopen.core.ads.ReloadInterstitialNativeAdChecker
import com.elrino.firstopen.template1.FONative
import com.elrino.firstopen.template1.FOOnboarding
import com.elrino.firstopen.template1.data.remoteconfig.getRemoteFOTemplate1Config

class FONativeLoadStrategy(private val foNative: FONative) : NativeLoadStrategy() {
    private fun getNativeFullScreenIfAvailable(): NativeResult.Loaded? {
        // Only the two full-screen onboarding variants may use the splash preload; every other
        // screen gets null here.
        if (foNative !is FOOnboarding.Native.OnboardingFullScreen1 &&
            foNative !is FOOnboarding.Native.OnboardingFullScreen2
        ) {
            return null
        }

        if (NativeAdPreload.getInstance()
                .isPreloadAvailable("interstitial_native_splash")
        ) {
            val nativeAdPreload = NativeAdPreload.getInstance()
                .pollAdNative("interstitial_native_splash")
            // makeUse is called only when the poll returns an ad, so an empty poll leaves the
            // usage state unchanged.
            if (nativeAdPreload != null) {
                // Mark that we've used the interstitial native ad
                ReloadInterstitialNativeAdChecker.makeUse()
                return nativeAdPreload
            }
        }
        return null
    }
    private suspend fun withNativeSplashFullScreenBackupPriority(
        block: suspend () -> NativeResult.Loaded?
    ): NativeResult.Loaded? {

        // ───── OBFull1 ─────
        if (foNative is FOOnboarding.Native.OnboardingFullScreen1) {
            // If the flag is true, the splash preload is tried first and the block runs only when
            // none is available. If it is false, the block runs first and the preload is the
            // fallback. For example, OnboardingFullScreen1 with the flag false and a null block
            // result still gets the preload.
            return if (getRemoteFOTemplate1Config().enableLogicObFull1PriorityNaSplash) {
                // Poll the preloaded splash ad first, then fall back to the block
                getNativeFullScreenIfAvailable()
                    ?: block()
            } else {
                block()
                    ?: getNativeFullScreenIfAvailable()
            }
        }

        // ───── OBFull2 ─────
        if (foNative is FOOnboarding.Native.OnboardingFullScreen2) {
            return if (getRemoteFOTemplate1Config().enableLogicObFull2PriorityNaSplash) {
                getNativeFullScreenIfAvailable()
                    ?: block()
            } else {
                block()
                    ?: getNativeFullScreenIfAvailable()
            }
        }

        // ───── Native normal ─────
        return block()
    }




    override suspend fun loadNativeAdWithStrategy(context: Context): NativeResult {
        val adUnit = foNative.adUnitId
        val layout = foNative.nativeConfig.layoutId

        // Each branch returns the first non-null result. The last loadNativeAd call is not
        // unwrapped with getOrNull, so its NativeResult is returned as is, even when it failed.
        return when (adUnit) {
            is AdUnitId.AdUnitIdTriple -> {
                withNativeSplashFullScreenBackupPriority {
                    // Triple example: adUnit1 fails, the backup poll is empty and no splash
                    // preload is available, so adUnit2 is tried, then adUnit3.
                    loadNativeAd(context, adUnit.adUnit1, layout, true)
                        .getOrNull()
                        ?: NativeAdPreload.getInstance().pollAndLoadNativeBackup(context)
                }
                    ?: loadNativeAd(context, adUnit.adUnit2, layout, true)
                        .getOrNull()
                    ?: loadNativeAd(context, adUnit.adUnit3, layout)
            }

            is AdUnitId.AdUnitIdDouble -> {
                withNativeSplashFullScreenBackupPriority {
                    loadNativeAd(context, adUnit.adUnit1, layout, true)
                        .getOrNull()
                        ?: NativeAdPreload.getInstance().pollAndLoadNativeBackup(context)
                }
                    ?: loadNativeAd(context, adUnit.adUnit2, layout)
            }

            is AdUnitId.AdUnitIdSingle -> {
                withNativeSplashFullScreenBackupPriority {
                    // With a single unit the block only polls the backup, so adUnit is loaded
                    // last.
                    NativeAdPreload.getInstance().pollAndLoadNativeBackup(context)
                }
                ?: loadNativeAd(context, adUnit.adUnit, layout)
            }
        }
    }
}
