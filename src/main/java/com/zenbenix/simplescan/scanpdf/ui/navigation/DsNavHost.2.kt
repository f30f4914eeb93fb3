/*
 * Builds the app's navigation host in Compose, starting every launch at the first-open graph and
 * registering Home, detail, OCR, settings, splash, scan and first-open destinations on one shared
 * navController from DsAppState. An effect keyed on the current destination logs each change and
 * calls finishFirstOpenApp once a route inside the document scan graph is reached. The Home entry
 * keeps its own remembered state: a pending scan mode and a rationale-dialog flag, both handed to
 * the camera permission result handler, plus an interstitial launcher that is preloaded when Home
 * is composed.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import android.Manifest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.navigation.compose.NavHost
import com.elrino.core.ads.ext.destroyBannerView
import com.elrino.core.ads.ui.interstitial.InterstitialAdLauncher
import com.zenbenix.simplescan.analytics.LocalAnalyticsHelper
import com.zenbenix.simplescan.scanpdf.ui.DsAppState
import com.zenbenix.simplescan.scanpdf.ui.ads.AdUnitManager
import com.zenbenix.simplescan.scanpdf.ui.ads.rememberDsInterstitialAdLauncher
import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanMode
import com.zenbenix.simplescan.scanpdf.ui.destinations.HomeScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.SplashScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.detailfile.DetailFileGraph
import com.zenbenix.simplescan.scanpdf.ui.home.HomeScreen
import com.zenbenix.simplescan.scanpdf.ui.ocr.detail.DetailOCRGraph
import com.zenbenix.simplescan.scanpdf.ui.permission.CameraPermissionRationaleDialog
import com.zenbenix.simplescan.scanpdf.ui.permission.RequestNotificationPermissionHandler
import com.zenbenix.simplescan.scanpdf.ui.permission.rememberDsPermissionState
import com.zenbenix.simplescan.scanpdf.ui.scan.DocumentScanGraph
import com.zenbenix.simplescan.scanpdf.ui.setting.SettingNavGraph
import com.zenbenix.simplescan.scanpdf.ui.utils.ScreenOpenedCounterHandler
import com.ramcosta.composedestinations.utils.composable
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Top-level [NavHost] for the app.
 */
@Composable
fun DsNavHost(
    dsAppState: DsAppState,
    modifier: Modifier = Modifier,
) {
    NavHostContent(dsAppState, modifier)
}

/**
 * Reads the navController and analytics helper once here so every graph below shares the same
 * instances.
 */
@Composable
private fun NavHostContent(
    state: DsAppState,
    modifier: Modifier,
) {
    val navController = state.navController
    val analyticsHelper = LocalAnalyticsHelper.current

    // Passing the destination as the effect key restarts the effect on every navigation change, so
    // the log and the first-open check run once per destination.
    val currentDestination = state.getCurrentDestination()
    LaunchedEffect(currentDestination) {
        Timber.tag("currentDestination").d(currentDestination?.toString())
        // Entering the document scan graph marks the first-open flow as done
        if (currentDestination?.route?.contains(DocumentScanGraph.route) == true) {
            state.finishFirstOpenApp()
        }
    }

    // These handlers sit outside the NavHost, so they stay composed whichever destination is
    // showing.
    ScreenOpenedCounterHandler(navController)
    RequestNotificationPermissionHandler(navController)

    // The start route is always FirstOpenGraph.route, so every launch enters the first-open flow
    // before Home.
    NavHost(
        navController = navController,
        startDestination = FirstOpenGraph.route,
        modifier = modifier,
    ) {
        composable(HomeScreenDestination) {
            val root = LocalView.current
            val isShowCollapseBannerHome = state.isShowCollapseBannerHome
            // Keyed on the flag, so the check runs again each time it flips; the banner on the
            // root view is destroyed only when the flag is false, and nothing happens when it is
            // true.
            LaunchedEffect(isShowCollapseBannerHome) {
                if (isShowCollapseBannerHome.not()) root.destroyBannerView()
            }
            // The dialog flag is one state object kept for the life of this entry; the permission
            // result handler gets the same object, so it can raise the dialog that the check below
            // shows.
            val showCameraRationaleDialogState = remember(calculation = CameraRationaleDialogStateFactory)
            var showCameraRationaleDialog by showCameraRationaleDialogState
            val coroutineScope = rememberCoroutineScope()
            val lifecycleOwner = LocalLifecycleOwner.current
            // The scan mode picked before the camera permission request; the result handler
            // opens the scanner with it.
            val requestTypeCamera = remember { mutableStateOf(ScanMode.DOCUMENTS) }
            val cameraPermissionState = rememberDsPermissionState(
                permission = Manifest.permission.CAMERA,
                onPermissionResult = CameraPermissionResultHandler(
                    navController,
                    analyticsHelper,
                    requestTypeCamera,
                    showCameraRationaleDialogState
                ),
            )
            // The launcher is passed to the file-click handler, so the ad loaded here is the one
            // that handler can use.
            val interSplashState = rememberDsInterstitialAdLauncher(AdUnitManager.Inter.OPEN_FILE, false)
            val onPrepareInterSplash = { interSplashState: InterstitialAdLauncher ->
                coroutineScope.launch { interSplashState.loadAsyncIfNecessary() }
            }
            // The load runs in the remembered scope rather than the effect's scope, so an effect
            // restart does not cancel it; leaving Home does.
            LaunchedEffect(interSplashState) { onPrepareInterSplash(interSplashState) }
            HomeScreen(
                onFileItemClick = ProjectScanModeHandler(lifecycleOwner, interSplashState, navController),
                onSharePdfFile = state::sharePdfFile,
                onShareJpeg = state::shareJpeg,
                onClickScanMode = CameraScanModeRequest(cameraPermissionState, requestTypeCamera),
                onFabScanClick = CameraDocumentRequest(cameraPermissionState, requestTypeCamera),
                onSettingClick = OpenSettingsNavigation(navController),
                onOpenSubscriptionClick = OpenSubscriptionAction(state),
            )
            // The dialog is only composed while the flag is true; dismissing it writes false back
            // to the shared state.
            if (showCameraRationaleDialog) {
                CameraPermissionRationaleDialog(
                    onGotoSettings = OpenAppSettingsAction(state, cameraPermissionState),
                    onDismiss = { showCameraRationaleDialog = false },
                )
            }
        }
        // Detail, OCR and scan graphs share the same share and print callbacks from DsAppState, so
        // those actions behave alike wherever they are triggered.
        DetailFileGraph(
            navController = navController,
            onBackToHome = PopBackToHomeFirst(navController),
            onSharePdfFile = state::sharePdfFile,
            onPrintPdf = state::printDocument,
            onShareJpeg = state::shareJpeg,
        )
        DetailOCRGraph(
            navController = navController,
            onBackToHome = PopBackToHomeSecond(navController),
        )
        SettingNavGraph(
            navController = navController,
            onBackToHome = NavigateToHomeAction(navController),
        )
        // Splash is registered as a plain destination on the same controller, outside the
        // first-open graph.
        composable(SplashScreenDestination, SplashDestinationContent(navController))
        // Scan results leave this graph through the callbacks given here, which take the
        // navController to the file detail or OCR screens.
        DocumentScanGraph(
            navController = navController,
            analyticsReporter = analyticsHelper,
            onSharePdfFile = state::sharePdfFile,
            onPrint = state::printDocument,
            onShareJpeg = state::shareJpeg,
            onBackToHome = PopBackToHomeThird(navController),
            onFileDetails = NavigateDetailFile(navController),
            onOCRDetails = NavigateOcrDetail(navController),
        )
        // Finishing the first-open flow puts Home under the scan graph, whose entry triggers the
        // finishFirstOpenApp effect above.
        FirstOpenGraph(
            navController = navController,
            onFirstOpenFlowFinish = NavigateHomeThenScan(navController),
            goToHome = NavigateHome(navController),
        )
    }
}
