// Stand-in for the Apero SDK's NativeAdPreload. This is a stand-in: it keeps a queue of preloaded
// native ads per key; preloads load through the stand-in SDK, which never fills, so the queues
// stay empty and polls return null.
package com.ads.control.helper.adnative.preload

import android.app.Activity
import com.ads.control.helper.adnative.NativeAdConfig
import com.ads.control.helper.adnative.highfloor.NativeAdHighFloorConfig
import com.ads.control.helper.adnative.params.NativeResult
import com.ads.control.helper.adnative.strategy.NativeLoadHighFloorAlternateStrategy
import com.ads.control.helper.adnative.strategy.NativeLoadSingleStrategy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Stand-in preload store of native ads, keyed by ad unit name or id. */
class NativeAdPreload private constructor() {
    private val preloaded = ConcurrentHashMap<String, ConcurrentLinkedQueue<NativeResult.Loaded>>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    fun isPreloadAvailable(key: String): Boolean = preloaded[key]?.isNotEmpty() == true

    fun isPreloadAvailable(config: NativeAdConfig): Boolean = isPreloadAvailable(config.idAds)

    fun pollAdNative(key: String): NativeResult.Loaded? = preloaded[key]?.poll()

    /** Starts loading one ad for [key]; a loaded ad is queued, a failure leaves nothing. */
    fun preload(activity: Activity, key: String, config: NativeAdConfig) {
        if (!config.canShowAds) return
        scope.launch {
            val strategy = if (config is NativeAdHighFloorConfig) {
                NativeLoadHighFloorAlternateStrategy(config.idAdHighFloor, config.idAdAllPrice, config.layoutId)
            } else {
                NativeLoadSingleStrategy(config.idAds, config.layoutId)
            }
            val result = strategy.loadNativeAdWithStrategy(activity)
            if (result is NativeResult.Loaded) {
                preloaded.getOrPut(key) { ConcurrentLinkedQueue() }.add(result)
            }
        }
    }

    companion object {
        private val sharedInstance by lazy { NativeAdPreload() }

        @JvmStatic
        fun getInstance(): NativeAdPreload = sharedInstance
    }
}
