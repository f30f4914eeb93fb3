/*
 * Defines the scan flow as one nested navigation graph in which camera capture leads into document
 * editing. By delegating to the scan screen destination, the object is both a graph spec and a
 * destination that takes DocumentScanNavArgs. The builder invoke, run with a NavGraphBuilder in
 * context, registers the camera and edit subgraphs in one nested builder and adds that builder to
 * the parent graph. When the camera subgraph returns scanned images, it reports analytics and
 * navigates into the edit graph.
 */
package com.zenbenix.simplescan.scanpdf.ui.scan

import android.net.Uri

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder

import com.elrino.core.data.model.ProjectId
import com.elrino.core.util.AnalyticsReporter
import com.zenbenix.simplescan.analytics.trackScanSuccessEvent
import com.zenbenix.simplescan.scanpdf.ui.camera.DocumentScanNavArgs
import com.zenbenix.simplescan.scanpdf.ui.destinations.DocumentScanScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.edit.EditDocumentGraph
import com.zenbenix.simplescan.scanpdf.ui.edit.EditDocumentNavArgs
import com.zenbenix.simplescan.scanpdf.utils.NestedNavGraphBuilder
import com.zenbenix.simplescan.scanpdf.utils.nestedIn
import com.zenbenix.simplescan.scanpdf.utils.nestedNavArgs
import com.ramcosta.composedestinations.dynamic.routedIn
import com.ramcosta.composedestinations.dynamic.within
import com.ramcosta.composedestinations.navigation.navigate
import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.NavGraphSpec

object DocumentScanGraph : NavGraphSpec, DestinationSpec<DocumentScanNavArgs> by (DocumentScanScreenDestination){
    override val route: String = "scan_document_graph"
    override val startRoute: CameraScanGraph = CameraScanGraph
    /**
     * Empty because the subgraphs register their destinations when the builder invoke runs.
     */
    override val destinationsByRoute: Map<String, DestinationSpec<*>> = emptyMap()

    /**
     * Targets the camera graph with these arguments, scoped within this graph's route, so
     * navigation enters the flow through its start.
     */
    override fun invoke(navArgs: DocumentScanNavArgs): Direction =
        CameraScanGraph(navArgs).within(this)

    context(navGraphBuilder: NavGraphBuilder)
    operator fun invoke(
        navController: NavController,
        analyticsReporter: AnalyticsReporter,
        onSharePdfFile: (String) -> Unit,
        onPrint: (String) -> Unit,
        onShareJpeg: (List<Uri>) -> Unit,
        onBackToHome: () -> Unit,
        onFileDetails: (ProjectId) -> Unit,
        onOCRDetails: (ProjectId) -> Unit
    ) {
        // Build a nested graph whose start destination is this graph's start route placed inside it
        val spec: NavGraphSpec = this@DocumentScanGraph
        // The start route's kind decides how it is qualified: a destination is routed into this
        // graph, and a graph is nested in it.
        val startDestination = when (val start = spec.startRoute) {
            is DestinationSpec<*> -> start.routedIn(spec)
            is NavGraphSpec -> start.nestedIn(spec)
        }
        // Reuses the parent's navigator provider, and the start route must match a route
        // registered below, or building the graph fails.
        val builder = NavGraphBuilder(navGraphBuilder.provider, startDestination.route, spec.route)
        val nestedGraph = NestedNavGraphBuilder(builder, spec)
        with(nestedGraph) {
            CameraScanGraph(
                navController,
                onBackToHome
            ) { scannedImages, captureMode, scanMode ->
                analyticsReporter.trackScanSuccessEvent(captureMode)
                // Copies the scanned images into an ArrayList because the edit arguments take that
                // type.
                navController.navigate(
                    EditDocumentGraph.nestedNavArgs(
                        EditDocumentNavArgs(
                            ArrayList(scannedImages),
                            scanMode
                        )
                    )
                )
            }
            // Back from editing pops one level up.
            EditDocumentGraph(
                navController,
                onSharePdfFile,
                onPrint,
                onShareJpeg,
                onBackToHome,
                navController::navigateUp,
                onFileDetails,
                onOCRDetails
            )
        }
        // Builds the graph and adds it to the parent, so both subgraphs must be registered before
        // this line.
        navGraphBuilder.destination(builder)
    }
}
