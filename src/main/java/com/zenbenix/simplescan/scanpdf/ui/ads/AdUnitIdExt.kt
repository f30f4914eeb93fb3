/*
 * Converts a core AdUnitId into the first-open AdUnitIdPriority pair. A single id fills both high
 * and low, and a high-floor id puts its high-floor id in high and its regular id in low. Any other
 * subtype throws UnsupportedOperationException.
 */
package com.zenbenix.simplescan.scanpdf.ui.ads

import com.elrino.core.ads.data.model.AdUnitId
import com.elrino.core.ads.data.model.AdUnitIdHighFloor
import com.elrino.core.ads.data.model.AdUnitIdSingle
import com.elrino.firstopen.core.ads.AdUnitId.AdUnitIdPriority

fun AdUnitId.toAdUnitIdPriority(): AdUnitIdPriority {
    return when (this) {
        is AdUnitIdSingle -> AdUnitIdPriority(high = adUnitId, low = adUnitId)
        is AdUnitIdHighFloor -> AdUnitIdPriority(high = adUnitIdHighFloor, low = adUnitId)
        else -> throw UnsupportedOperationException()
    }
}
