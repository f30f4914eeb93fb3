/*
 * Registers the first-open flow as a nested navigation graph named "first_open_graph" inside a
 * parent graph. Calling invoke within a NavGraphBuilder context first resolves the start route
 * inside this graph. It then builds a child graph that holds the loading destination, which
 * receives the navigation callbacks, and attaches that child graph to the parent.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import com.zenbenix.simplescan.scanpdf.ui.destinations.LoadingFirstOpenScreenDestination
import com.zenbenix.simplescan.scanpdf.utils.NestedNavGraphBuilder
import com.zenbenix.simplescan.scanpdf.utils.nestedComposable
import com.zenbenix.simplescan.scanpdf.utils.nestedIn
import com.ramcosta.composedestinations.dynamic.routedIn
import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.ramcosta.composedestinations.spec.Route

data object FirstOpenGraph: NavGraphSpec {
    override val route: String
        get() = "first_open_graph"

    /**
     * The map is empty because invoke adds the single destination through nestedComposable, so
     * this spec lists none of its destinations.
     */
    override val destinationsByRoute: Map<String, DestinationSpec<*>>
        get() = emptyMap()

    /**
     * This getter returns the destination's plain, unnested route; invoke turns it into a route
     * qualified by this graph before using it as the start.
     */
    @Deprecated("dangerous usage", ReplaceWith("nestedStartRoute"))
    override val startRoute: DestinationSpec<*>
        get() = LoadingFirstOpenScreenDestination

    context(navGraphBuilder: NavGraphBuilder)
    operator fun invoke(
        navController: NavController,
        onFirstOpenFlowFinish: () -> Unit,
        goToHome: () -> Unit
    ) {
        // Start route resolved inside this graph
        val nestedStartRoute: Route = when (val start: Route = startRoute) {
            is DestinationSpec<*> -> start.routedIn(this)
            is NavGraphSpec -> start.nestedIn(this)
        }
        // The child builder takes the parent's navigator provider, so its destinations use the
        // same navigators, and it registers under this graph's own route.
        val builder = NavGraphBuilder(navGraphBuilder.provider, nestedStartRoute.route, this.route)
        NestedNavGraphBuilder(builder, this).nestedComposable(
            LoadingFirstOpenScreenDestination
        ) {
            LoadingFirstOpenScreen(
                navBackStackEntry,
                onFirstOpenFlowFinish,
                goToHome
            )
        }
        // Adding the child graph to the parent must come last, because adding it builds the graph
        // from the destinations registered so far.
        navGraphBuilder.destination(builder)
    }
}
