/*
 * Describes one navigation graph as a route, start route, destinations and nested graphs;
 * destinationsByRoute indexes the destinations by route, keeping the later one when two share a
 * route.
 */
package com.zenbenix.simplescan.scanpdf.ui

import com.zenbenix.simplescan.scanpdf.ui.destinations.TypedDestination
import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.ramcosta.composedestinations.spec.Route

data class NavGraph(
    override val route: String,
    override val startRoute: Route,
    val destinations: List<TypedDestination<*>>,
    override val nestedNavGraphs: List<NavGraph> = emptyList()
) : NavGraphSpec {
    override val destinationsByRoute: Map<String, TypedDestination<*>> = destinations.associateBy { it.route }
}
