/*
 * State of a full-screen onboarding ad slot: the impression and load-failure flags start false,
 * and position starts at -1.
 */
package com.zenbenix.simplescan.scanpdf.ui.onboarding.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class OnboardingAdFullScreen(
    val hasImpression: Boolean = false,
    val hasFailToLoad: Boolean = false,
    val position: Int = -1,
) : IOnboardingData
