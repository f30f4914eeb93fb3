package com.elrino.core.ads.ui.reward

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.elrino.core.ads.ui.AdState

/**
 * The rewarded ad launcher of [adState] for the current screen. [watchAdsToUse] marks a slot whose
 * feature is unlocked by watching the ad (the caller shows the ad before using the feature).
 */
@Composable
fun rememberRewardAdLauncher(adState: AdState, watchAdsToUse: Boolean): RewardAdLauncher {
    val context = LocalContext.current
    return remember(context, adState, watchAdsToUse) { RewardAdLauncher(context, adState) }
}
