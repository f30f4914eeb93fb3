package com.elrino.firstopen.core.ads

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Remembers whether the preloaded splash interstitial native ad was taken by another screen, so
 * the splash knows a new one has to be loaded.
 */
object ReloadInterstitialNativeAdChecker {
    private val used = AtomicBoolean(false)

    /** The preloaded ad was used. */
    fun makeUse() {
        used.set(true)
    }

    /** True once after the ad was used; reading it clears the mark. */
    fun consumeNeedReload(): Boolean = used.getAndSet(false)
}
