/*
 * Registers AdmobCmpScreen under a fixed route that takes no arguments. Because the object is its
 * own Direction, navigating needs only AdmobCmpScreenDestination(). Its content builds a
 * dependency container and hands the screen the back stack entry and one resolved dependency.
 */
package com.zenbenix.simplescan.scanpdf.ui.destinations

import androidx.compose.runtime.Composable

import com.zenbenix.simplescan.scanpdf.ui.cmp.AdmobCmpScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

public object AdmobCmpScreenDestination : DirectionDestination {

    public override val baseRoute: String = "admob_cmp_screen"

    public override val route: String = baseRoute

    /**
     * The object itself serves as the Direction, since no arguments are ever added to the route.
     */
    public operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependenciesContainer = buildDependencies()
        AdmobCmpScreen(
            navBackStackEntry,
            dependenciesContainer.require(),
        )
    }
}
