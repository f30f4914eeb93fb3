/*
 * Defines a navigation graph whose start destination is the OCR detail screen, and it takes that
 * screen's argument handling through delegation. Calling it with nav args gives a Direction to the
 * screen inside this graph. Calling it within a NavGraphBuilder registers a nested navigation
 * whose composable sets the system bars and a banner ad before showing the screen.
 */
package com.zenbenix.simplescan.scanpdf.ui.ocr.detail

import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation

import com.zenbenix.simplescan.scanpdf.ui.ads.AdUnitManager
import com.zenbenix.simplescan.scanpdf.ui.ads.DsBottomBannerAdScreenConfig
import com.zenbenix.simplescan.scanpdf.ui.destinations.OCRDetailScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.utils.SystemBarsScreenConfig
import com.zenbenix.simplescan.scanpdf.utils.NestedNavGraphBuilder
import com.zenbenix.simplescan.scanpdf.utils.nestedComposable
import com.zenbenix.simplescan.scanpdf.utils.nestedIn
import com.ramcosta.composedestinations.dynamic.routedIn
import com.ramcosta.composedestinations.dynamic.within
import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.NavGraphSpec

/**
 * Any DestinationSpec member not overridden here is forwarded to OCRDetailScreenDestination, so
 * nav args are read as that screen's.
 */
public object DetailOCRGraph : NavGraphSpec, DestinationSpec<OCRDetailNavArgs> by OCRDetailScreenDestination {
    override val route: String
        get() = "detail_ocr_graph"

    override val startRoute: OCRDetailScreenDestination = OCRDetailScreenDestination

    /**
     * Empty even though the screen is registered in the composable invoke below.
     */
    override val destinationsByRoute: Map<String, DestinationSpec<*>>
        get() = emptyMap()

    /**
     * The screen's direction is placed within this graph's route.
     */
    override operator fun invoke(navArgs: OCRDetailNavArgs): Direction =
        OCRDetailScreenDestination.invoke(navArgs).within(this)

    // Installs this graph, with the OCR detail screen as its start destination, into the receiving graph.
    context(navGraphBuilder: NavGraphBuilder)
    operator fun invoke(navController: NavController, onBackToHome: () -> Unit) {
        val spec: NavGraphSpec = this
        // startRoute is OCRDetailScreenDestination, so the DestinationSpec branch runs and routes
        // it inside this graph.
        val startDestination = when (val start = spec.startRoute) {
            is DestinationSpec<*> -> start.routedIn(spec)
            is NavGraphSpec -> start.nestedIn(spec)
        }.route
        navGraphBuilder.navigation(
            startDestination = startDestination,
            route = spec.route,
        ) {
            // Built with the same spec, so the registered route matches startDestination.
            NestedNavGraphBuilder(this, spec).nestedComposable(OCRDetailScreenDestination) {
                navBackStackEntry.SystemBarsScreenConfig(
                    lightStatusBars = false,
                    navigationBarColor = Color.White,
                )
                navBackStackEntry.DsBottomBannerAdScreenConfig(AdUnitManager.Banner.READ_FILE)
                OCRDetailScreen(onBackToHome)
            }
        }
    }
}
