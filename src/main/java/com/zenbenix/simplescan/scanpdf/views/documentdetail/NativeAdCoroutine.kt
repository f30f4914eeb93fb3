/*
 * Suspending block that collects the app-wide native ad state and, when allowed, shows a native ad
 * in the detail screen's ad container.
 */
package com.zenbenix.simplescan.scanpdf.views.documentdetail

import ads.AdController
import com.zenbenix.simplescan.scanpdf.MainApplication
import kotlinx.coroutines.CoroutineScope

internal class NativeAdCoroutine(val activity: DocumentDetailActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val settings = MainApplication.getInstance2()!!.settings
        val stateFlow = settings.getNativeAdState()
        stateFlow.collect { value ->
            val canShow = value != null && value.second != true && activity.canShowAds()
            activity.logTag
            StringBuilder().append("inflateAdsNative: ").append(canShow).append(", ").append(value)
            if (canShow) {
                AdController.getInstance().showNativeAd(
                    activity,
                    value!!.first,
                    activity.binding.adContainer,
                    activity.binding.adLayout.adView
                )
                // Setting the pair's second value to true keeps later emissions of the same ad
                // from showing it again.
                stateFlow.value = value.first to true
            }
        }
    }
}
