package com.zenbenix.simplescan.scanpdf.ui

import com.zenbenix.simplescan.scanpdf.ui.destinations.SplashScreenDestination

/**
 * The app's navigation graphs: one root graph holding every destination, entered at the splash.
 */
public object NavGraphs {

    public val root: NavGraph = NavGraph(
        route = "root",
        startRoute = SplashScreenDestination,
        destinations = destinations
    )
}
