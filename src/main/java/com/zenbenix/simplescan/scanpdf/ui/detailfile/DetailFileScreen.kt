/*
 * Shows a scanned project's pages either as a vertical list or as a horizontal pager, with a
 * toolbar to switch the mode and a bottom bar of tools. The public DetailFileScreen collects the
 * view model's UI state and owns the flags that open the more-action sheet, the share sheet and
 * the delete dialog. It turns bottom-bar clicks into those flags, while the internal overload only
 * lays out the content and passes events up. Save, print and share work runs in coroutines through
 * a helper that shows a loading dialog until the block returns. The pager and list states are
 * created here so the page position carries over when the mode changes.
 */
package com.zenbenix.simplescan.scanpdf.ui.detailfile

import android.Manifest
import android.net.Uri
import android.os.Build
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenbenix.simplescan.analytics.LocalAnalyticsHelper
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.camera.component.DsAlertDialog
import com.zenbenix.simplescan.scanpdf.ui.component.LoadingDialog
import com.zenbenix.simplescan.scanpdf.ui.detailfile.analytics.reportReadFileBottomSheetActionClick
import com.zenbenix.simplescan.scanpdf.ui.detailfile.analytics.reportReadFileBottomToolbarActionClick
import com.zenbenix.simplescan.scanpdf.ui.detailfile.component.DetailFileBottomBar
import com.zenbenix.simplescan.scanpdf.ui.detailfile.component.HorizontalDetailFileContent
import com.zenbenix.simplescan.scanpdf.ui.detailfile.component.DetailFileToolbar
import com.zenbenix.simplescan.scanpdf.ui.detailfile.component.VerticalDetailFileContent
import com.zenbenix.simplescan.scanpdf.ui.detailfile.model.DetailFileUiState
import com.zenbenix.simplescan.scanpdf.ui.detailfile.model.DetailToolType
import com.zenbenix.simplescan.scanpdf.ui.detailfile.model.ViewModeType
import com.zenbenix.simplescan.scanpdf.ui.permission.rememberDsPermissionState
import com.zenbenix.simplescan.scanpdf.ui.result.component.MoreActionBottomSheet
import com.zenbenix.simplescan.scanpdf.ui.result.model.BottomSheetAction
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.utils.LocalScreenWindowInsets
import com.zenbenix.simplescan.analytics.TrackScreenViewEvent
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

@Composable
fun DetailFileScreen(
    onNavigateUp: () -> Unit,
    onPrintPdf: (String) -> Unit,
    onSharePdfFile: (String) -> Unit,
    onShareJpeg: (List<Uri>) -> Unit,
    onFileDeleted: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: DetailFileViewModel = koinViewModel(),
) {
    TrackScreenViewEvent("read_file_scr_view")
    // These wrappers let coroutines and permission callbacks created in an earlier composition
    // still call the newest callbacks the caller passed in.
    val updatedOnPrintPdf by rememberUpdatedState(onPrintPdf)
    val updatedOnSharePdfFile by rememberUpdatedState(onSharePdfFile)
    val updatedOnShareJpeg by rememberUpdatedState(onShareJpeg)
    val updatedOnFileDeleted by rememberUpdatedState(onFileDeleted)
    val helper = LocalAnalyticsHelper.current
    // Collection pauses while the lifecycle is below STARTED, so no state is gathered while the
    // screen is in the background.
    val uiState by viewModel.detailFileUiState.collectAsStateWithLifecycle()

    // rememberSaveable keeps each open sheet or dialog open across configuration changes such as
    // rotation.
    var shouldShowMoreAction by rememberSaveable { mutableStateOf(false) }
    var shouldShowShareBottomSheet by rememberSaveable { mutableStateOf(false) }
    var shouldShowDeleteDialog by rememberSaveable { mutableStateOf(false) }

    // The page count lambda reads the current state on every call, so the pager has zero pages
    // while the project is null and grows once it loads.
    val pagerState = rememberPagerState(
        pageCount = { uiState.project?.pages?.size ?: 0 }
    )
    val lazyListState = rememberLazyListState()

    val coroutineScope = rememberCoroutineScope()
    // Plain remember, not saveable, so after a configuration change the loading dialog starts
    // hidden.
    var showLoadingDialog by remember { mutableStateOf(false) }
    // Runs the block in the given scope while the loading dialog is shown
    val launchWithLoading by rememberUpdatedState<CoroutineScope.(suspend () -> Unit) -> Unit> { block ->
        launch {
            showLoadingDialog = true
            block()
            showLoadingDialog = false
        }
    }
    val context = LocalContext.current
    // The MutableState object itself is kept so it can be handed to the save helpers below, while
    // loadingTitle reads and writes the same value through delegation.
    val loadingTitleState = remember { mutableStateOf(context.getString(R.string.text_saving_your_pdf)) }
    var loadingTitle by loadingTitleState

    // The lambda maps SHARE, DELETE and MORE to their flags after logging the click; any other
    // tool type is only logged.
    DetailFileScreen(
        uiState,
        pagerState,
        lazyListState,
        onNavigateUp,
        viewModel::selectViewMode,
        {
            helper.reportReadFileBottomToolbarActionClick(it)
            when (it) {
                DetailToolType.SHARE -> shouldShowShareBottomSheet = true
                DetailToolType.DELETE -> shouldShowDeleteDialog = true
                DetailToolType.MORE -> shouldShowMoreAction = true
                else -> {}
            }
        },
        modifier
    )

    // Below Android 10 writing to shared storage needs the storage permission
    val guardedSavePdfProject =
        rememberDsPermissionState(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
        ) { granted, _ ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || granted) {
                launchWithLoading(coroutineScope) {
                    GuardedSavePdfProjectCoroutine(context, viewModel, loadingTitleState)()
                }
            }
        }
    val guardedSaveJpgToGallery =
        rememberDsPermissionState(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
        ) { granted, _ ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || granted) {
                launchWithLoading(coroutineScope) {
                    SaveToGalleryCoroutine(context, viewModel, loadingTitleState)()
                }
            }
        }

    // The sheet is built from the fixed three-action list and the current project; dismissing it
    // only clears the flag.
    if (shouldShowMoreAction) {
        val project = uiState.project
        val list = detailFileActionList.toImmutableList()
        MoreActionBottomSheet(project, { shouldShowMoreAction = false }, { action: BottomSheetAction ->
            helper.reportReadFileBottomSheetActionClick(action)
            // For EXPORT_PDF and SAVE_JPG this coroutine only starts the permission request and
            // ends, so its loading dialog closes at once; the permission callback then opens its
            // own.
            launchWithLoading(coroutineScope) {
                when (action) {
                    BottomSheetAction.EXPORT_PDF -> guardedSavePdfProject.launchPermissionRequest()
                    BottomSheetAction.SAVE_JPG -> guardedSaveJpgToGallery.launchPermissionRequest()
                    BottomSheetAction.PRINT -> {
                        loadingTitle = context.getString(R.string.text_saving_your_pdf)
                        // The path reaches the print callback only when the result is a Right
                        // value; a Left result closes the loading dialog without printing.
                        viewModel.getPrintablePdfFile().onRight { updatedOnPrintPdf(it.path) }
                    }

                    else -> {}
                }
            }
            // The sheet closes straight away while the chosen action keeps running in
            // coroutineScope.
            shouldShowMoreAction = false
        }, list)
    }

    if (shouldShowDeleteDialog) {
        DsAlertDialog(
            stringResource(R.string.text_delete),
            stringResource(R.string.text_cancel).uppercase(),
            stringResource(R.string.text_delete).uppercase(),
            { shouldShowDeleteDialog = false },
            { shouldShowDeleteDialog = false },
            {
                // The project is deleted before the caller is told, so navigation away happens
                // only after deleteProject returns.
                coroutineScope.launch {
                    viewModel.deleteProject()
                    updatedOnFileDeleted()
                }
                // The dialog closes at once, without waiting for the delete coroutine.
                shouldShowDeleteDialog = false
            }
        ) { }
    }

    if (shouldShowShareBottomSheet) {
        val project = uiState.project
        val list = shareActionList.toImmutableList()
        MoreActionBottomSheet(project, { shouldShowShareBottomSheet = false }, { action: BottomSheetAction ->
            launchWithLoading(coroutineScope) {
                // Both share paths show the same saving title while the file or pages are
                // prepared.
                loadingTitle = context.getString(R.string.text_saving_your_pdf)
                when (action) {
                    BottomSheetAction.SHARE_PDF -> viewModel.getSharablePdfFile().onRight { updatedOnSharePdfFile(it.path) }
                    // A null page list is passed on as an empty list, so the JPEG share callback
                    // never gets null.
                    BottomSheetAction.SHARE_JPG -> viewModel.getSharablePdfPages().onRight { updatedOnShareJpeg(it.orEmpty()) }
                    else -> {}
                }
                // Unlike the more-action sheet, this sheet stays open until the share work has
                // finished.
                shouldShowShareBottomSheet = false
            }
        }, list)
    }

    // The title shown is whatever loadingTitle holds at this recomposition.
    if (showLoadingDialog) LoadingDialog(loadingTitle)
}

/**
 * Kept at top level so each recomposition converts the same persistent list rather than building a
 * new one.
 */
private val detailFileActionList = persistentListOf(
    BottomSheetAction.EXPORT_PDF,
    BottomSheetAction.SAVE_JPG,
    BottomSheetAction.PRINT
)
private val shareActionList = persistentListOf(
    BottomSheetAction.SHARE_PDF,
    BottomSheetAction.SHARE_JPG
)

/**
 * Stateless layout: toolbar on top, the page content in the middle and the tool bar at the bottom,
 * with every event passed to the caller.
 */
@Composable
internal fun DetailFileScreen(
    state: DetailFileUiState,
    pagerState: PagerState,
    lazyListState: LazyListState,
    onNavigateUp: () -> Unit,
    onChangeViewMode: (ViewModeType) -> Unit,
    onToolMenuClicked: (DetailToolType) -> Unit,
    modifier: Modifier = Modifier
) {
    // Only the bottom inset is padded, so content stays above the system navigation area while the
    // top edge is left to the toolbar.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White)
            .windowInsetsPadding(LocalScreenWindowInsets.current.only(WindowInsetsSides.Bottom)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With no project loaded, the toolbar title is an empty string.
        val name = state.project?.name.orEmpty()

        DetailFileToolbar(
            title = name,
            type = state.viewMode,
            onChangeViewMode = onChangeViewMode,
            onNavigateUp = onNavigateUp
        )
        // derivedStateOf makes readers recompose only when the first visible index changes, not on
        // every pixel of scroll offset.
        val firstVisibleLazyListItemIndex by remember {
            derivedStateOf { lazyListState.firstVisibleItemIndex }
        }
        // Keeps the pager and the list on the same page when the view mode changes
        LaunchedEffect(
            firstVisibleLazyListItemIndex,
            state.viewMode,
            pagerState.currentPage
        ) {
            // The effect restarts whenever the index, the mode or the current page changes. For
            // example, in vertical mode scrolling the list to item 3 moves the pager to page 3;
            // switching to horizontal then restarts the effect and moves the list back to the
            // pager's page 3, so both stay aligned.
            when (state.viewMode) {
                ViewModeType.VERTICAL -> pagerState.scrollToPage(firstVisibleLazyListItemIndex)
                ViewModeType.HORIZONTAL -> lazyListState.scrollToItem(pagerState.currentPage)
                else -> {}
            }
        }
        // weight(1f) lets the content take all the height between the toolbar and the bottom bar;
        // the animation runs each time the view mode value changes.
        AnimatedContent(
            state.viewMode, modifier = Modifier
                .weight(1f),
            label = ""
        ) { mode ->
            when (mode) {
                ViewModeType.VERTICAL -> VerticalDetailFileContent(
                    project = state.project,
                    modifier = Modifier.fillMaxSize(),
                    lazyListState = lazyListState
                )

                ViewModeType.HORIZONTAL -> HorizontalDetailFileContent(
                    project = state.project,
                    pagerState = pagerState,
                    modifier = Modifier.fillMaxSize()
                )

                else -> {}
            }
        }
        // The tools shown come straight from the state, and each click goes to onToolMenuClicked.
        DetailFileBottomBar(
            values = state.tools,
            onItemClick = onToolMenuClicked)
    }
}

@Preview(name = "Detail File Screen")
@Composable
private fun PreviewDetailFileScreen() {
    // The preview draws only the theme, with no screen content inside it.
    DsTheme {
    }
}
