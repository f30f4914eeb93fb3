/*
 * Builds the nested navigation graph for the camera scan flow. The graph object stands in for the
 * scan screen's destination by delegation, so navigating to it with scan arguments opens the scan
 * screen inside this graph. The operator invoke registers two screens under a parent builder: the
 * document scan screen and an image-import dialog whose result flows back to the scan screen. When
 * scanning finishes, the camera scan type picks the exit. Default and text retakes hand a
 * non-empty list to the caller's onDone, while retake and add-page pop back with a typed result
 * that callers read through the two recipient helpers.
 */
package com.zenbenix.simplescan.scanpdf.ui.scan

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.navigation
import arrow.core.NonEmptyList
import arrow.core.Some
import arrow.core.toNonEmptyListOrNone
import com.elrino.core.data.model.InternalImage
import com.zenbenix.simplescan.scanpdf.ui.ads.AdUnitManager
import com.zenbenix.simplescan.scanpdf.ui.ads.DsBottomBannerAdScreenConfig
import com.zenbenix.simplescan.scanpdf.ui.camera.DocumentScanNavArgs
import com.zenbenix.simplescan.scanpdf.ui.camera.DocumentScanScreen
import com.zenbenix.simplescan.scanpdf.ui.camera.component.ImportImageResult
import com.zenbenix.simplescan.scanpdf.ui.camera.model.CaptureMode
import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanMode
import com.zenbenix.simplescan.scanpdf.ui.destinations.DocumentScanScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.ImportImageScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.edit.model.AddPageResult
import com.zenbenix.simplescan.scanpdf.ui.edit.model.RetakeResult
import com.zenbenix.simplescan.scanpdf.ui.importimage.ImportImageScreen
import com.zenbenix.simplescan.scanpdf.utils.CameraScanType
import com.zenbenix.simplescan.scanpdf.utils.NestedNavGraphBuilder
import com.zenbenix.simplescan.scanpdf.utils.nestedComposable
import com.zenbenix.simplescan.scanpdf.utils.nestedDialogComposable
import com.zenbenix.simplescan.scanpdf.utils.nestedIn
import com.zenbenix.simplescan.scanpdf.utils.nestedNavigate
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ramcosta.composedestinations.dynamic.within
import com.ramcosta.composedestinations.result.ResultRecipient
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.scope.NavGraphBuilderDestinationScope
import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.NavGraphSpec
import org.koin.compose.koinInject
import timber.log.Timber

/**
 * Members not overridden here, such as arguments and content, come from
 * DocumentScanScreenDestination through delegation.
 */
object CameraScanGraph : NavGraphSpec, DestinationSpec<DocumentScanNavArgs> by DocumentScanScreenDestination {

    override val route: String = "camera_scan_nav_graph"

    override val startRoute: DocumentScanScreenDestination = DocumentScanScreenDestination

    /**
     * The map stays empty because invoke adds the screens directly to the navigation builder.
     */
    override val destinationsByRoute: Map<String, DestinationSpec<*>> = emptyMap()

    /**
     * Wrapping the scan destination with within scopes the resulting direction to this graph's
     * route, so callers enter the nested graph rather than a bare screen route.
     */
    override fun invoke(navArgs: DocumentScanNavArgs): Direction =
        DocumentScanScreenDestination(navArgs).within(this)

    /**
     * The result is keyed by DocumentScanScreenDestination, matching the retake back navigator
     * used inside the scan screen, so the screen that opened this graph receives it.
     */
    context(scope: NavGraphBuilderDestinationScope<*>)
    @Composable
    fun graphRetakeResultRecipient(): ResultRecipient<DocumentScanScreenDestination, RetakeResult> =
        scope.resultRecipient<DocumentScanScreenDestination, RetakeResult>()

    /**
     * Same pairing as above, for the add-page result sent by the scan screen's add-page navigator.
     */
    context(scope: NavGraphBuilderDestinationScope<*>)
    @Composable
    fun graphAddPageResultRecipient(): ResultRecipient<DocumentScanScreenDestination, AddPageResult> =
        scope.resultRecipient<DocumentScanScreenDestination, AddPageResult>()

    context(nested: NestedNavGraphBuilder)
    operator fun invoke(
        navController: NavController,
        onBackToHome: () -> Unit,
        onDone: (NonEmptyList<InternalImage>, CaptureMode, ScanMode) -> Unit = { _, _, _ -> },
    ) {
        // Registers this graph as a nested navigation graph under the current parent.
        val nestedGraph = nestedIn(nested.parent)
        // The start route is cast to DestinationSpec to read its route string; a start route of
        // any other type would throw ClassCastException here.
        nested.navGraphBuilder.navigation(
            startDestination = (nestedGraph.startRoute as DestinationSpec<*>).route,
            route = nestedGraph.route,
        ) {
            // Wrapping the inner builder with the nested graph makes the nested helpers register
            // screens under this graph instead of the parent.
            with(NestedNavGraphBuilder(this, nestedGraph)) {
                nestedComposable(DocumentScanScreenDestination) {
                    val firebaseCrashlytics: FirebaseCrashlytics = koinInject()
                    // Each back navigator pops the scan screen and delivers its typed result to
                    // the previous back stack entry.
                    val retakeResultNavigator = resultBackNavigator<RetakeResult>(navController)
                    val addPageResultNavigator = resultBackNavigator<AddPageResult>(navController)

                    // Attaches the camera banner ad unit to this back stack entry.
                    navBackStackEntry.DsBottomBannerAdScreenConfig(AdUnitManager.Banner.CAMERA)
                    DocumentScanScreen(
                        importResult = resultRecipient<ImportImageScreenDestination, ImportImageResult>(),
                        onImportImage = {
                            navController.nestedNavigate(ImportImageScreenDestination(max = it))
                        },
                        onNavigateUp = navController::navigateUp,
                        onBackToHome = onBackToHome,
                        onDone = { doneList, cameraType, captureMode, scanMode ->
                            when (cameraType) {
                                CameraScanType.DEFAULT,
                                CameraScanType.RETAKE_TEXT -> {
                                    // An empty list becomes None, so nothing is passed on and only
                                    // a warning is logged, leaving the user on the scan screen; a
                                    // list of three images becomes Some and reaches onDone.
                                    doneList.toNonEmptyListOrNone().also { option ->
                                        if (option.isNotEmpty()) {
                                            // The cast holds because isNotEmpty on an Option is
                                            // true only for Some.
                                            onDone((option as Some).value, captureMode, scanMode)
                                        }
                                        if (option.isEmpty()) {
                                            // The dollar sign is escaped so the text is logged
                                            // literally rather than read as a string template.
                                            firebaseCrashlytics.log("CameraScanScreen\$onDone but with emptyList")
                                            Timber.w("CameraScanScreen\$onDone but with emptyList")
                                        }
                                    }
                                }

                                CameraScanType.RETAKE -> {
                                    // A retake replaces a single page, so only the first image is
                                    // returned; first() throws NoSuchElementException if the list
                                    // is empty.
                                    retakeResultNavigator.navigateBack(RetakeResult(doneList.first()))
                                }

                                CameraScanType.ADD_PAGE -> {
                                    // The whole list goes back as new pages, with no check for
                                    // emptiness.
                                    addPageResultNavigator.navigateBack(AddPageResult(doneList))
                                }
                            }
                        }
                    )
                }

                // The picked images return as ImportImageResult to the importResult recipient of
                // the scan screen above.
                nestedDialogComposable(ImportImageScreenDestination) {
                    val resultNavigator = resultBackNavigator<ImportImageResult>(navController)
                    ImportImageScreen(
                        onNavigateUp = navController::navigateUp,
                        onNextAction = {
                            resultNavigator.navigateBack(ImportImageResult(it))
                        }
                    )
                }
            }
        }
    }
}
