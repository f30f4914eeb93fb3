/*
 * Builds the nested navigation graph for editing a scanned document, with the edit screen as its
 * start, plus page arranging, the save result, the OCR result and a camera scan sub-graph. The
 * host's callbacks enter through invoke and are handed to the screens that use them. The edit,
 * arrange and OCR result screens share one SharedEditViewModel scoped to this graph's back stack
 * entry, so page changes persist while moving between them. The edit screen is the only one that
 * opens the other screens, using nestedNavigate.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit

import android.net.Uri
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.navigation
import com.elrino.core.data.model.ProjectId
import com.zenbenix.simplescan.scanpdf.ui.ads.AdUnitManager
import com.zenbenix.simplescan.scanpdf.ui.ads.DsBottomBannerAdScreenConfig
import com.zenbenix.simplescan.scanpdf.ui.ads.rememberDsInterstitialAdLauncher
import com.zenbenix.simplescan.scanpdf.ui.ads.rememberDsLoadNativeAd
import com.zenbenix.simplescan.scanpdf.ui.camera.DocumentScanNavArgs
import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanMode
import com.zenbenix.simplescan.scanpdf.ui.destinations.ArrangeScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.EditScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.HomeScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.OCRResultScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.ResultScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.edit.edittool.arrange.ArrangeScreen
import com.zenbenix.simplescan.scanpdf.ui.ocr.result.OCRResultScreen
import com.zenbenix.simplescan.scanpdf.ui.ocr.result.OCRResultViewModel
import com.zenbenix.simplescan.scanpdf.ui.result.ResultNavArgs
import com.zenbenix.simplescan.scanpdf.ui.result.ResultScreen
import com.zenbenix.simplescan.scanpdf.ui.scan.CameraScanGraph
import com.zenbenix.simplescan.scanpdf.ui.scan.DocumentScanGraph
import com.zenbenix.simplescan.scanpdf.utils.CameraScanType
import com.zenbenix.simplescan.scanpdf.utils.NestedNavGraphBuilder
import com.zenbenix.simplescan.scanpdf.utils.copyToClipboard
import com.zenbenix.simplescan.scanpdf.utils.nestedComposable
import com.zenbenix.simplescan.scanpdf.utils.nestedIn
import com.zenbenix.simplescan.scanpdf.utils.nestedNavigate
import com.ramcosta.composedestinations.navigation.navigate
import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.NavGraphSpec
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Route-level properties are overridden here, and the remaining DestinationSpec members come from
 * EditScreenDestination, so the graph takes EditDocumentNavArgs just as its start screen does;
 * destinationsByRoute stays empty.
 */
object EditDocumentGraph : NavGraphSpec, DestinationSpec<EditDocumentNavArgs> by EditScreenDestination {

    override val route: String = "edit_document_graph"

    override val startRoute = EditScreenDestination

    override val destinationsByRoute: Map<String, DestinationSpec<*>> = emptyMap()

    context(nested: NestedNavGraphBuilder)
    operator fun invoke(
        navController: NavController,
        onSharePdfFile: (String) -> Unit,
        onPrint: (String) -> Unit,
        onShareJpeg: (List<Uri>) -> Unit,
        onBackToHome: () -> Unit,
        onDiscard: () -> Unit,
        onFileDetails: (projectId: ProjectId) -> Unit,
        onOCRDetails: (projectId: ProjectId) -> Unit,
    ) {
        // This graph is registered as a nested graph below the current parent graph
        val nestedSpec = this@EditDocumentGraph.nestedIn(nested.parent)
        nested.navGraphBuilder.navigation(
            startDestination = (nestedSpec.startRoute as DestinationSpec<*>).route,
            route = nestedSpec.route,
        ) {
            with(NestedNavGraphBuilder(this, nestedSpec)) {
                nestedComposable(EditScreenDestination) {
                    val interstitialLauncher =
                        rememberDsInterstitialAdLauncher(AdUnitManager.Inter.SAVE, withImpressionEvent = true)
                    // Only a LifecycleOwner is held here, and its lifecycleScope is used at save
                    // time, so a pending save is cancelled along with that owner.
                    val coroutineScope = LocalLifecycleOwner.current
                    val context = LocalContext.current
                    rememberDsLoadNativeAd(
                        adId = AdUnitManager.Native.RESULT,
                    )
                    // Both recipients are created here and passed to EditScreen, so it receives
                    // what the camera scan graph returns after adding a page or retaking one.
                    val addPageResultRecipient = CameraScanGraph.graphAddPageResultRecipient()
                    val retakeResultRecipient = CameraScanGraph.graphRetakeResultRecipient()
                    val viewModel = koinViewModel<EditViewModel>()
                    // The shared view model is scoped to the back stack entry of this nested graph
                    val parentEntry = remember(navBackStackEntry) {
                        navController.getBackStackEntry(parent.route)
                    }
                    val sharedViewModel = koinViewModel<SharedEditViewModel>(viewModelStoreOwner = parentEntry)

                    EditScreen(
                        onDiscard = onDiscard,
                        onSave = {
                            coroutineScope.lifecycleScope.launch {
                                // The interstitial gets at most 5000 ms. If it times out,
                                // withTimeoutOrNull returns null, which is ignored, and navigation
                                // to the result still happens, so a stalled ad cannot block
                                // saving.
                                withTimeoutOrNull(5000) {
                                    interstitialLauncher.showAsync()
                                }
                                // it is the value EditScreen passes to onSave, and it becomes the
                                // argument of the result destination.
                                navController.nestedNavigate(ResultScreenDestination(it))
                            }

                        },
                        onArrangeClick = {
                            navController.nestedNavigate(ArrangeScreenDestination)
                        },
                        onNavigateToCamera = { retakeFile, pageIndex, scanMode ->
                            navController.nestedNavigate(
                                CameraScanGraph(
                                    DocumentScanNavArgs(
                                        scanMode,
                                        retakeFile,
                                        pageIndex
                                    )
                                )
                            )
                        },
                        onNavigateOCRResultScreen = { ocrText, previewFile ->
                            navController.nestedNavigate(OCRResultScreenDestination(ocrText, previewFile))
                        },
                        retakeResult = retakeResultRecipient,
                        addPageResult = addPageResultRecipient,
                        viewModel = sharedViewModel,
                        editViewModel = viewModel,
                    )
                }

                nestedComposable(ArrangeScreenDestination) {
                    val parentEntry = remember(navBackStackEntry) {
                        navController.getBackStackEntry(parent.route)
                    }
                    val viewModel = koinViewModel<SharedEditViewModel>(viewModelStoreOwner = parentEntry)
                    // Arrange uses the same SharedEditViewModel instance as the edit screen, so
                    // after navigateUp the edit screen already holds the new page order.
                    ArrangeScreen(viewModel, navController::navigateUp)
                }

                // The result screen gets only the host callbacks. It shares no view model with the
                // other screens, so whatever it shows comes from its own destination arguments.
                nestedComposable(ResultScreenDestination) {
                    ResultScreen(
                        onBackToHome = onBackToHome,
                        onSharePdfFile = onSharePdfFile,
                        onPrint = onPrint,
                        onShareJpeg = onShareJpeg,
                        onFileDetails = onFileDetails
                    )
                }

                nestedComposable(OCRResultScreenDestination) {
                    navBackStackEntry.DsBottomBannerAdScreenConfig(adId = AdUnitManager.Banner.BANNER_REVAMP)
                    val context = LocalContext.current
                    // The result's own args hold no project: it is the edited one, from the
                    // graph's shared view model.
                    val parentEntry = remember(navBackStackEntry) { navController.getBackStackEntry(parent.route) }
                    // uiState.value is read once per composition, not collected, and project is
                    // nullable here.
                    val project = koinViewModel<SharedEditViewModel>(viewModelStoreOwner = parentEntry).uiState.value.project
                    // project!! throws NullPointerException if the shared view model holds no
                    // project when this screen is composed, so an edit project must be loaded
                    // before the OCR result is opened.
                    OCRResultScreen(
                        navArgs = navArgs,
                        onNavigateUp = navController::navigateUp,
                        onNavigateDetail = onOCRDetails,
                        onCopyClick = {
                            context.copyToClipboard(navArgs.ocrResult)
                        },
                        onRetakeClick = {
                            navController.navigate(
                                DocumentScanGraph(
                                    DocumentScanNavArgs(
                                        ScanMode.TO_TEXT,
                                        CameraScanType.RETAKE_TEXT
                                    )
                                )
                            ) {
                                // With inclusive = false, every entry above home is popped,
                                // including this whole edit graph and its shared view model, while
                                // home stays as the entry beneath the new text scan.
                                popUpTo(HomeScreenDestination.route) {
                                    inclusive = false
                                }
                            }
                        },
                        viewModel = koinViewModel<OCRResultViewModel> { parametersOf(ResultNavArgs(project!!.id)) },
                    )
                }

                // The camera scan graph is registered inside this graph, so when the edit screen
                // opens it with nestedNavigate, this graph's entry and its shared view model stay
                // on the back stack.
                CameraScanGraph(navController, onBackToHome)
            }
        }
    }
}
