/*
 * Builds the nested navigation graph for the settings area and attaches it to the enclosing
 * NavGraphBuilder, which is passed in as a context parameter. Calling the object resolves the
 * start route against this graph and creates a child builder that shares the parent's navigator
 * provider. It then registers four destinations and finally adds the finished graph to the parent.
 * The settings screen's options either navigate inside this graph or open an external page, and
 * the language screen's boolean result chooses between going home and going up.
 */
package com.zenbenix.simplescan.scanpdf.ui.setting

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import com.zenbenix.simplescan.scanpdf.ui.destinations.LanguageSettingScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.PrivacyPolicyScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.SettingScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.TermsOfServiceScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.language.LanguageSettingScreen
import com.zenbenix.simplescan.scanpdf.ui.setting.model.SettingOption
import com.zenbenix.simplescan.scanpdf.ui.utils.SystemBarsScreenConfig
import com.zenbenix.simplescan.scanpdf.utils.NestedNavGraphBuilder
import com.zenbenix.simplescan.scanpdf.utils.nestedComposable
import com.zenbenix.simplescan.scanpdf.utils.nestedIn
import com.zenbenix.simplescan.scanpdf.utils.nestedNavigate
import com.ramcosta.composedestinations.dynamic.routedIn
import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.ramcosta.composedestinations.spec.Route

object SettingNavGraph : NavGraphSpec {
    override val route = "setting_nav_graph"

    override val startRoute = SettingScreenDestination

    /**
     * Left empty because destinations are registered inside invoke through nestedComposable, not
     * listed in this map.
     */
    override val destinationsByRoute = emptyMap<String, DestinationSpec<*>>()

    context(navGraphBuilder: NavGraphBuilder)
    operator fun invoke(
        navController: NavController, onBackToHome: () -> Unit
    ) {
        val spec: NavGraphSpec = this
        // The start route is resolved relative to this nested graph
        val nestedStartRoute: Route = when (val specStartRoute = spec.startRoute) {
            is DestinationSpec<*> -> specStartRoute.routedIn(spec)
            is NavGraphSpec -> specStartRoute.nestedIn(spec)
        }
        // Uses the parent's navigator provider so nested destinations resolve the same navigators.
        // The resolved nested start route becomes the start, and spec.route becomes this graph's
        // own route.
        val graphBuilder = NavGraphBuilder(navGraphBuilder.provider, nestedStartRoute.route, spec.route)
        with(NestedNavGraphBuilder(graphBuilder, spec)) {
            nestedComposable(SettingScreenDestination) {
                // Each destination applies the same system-bar configuration with a white
                // navigation bar before drawing its screen.
                navBackStackEntry.SystemBarsScreenConfig(false, navigationBarColor = Color.White)

                val uriHandler = LocalUriHandler.current
                // LANGUAGE pushes the language destination inside this graph. The three link
                // options open pages through the composition's URI handler, and any other option
                // is ignored.
                SettingScreen(onNavigateUp = navController::navigateUp, onNavigateOption = { settingOption ->
                    when (settingOption) {
                        SettingOption.LANGUAGE -> navController.nestedNavigate(LanguageSettingScreenDestination)
                        SettingOption.CANCEL_SUB -> uriHandler.openUri("https://play.google.com/store/account/subscriptions")
                        SettingOption.TERM_OF_SERVICE -> uriHandler.openUri("https://terms.example/home")
                        SettingOption.POLICY -> uriHandler.openUri("https://privacy.example/home")
                       else -> Unit

                    }

                })
            }
            nestedComposable(LanguageSettingScreenDestination) {
                navBackStackEntry.SystemBarsScreenConfig(false, navigationBarColor = Color.White)

                // A true result calls onBackToHome. A false result only pops the language screen
                // and returns to settings.
                LanguageSettingScreen(onNavigateUp = {
                    if (it) {
                        onBackToHome.invoke()
                    } else {
                        navController.navigateUp()
                    }
                })
            }
            // The policy and terms destinations only offer navigate-up.
            nestedComposable(PrivacyPolicyScreenDestination) {
                navBackStackEntry.SystemBarsScreenConfig(false, navigationBarColor = Color.White)

                PrivacyPolicyScreen(onNavigateUp = navController::navigateUp)
            }
            nestedComposable(TermsOfServiceScreenDestination) {
                navBackStackEntry.SystemBarsScreenConfig(false, navigationBarColor = Color.White)

                TermsOfServiceScreen(onNavigateUp = navController::navigateUp)
            }
        }
        // Must run after the with block, since adding the builder builds the graph from the
        // destinations registered so far.
        navGraphBuilder.destination(graphBuilder)
    }
}
