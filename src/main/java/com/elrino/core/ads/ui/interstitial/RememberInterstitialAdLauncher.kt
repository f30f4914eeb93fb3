/*
 * Creates one InterstitialAdLauncher for the composition and keeps it until the context or any
 * argument changes. At that point a fresh launcher is built, starting with no loaded ad.
 */
package com.elrino.core.ads.ui.interstitial

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.elrino.core.ads.ui.AdState
import com.elrino.core.util.findActivity

/** The interstitial launcher of [adState] for the current screen, kept across recompositions. */
@Composable
fun rememberInterstitialAdLauncher(
    adState: AdState,
    withImpressionEvent: Boolean = false,
    isShowLoading: Boolean = true,
    showAlwaysAfterAdLoaded: Boolean = true,
): InterstitialAdLauncher {
    val context = LocalContext.current
    return remember(context, adState, withImpressionEvent, isShowLoading, showAlwaysAfterAdLoaded) {
        // When the context yields no AppCompatActivity, the launcher gets null, so its loads
        // return null and its shows end at once.
        InterstitialAdLauncher(
            context.findActivity() as? AppCompatActivity,
            adState,
            withImpressionEvent,
            isShowLoading,
            showAlwaysAfterAdLoaded,
        )
    }
}
