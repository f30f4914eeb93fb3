/*
 * Parcelable settings for one banner slot: unit id, name, on/off switch and collapsible-banner
 * flag.
 */
package com.zenbenix.simplescan.scanpdf.ui.ads

import android.os.Parcelable
import com.elrino.core.ads.data.model.AdUnitId
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class BannerAdConfig(
    val adId: AdUnitId,
    val adName: String,
    val enabled: Boolean,
    val isCollapseBanner: Boolean
) : Parcelable
