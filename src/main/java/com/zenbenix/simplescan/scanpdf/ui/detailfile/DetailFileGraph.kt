/*
 * Declares the nested navigation graph that opens on the file detail screen and also holds the
 * edit-document flow. The graph object also acts as a destination spec by delegating to the detail
 * screen destination, so navigating to it with nav args lands on that screen inside the graph. The
 * composable invoke builds a child NavGraphBuilder keyed by this graph's route and registers the
 * detail screen and the edit graph in it. Only then does it add the finished graph to the parent
 * builder, and the caller's share, print and home callbacks reach both children.
 */
package com.zenbenix.simplescan.scanpdf.ui.detailfile

import android.net.Uri
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import com.zenbenix.simplescan.scanpdf.ui.ads.AdUnitManager
import com.zenbenix.simplescan.scanpdf.ui.ads.DsBottomBannerAdScreenConfig
import com.zenbenix.simplescan.scanpdf.ui.destinations.DetailFileScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.edit.EditDocumentGraph
import com.zenbenix.simplescan.scanpdf.ui.utils.SystemBarsScreenConfig
import com.zenbenix.simplescan.scanpdf.utils.NestedNavGraphBuilder
import com.zenbenix.simplescan.scanpdf.utils.nestedComposable
import com.zenbenix.simplescan.scanpdf.utils.nestedIn
import com.ramcosta.composedestinations.dynamic.routedIn
import com.ramcosta.composedestinations.dynamic.within
import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.ramcosta.composedestinations.spec.Route

/**
 * The explicit route below overrides the delegated one, so the graph is addressed by its own route
 * while the other destination members come from the detail screen destination.
 */
object DetailFileGraph : NavGraphSpec ,DestinationSpec<DetailFileScreenNavArgs> by DetailFileScreenDestination{
    override val route = "detail_file_graph"

    override val startRoute = DetailFileScreenDestination
    /**
     * Left empty; the screens are registered on the builder in the composable invoke below instead
     * of being listed here.
     */
    override val destinationsByRoute: Map<String, DestinationSpec<*>>
        get() = emptyMap()

    /**
     * Wraps the detail screen direction with this graph, so the resulting route points at the
     * screen as it sits inside this graph.
     */
    override fun invoke(navArgs: DetailFileScreenNavArgs): Direction =
        DetailFileScreenDestination(navArgs).within(this)

    context(navGraphBuilder: NavGraphBuilder)
    /**
     * Must run in a NavGraphBuilder context; the graph is attached to that builder only at the
     * end, after both children are registered.
     */
    operator fun invoke(
        navController: NavController,
        onBackToHome: () -> Unit,
        onSharePdfFile: (filePath: String) -> Unit,
        onPrintPdf: (filePath:String) -> Unit,
        onShareJpeg: (listUri: List<Uri>) -> Unit,
    ) {
        val spec: NavGraphSpec = this
        // The start destination's route is resolved relative to this graph
        val startDestination: Route = when (val start = spec.startRoute) {
            is DestinationSpec<*> -> start.routedIn(spec)
            is NavGraphSpec -> start.nestedIn(spec)
        }
        // The child builder shares the parent's navigator provider, takes this graph's route as
        // its own and uses the resolved start route as its start destination.
        val graphBuilder = NavGraphBuilder(navGraphBuilder.provider, startDestination.route, spec.route)
        val nestedBuilder = NestedNavGraphBuilder(graphBuilder, spec)
        with(nestedBuilder) {
        // The back stack entry block sets the system bars and the read-file banner ad for this
        // entry before the screen content is declared.
        nestedComposable(DetailFileScreenDestination) {
            with(navBackStackEntry) {
                SystemBarsScreenConfig(
                    lightStatusBars = false,
                    statusBarColor = Color.White
                )
                DsBottomBannerAdScreenConfig(AdUnitManager.Banner.READ_FILE)
            }

            // Deleting the file returns home through onBackToHome, while up navigation pops a
            // single entry.
            DetailFileScreen(
                onNavigateUp = {
                    navController.navigateUp()
                },
                onPrintPdf =  onPrintPdf,
                onSharePdfFile = onSharePdfFile,
                onShareJpeg = onShareJpeg,
                onFileDeleted = onBackToHome,
            )
        }
                    // Built inside the nested builder's scope. Both onOCRDetails and onFileDetails
                    // pop back to the detail screen, keeping it because inclusive is false, and
                    // save no state for the popped entries.
                    EditDocumentGraph(navController = navController,
                        onSharePdfFile = onSharePdfFile,
                        onPrint = onPrintPdf,
                        onShareJpeg = onShareJpeg,
                        onBackToHome = onBackToHome,
                        onDiscard = {
                            navController.navigateUp()
                        },
                        onOCRDetails = {
                            navController.popBackStack(
                                route = DetailFileScreenDestination.route,
                                inclusive = false,
                                saveState = false
                            )
                        },
                        onFileDetails = {
                            navController.popBackStack(
                                route = DetailFileScreenDestination.route, inclusive = false
                                , saveState =  false
                            )
                        })
        }
        // Adds the built graph to the parent; without this call none of the routes registered
        // above would be reachable.
        navGraphBuilder.destination(graphBuilder)
    }


}
