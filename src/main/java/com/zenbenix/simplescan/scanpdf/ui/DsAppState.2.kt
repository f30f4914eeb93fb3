/*
 * Builds a DsAppState and keeps the same instance across recompositions. It gathers the context,
 * the navigators, the main view model, a coroutine scope, Koin-injected services and the analytics
 * reporter. Every dependency is a default parameter, so a caller or a test can pass its own. The
 * defaults come from Compose (LocalContext, remembered navigators and scope), Koin (koinViewModel,
 * koinInject) and the LocalAnalyticsHelper composition local.
 */
package com.zenbenix.simplescan.scanpdf.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberStableCoroutineScope
import androidx.compose.runtime.StableCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.elrino.core.util.AnalyticsReporter
import com.zenbenix.simplescan.analytics.LocalAnalyticsHelper
import com.zenbenix.simplescan.scanpdf.MainViewModel
import com.zenbenix.simplescan.scanpdf.data.prefs.AppPreference
import com.zenbenix.simplescan.scanpdf.utils.FileHelper
import com.zenbenix.simplescan.scanpdf.utils.NetworkMonitor
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Default parameters are evaluated in order, so bottomSheetNavigator is created before
 * navController, which is built with it.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
fun rememberDsAppState(
    context: Context = LocalContext.current,
    bottomSheetNavigator: BottomSheetNavigator = rememberBottomSheetNavigator(),
    navController: NavHostController = rememberNavController(bottomSheetNavigator),
    mainViewModel: MainViewModel = koinViewModel(),
    coroutineScope: StableCoroutineScope = rememberStableCoroutineScope(),
    networkMonitor: NetworkMonitor = koinInject(),
    fileHelper: FileHelper = koinInject(),
    appPreference: AppPreference = koinInject(),
    analyticsReporter: AnalyticsReporter = LocalAnalyticsHelper.current
): DsAppState {
    // The same DsAppState is returned until one of the listed keys changes between recompositions;
    // then a new one is built from the current arguments.
    return remember(
        context,
        navController,
        mainViewModel,
        coroutineScope,
        networkMonitor,
        bottomSheetNavigator,
        appPreference,
        analyticsReporter
    ) {
        DsAppState(
            scope = coroutineScope,
            networkMonitor = networkMonitor,
            navController = navController,
            context = context,
            bottomSheetNavigator = bottomSheetNavigator,
            mainViewModel = mainViewModel,
            fileHelper = fileHelper,
            appPreference = appPreference,
            analyticsReporter = analyticsReporter
        )
    }
}
