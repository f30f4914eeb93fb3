/*
 * Carries one native ad request: ad unit, instance token and optional layout.
 */
package com.elrino.core.ads.data

import com.elrino.core.ads.data.model.AdUnitId

internal data class NativeAdQuery(
    val adId: AdUnitId,
    val instanceToken: String,
    val layoutId: Int?
)
