/*
 * Extensions for Compose Destinations that build navigation graphs inside other graphs by moving
 * each destination, graph and direction under a parent graph's route. nestedNavigation creates a
 * Navigation NavGraphBuilder for the child graph and runs the caller's block on a
 * NestedNavGraphBuilder holding that builder and a spec. It then adds the finished graph to the
 * outer builder. Within that block, the other helpers read the context's parent so that registered
 * routes and navigation targets match. sharedViewModel scopes a Koin ViewModel to a graph's back
 * stack entry.
 */
package com.zenbenix.simplescan.scanpdf.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.ramcosta.composedestinations.dynamic.routedIn
import com.ramcosta.composedestinations.dynamic.within
import com.ramcosta.composedestinations.navigation.navigate
import com.ramcosta.composedestinations.navigation.popUpTo
import com.ramcosta.composedestinations.scope.AnimatedNavGraphBuilderDestinationScope
import com.ramcosta.composedestinations.scope.NavGraphBuilderDestinationScope
import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.ramcosta.composedestinations.spec.Route
import com.ramcosta.composedestinations.utils.composable
import com.ramcosta.composedestinations.utils.dialogComposable
import org.koin.androidx.compose.koinViewModel

context(navGraphBuilder: NestedNavGraphBuilder)
@Composable
inline fun <reified VM : ViewModel> NavGraphBuilderDestinationScope<*>.sharedViewModel(navController: NavController): VM {
    // Keyed on navBackStackEntry, so the lookup runs again only when this destination's entry
    // changes; getBackStackEntry throws if the parent graph's route is not on the back stack.
    val navGraphEntry = remember(navBackStackEntry) {
        navController.getBackStackEntry(navGraphBuilder.parent.route)
    }

    // Using the graph's entry as the store owner gives every destination in the graph the same
    // instance while the graph stays on the back stack.
    val vm: VM = koinViewModel(
        viewModelStoreOwner = navGraphEntry,
    )

    return vm
}

context(navGraphBuilder: NavGraphBuilder, spec: NavGraphSpec)
@Composable
inline fun <reified VM : ViewModel> NavGraphBuilderDestinationScope<*>.sharedViewModel(
    navController: NavController,
): VM {
    // Uses the NavGraphSpec from the context instead of a nested parent, for destinations
    // registered directly in a top-level graph.
    val backStackEntry = remember(navBackStackEntry) {
        navController.getBackStackEntry(spec.route)
    }
    return koinViewModel(
        viewModelStoreOwner = backStackEntry,
    )
}

context(navGraphBuilder: NestedNavGraphBuilder)
fun NavGraphSpec.nestedNavigation(builder: NestedNavGraphBuilder.() -> Unit) {
    // Re-rooting first makes the child graph's route include the parent's route.
    val childSpec = nestedIn(navGraphBuilder.parent)

    val parentNavGraphBuilder = navGraphBuilder.navGraphBuilder

    // The cast throws ClassCastException if the child's start route is itself a graph.
    val childStartRoute = childSpec.startRoute as DestinationSpec<*>

    val nestedNavGraphBuilder = NavGraphBuilder(
        parentNavGraphBuilder.provider,
        childStartRoute.route,
        childSpec.route,
    )

    NestedNavGraphBuilder(nestedNavGraphBuilder, childSpec)
        .apply { builder() }

    // The graph is added only after the block has run, so it holds every destination the block
    // registered.
    parentNavGraphBuilder.destination(nestedNavGraphBuilder)
}

context(navGraphBuilder: NavGraphBuilder)
fun NavGraphSpec.nestedNavigation(builder: NestedNavGraphBuilder.() -> Unit) {
    // A destination start is routed into this graph, while a graph start is re-rooted with
    // nestedIn.
    val childStartRoute = when (val startRoute = startRoute) {
        is DestinationSpec<*> -> startRoute.routedIn(this)
        is NavGraphSpec -> startRoute.nestedIn(this)
    }

    val nestedNavGraphBuilder = NavGraphBuilder(
        navGraphBuilder.provider,
        childStartRoute.route,
        this.route,
    )

    NestedNavGraphBuilder(nestedNavGraphBuilder, this)
        .apply(builder)

    navGraphBuilder.destination(nestedNavGraphBuilder)
}

fun <T> NestedNavGraphBuilder.nestedComposable(
    destination: DestinationSpec<T>,
    content: @Composable AnimatedNavGraphBuilderDestinationScope<T>.() -> Unit,
) {
    // Registers the destination under the parent's route, which is the same form nestedNavigate
    // produces.
    navGraphBuilder.composable(
        destination.routedIn(parent),
        content,
    )
}

fun <T> NestedNavGraphBuilder.nestedDialogComposable(
    destination: DestinationSpec<T>,
    content: @Composable NavGraphBuilderDestinationScope<T>.() -> Unit,
) {
    navGraphBuilder.dialogComposable(
        destination.routedIn(parent),
        content,
    )
}

context(navGraphBuilder: NestedNavGraphBuilder)
fun NavController.nestedNavigate(
    direction: Direction,
    navOptionsBuilder: NavOptionsBuilder.() -> Unit = {},
) {
    navigate(direction.within(navGraphBuilder.parent), navOptionsBuilder)
}

context(navGraphBuilder: NestedNavGraphBuilder)
fun NavOptionsBuilder.nestedPopUpTo(
    route: Route,
    popUpToBuilder: PopUpToBuilder.() -> Unit = {},
) {
    // Picks the parent-scoped route the same way as nestedNavigation, so the pop target matches
    // the registered route.
    val newRoute = when (route) {
        is DestinationSpec<*> -> route.routedIn(navGraphBuilder.parent)
        is NavGraphSpec -> route.nestedIn(navGraphBuilder.parent)
    }

    popUpTo(newRoute, popUpToBuilder)
}

context(navGraphBuilder: NestedNavGraphBuilder)
fun <G, T> G.nestedNavArgs(navArgs: T): Direction
    where G : NavGraphSpec, G : DestinationSpec<T> {
    // The spec is both graph and destination: it builds the direction from the arguments, scopes
    // it to itself, then to the parent.
    val direction = this.invoke(navArgs).within(this)
    return direction.within(navGraphBuilder.parent)
}

/** Re-roots this graph and its start destination under [other], unless both already share a route. */
fun NavGraphSpec.nestedIn(other: NavGraphSpec): NavGraphSpec = if (route == other.route) {
    // Equal routes return this unchanged, which keeps the route from being prefixed twice.
    this
} else {
    val nested = (this.startRoute as DestinationSpec<*>)
        .routedIn(this)
        .routedIn(other)

    val newRoute = this.within(other).route

    // Delegation keeps every other member of this and overrides only the start route and the
    // route.
    object : NavGraphSpec by this {
        override val startRoute: Route = nested
        override val route: String = newRoute
    }
}
