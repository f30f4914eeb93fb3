/*
 * Lets each navigation screen declare a bottom banner ad, and lets a scaffold on the
 * NavHostController show it. A screen writes a BannerAdConfig into its own back stack entry's
 * SavedStateHandle. The scaffold watches the current entry's handle under the same key and, while
 * a config exists, places a BannerAdView at the bottom. It then measures how far the banner
 * reaches up and widens LocalScreenWindowInsets by that amount so content can keep clear of it.
 */
package com.zenbenix.simplescan.scanpdf.ui.ads

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.union
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.eventFlow
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.elrino.core.ads.data.model.AdUnitId
import com.elrino.core.ads.ui.rememberAdState
import com.elrino.core.ads.ui.banner.BannerAdView
import com.zenbenix.simplescan.scanpdf.utils.LocalScreenWindowInsets
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import timber.log.Timber

/**
 * Writer and reader must use this same key, or the scaffold never sees a screen's config.
 */
private const val KEY_BANNER_AD_SCREEN_CONFIG = "KEY_BANNER_AD_SCREEN_CONFIG"

@Composable
fun NavBackStackEntry.DsBottomBannerAdScreenConfig(
    adId: AdUnitId,
    adName: String = adId.adUnitName,
    isCollapseBanner: Boolean = false,
) {
    // Shorthand that always enables the banner.
    DsBottomBannerAdScreenConfig(
        adId = adId,
        adName = adName,
        enabled = true,
        isCollapseBanner = isCollapseBanner
    )
}

@Composable
fun NavBackStackEntry.DsBottomBannerAdScreenConfig(
    adId: AdUnitId,
    adName: String,
    enabled: Boolean,
    isCollapseBanner: Boolean,
) {
    // Keyed only on adId and enabled, so changing adName or isCollapseBanner alone does not
    // rewrite the stored config.
    LaunchedEffect(adId, enabled) {
        Timber.d("adId: $adId, enabled:$enabled")
        // Setting the handle value updates the StateFlow that getStateFlow returns for this key,
        // which recomposes the scaffold.
        savedStateHandle[KEY_BANNER_AD_SCREEN_CONFIG] =
            BannerAdConfig(adId, adName, enabled, isCollapseBanner)
    }
}

@Composable
fun NavHostController.DsBannerAdScreenScaffold(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    val currentEntry by currentBackStackEntryAsState()
    // With no current entry, a flow holding null is used, so no banner is shown.
    val config by (currentEntry?.savedStateHandle?.getStateFlow(
        key = KEY_BANNER_AD_SCREEN_CONFIG,
        initialValue = null as BannerAdConfig?
    ) ?: MutableStateFlow<BannerAdConfig?>(null)).collectAsStateWithLifecycle()

    // Distance from the banner's top edge to the bottom of the screen
    val bannerTop = rememberSaveable { mutableFloatStateOf(0f) }
    Box(
        modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Let the content reserve room for the banner at the bottom
        CompositionLocalProvider(
            LocalScreenWindowInsets provides LocalScreenWindowInsets.current.union(
                WindowInsets(bottom = bannerTop.floatValue.toInt())
            )
        ) {
            content()
        }

        // Once config becomes null, the banner Box leaves composition and its onGloballyPositioned
        // no longer runs, so the inset is reset here.
        LaunchedEffect(config) {
            Timber.d("config: $config")
            if (config == null) {
                bannerTop.floatValue = 0f
            }
        }

        config?.let {
            val adId = it.adId
            val adState =
                rememberAdState(adId, currentDestination?.route.orEmpty())
            // The height is the parent's bottom minus the banner's top. For example, bottom 2000
            // and top 1850 give 150 px. union keeps the larger bottom inset per side, so an
            // existing 100 px inset becomes 150.
            Box(
                Modifier
                    .align(Alignment.BottomCenter)
                    .onGloballyPositioned { layoutCoordinates ->
                        bannerTop.floatValue =
                            if (layoutCoordinates.boundsInWindow() == Rect.Zero) 0f
                            else layoutCoordinates.parentLayoutCoordinates!!.boundsInWindow().bottom - layoutCoordinates.boundsInWindow().top
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // Changes on every return to the screen (after the first start) so the banner reloads
                val key by produceState(it.adName, currentEntry?.destination?.route) {
                    // The producer restarts when the route changes, and the first ON_START is
                    // dropped. For adName "home" the key goes "home", then "home-reload 0", then
                    // "home-reload 1".
                    value = config!!.adName
                    currentEntry?.lifecycle?.eventFlow?.filter { it == Lifecycle.Event.ON_START }
                        ?.drop(1)?.collectIndexed { index, _ ->
                            value = config!!.adName + "-reload $index"
                        }
                }
                // The same adState is kept across reloads, and only the token changes.
                BannerAdView(
                    adState = adState,
                    modifier = Modifier,
                    isBannerCollapse = it.isCollapseBanner,
                    token = key
                )
            }
        }
    }
}
