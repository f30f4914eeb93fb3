/*
 * Onboarding page entry carrying integer title, content and image values and an ad unit; by
 * default ads are allowed and position is -1.
 */
package com.zenbenix.simplescan.scanpdf.ui.onboarding.model

import com.elrino.core.ads.data.model.AdUnitId
import kotlinx.parcelize.Parcelize

@Parcelize
data class OnBoardingData(
    val title: Int,
    val content: Int,
    val image: Int,
    val adUnitId: AdUnitId,
    val canShowAd: Boolean = true,
    val position: Int = -1,
) : IOnboardingData
