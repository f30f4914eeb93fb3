/*
 * Builds the app's root navigation host and wires the home destination by hand. It gathers camera
 * permission, remote-config banner flags, an interstitial ad launcher and share actions, then
 * passes them to HomeScreen as callbacks. A scan request first stores the chosen mode and then
 * asks for camera permission. The permission callback reads that stored mode to open the scan
 * graph, or raises the rationale dialog. Opening a project goes through the interstitial launcher
 * before navigating to OCR detail or file detail, chosen by the project's mode.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import android.Manifest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.navigation.NavHostController
import com.elrino.core.ads.ui.interstitial.rememberInterstitialAdLauncher
import com.elrino.core.ads.ui.rememberAdState
import com.zenbenix.simplescan.analytics.AnalyticsHelper
import com.zenbenix.simplescan.analytics.trackPermissionCameraResultEvent
import com.zenbenix.simplescan.scanpdf.remoteconfig.DsRemoteConfigEntry
import com.zenbenix.simplescan.scanpdf.remoteconfig.compose.rememberDsRemoteConfigEntry
import com.zenbenix.simplescan.scanpdf.ui.DsAppState
import com.zenbenix.simplescan.scanpdf.ui.NavGraphs
import com.zenbenix.simplescan.scanpdf.ui.ads.AdUnitManager
import com.zenbenix.simplescan.scanpdf.ui.ads.DsBottomBannerAdScreenConfig
import com.zenbenix.simplescan.scanpdf.ui.camera.DocumentScanNavArgs
import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanMode
import com.zenbenix.simplescan.scanpdf.ui.destinations.HomeScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.detailfile.DetailFileGraph
import com.zenbenix.simplescan.scanpdf.ui.detailfile.DetailFileScreenNavArgs
import com.zenbenix.simplescan.scanpdf.ui.ocr.detail.DetailOCRGraph
import com.zenbenix.simplescan.scanpdf.ui.ocr.detail.OCRDetailNavArgs
import com.zenbenix.simplescan.scanpdf.ui.scan.DocumentScanGraph
import com.zenbenix.simplescan.scanpdf.ui.setting.SettingNavGraph
import com.zenbenix.simplescan.scanpdf.ui.home.HomeScreen
import com.zenbenix.simplescan.scanpdf.ui.permission.CameraPermissionRationaleDialog
import com.zenbenix.simplescan.scanpdf.ui.permission.rememberDsPermissionState
import com.zenbenix.simplescan.scanpdf.ui.utils.SystemBarsScreenConfig
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.manualcomposablecalls.composable
import com.ramcosta.composedestinations.navigation.navigate

/**
 * Only the home destination gets a manual composable call here; every other destination in
 * NavGraphs.root is left to DestinationsNavHost's own handling.
 */
@Composable
fun NavHostContent(
    dsAppState: DsAppState,
    navHostController: NavHostController,
    analyticsEvent: AnalyticsHelper,
) {
    DestinationsNavHost(
        navGraph = NavGraphs.root,
        navController = navHostController,
    ) {
        composable(HomeScreenDestination) {
            // rememberSaveable keeps the dialog flag across recreation, while scanMode below uses
            // plain remember and falls back to DOCUMENTS when the entry is recreated.
            var showCameraRationaleDialog by rememberSaveable { mutableStateOf(false) }
            var scanMode by remember { mutableStateOf(ScanMode.DOCUMENTS) }
            // The result callback reads scanMode when the result arrives, not when the callback is
            // created, so whatever mode was stored just before the request is the one used.
            val cameraPermissionState = rememberDsPermissionState(
                permission = Manifest.permission.CAMERA,
            ) { isGranted, shouldShowRationale ->
                // track the camera permission result
                analyticsEvent.trackPermissionCameraResultEvent(isGranted)
                // On grant the scan graph opens with the stored mode; for example, after a tap on
                // TO_TEXT, scanMode is TO_TEXT and DocumentScanNavArgs(TO_TEXT) is sent.
                if (isGranted) {
                    // Opens the scan graph with the chosen mode.
                    navHostController.navigate(
                        DocumentScanGraph(
                            DocumentScanNavArgs(scanMode),
                        ),
                    )
                } else if (shouldShowRationale > 2) {
                    // Reached only on denial with shouldShowRationale above 2; a value of 2 or
                    // less leaves the dialog hidden and nothing else changes.
                    showCameraRationaleDialog = true
                }
            }
            navBackStackEntry.SystemBarsScreenConfig(navigationBarColor = Color.White)
            val lifecycleOwner = LocalLifecycleOwner.current
            // Both remote-config flags are collected as state, so a change in either value
            // recomposes this entry and swaps the banner.
            val collapseBannerShown by
            rememberDsRemoteConfigEntry(DsRemoteConfigEntry.BANNER_COLLAPSE_HOME).value
                .collectAsState()
            val bannerShown by rememberDsRemoteConfigEntry(DsRemoteConfigEntry.BANNER).value
                .collectAsState()
            // A null current destination makes this false, the same as any other route.
            val isHomeScreen = dsAppState.currentDestination?.route == HomeScreenDestination.route
            val view = LocalView.current
            // The effect reruns only when isHomeScreen flips, so keepScreenOn is cleared each time
            // home becomes current and left untouched while it stays current.
            LaunchedEffect(key1 = isHomeScreen, block = {
                if (isHomeScreen) {
                    view.keepScreenOn = false
                }
            })

            // the collapsible banner takes priority over the regular one
            if (collapseBannerShown) {
                // The collapsible banner wins whenever its flag is on, even if the regular banner
                // flag is also on.
                navBackStackEntry.DsBottomBannerAdScreenConfig(
                    AdUnitManager.Banner.COLLAP,
                    isCollapseBanner = true,
                )
            } else if (bannerShown == true) {
                // Any value other than true leaves the screen without a banner.
                navBackStackEntry.DsBottomBannerAdScreenConfig(AdUnitManager.Banner.BANNER_REVAMP)
            } else {}
            val interstitialAd = rememberInterstitialAdLauncher(
                rememberAdState(AdUnitManager.Inter.OPEN_FILE),
                false,
                isShowLoading = false,
            )

            // Remembered per dsAppState, so HomeScreen receives the same function reference across
            // recompositions.
            val onMoreClick = remember(dsAppState) { dsAppState::sharePdfFile }

            val onSeeMoreClick = remember(dsAppState) { dsAppState::shareJpeg }

            HomeScreen(
                { projectId, mode ->
                    interstitialAd.launch(lifecycleOwner) {
                        // Navigation runs as the block handed to the interstitial launcher.
                        // TO_TEXT projects open OCR detail and any other mode opens file detail.
                        navHostController.navigate(
                            if (mode == ScanMode.TO_TEXT) {
                                DetailOCRGraph(OCRDetailNavArgs(projectId))
                            } else {
                                DetailFileGraph(DetailFileScreenNavArgs(projectId))
                            }
                        )
                    }
                },
                onMoreClick,
                onSeeMoreClick,
                remember(cameraPermissionState) {
                    { mode: ScanMode ->
                        scanMode = mode
                        // The mode must be stored before the request, because the permission
                        // callback reads scanMode to build the scan arguments.
                        cameraPermissionState.launchPermissionRequest()
                    }
                },
                remember(cameraPermissionState) {
                    {
                        // This entry point always scans in DOCUMENTS mode, whatever mode was
                        // chosen last.
                        scanMode = ScanMode.DOCUMENTS
                        cameraPermissionState.launchPermissionRequest()
                    }
                },
                {
                    navHostController.navigate(SettingNavGraph)
                },
                remember(dsAppState) {
                    {
                        dsAppState.openSubscriptionScreen()
                    }
                },
            )

            if (showCameraRationaleDialog) {
                // The first callback opens the system settings and then requests the permission
                // again; the second only hides the dialog.
                CameraPermissionRationaleDialog(
                    remember(dsAppState, cameraPermissionState) {
                        {
                            dsAppState.openSettingApp()
                            cameraPermissionState.launchPermissionRequest()
                        }
                    },
                    remember(showCameraRationaleDialog) {
                        {
                            // Clearing the flag removes the dialog from composition on the next
                            // recomposition.
                            showCameraRationaleDialog = false
                        }
                    },
                )
            }
        }
    }
}
