// Stand-in for the Apero SDK's AperoLogEventManager (ad revenue / click logging). This is a
// stand-in: log entries are kept in memory, nothing is sent.
package com.ads.control.event

import android.content.Context
import com.ads.control.funtion.AdType
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo

/** Stand-in ad event logger: keeps paid-impression and click entries in memory. */
object AperoLogEventManager {
    /** One logged ad event. */
    data class Entry(val name: String, val adUnitId: String, val valueMicros: Long = 0L, val adType: AdType? = null)

    private val entries = mutableListOf<Entry>()

    val loggedEvents: List<Entry>
        @Synchronized get() = entries.toList()

    @JvmStatic
    @Synchronized
    fun logPaidAdImpression(
        context: Context,
        adValue: AdValue,
        adUnitId: String,
        responseInfo: ResponseInfo,
        adType: AdType,
    ) {
        entries += Entry("paid_ad_impression", adUnitId, adValue.valueMicros, adType)
    }

    @JvmStatic
    @Synchronized
    fun logClickAdsEvent(context: Context, adUnitId: String) {
        entries += Entry("event_user_click_ads", adUnitId)
    }
}
