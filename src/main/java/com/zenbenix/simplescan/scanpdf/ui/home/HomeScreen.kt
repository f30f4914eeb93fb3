/*
 * Builds the home screen of a document-scanning app, with a stateful entry point and a stateless
 * layout. The stateful HomeScreen collects the view model's UI state and wraps the navigation
 * callbacks with analytics events. It also owns the flags for the delete, rename and share
 * dialogs. A file's dropdown menu first stores the chosen index in the view model, then raises one
 * of those flags, so each dialog acts on the view model's projectInProcess. The stateless
 * HomeScreen stacks the toolbar, a scan-to-text feature row and the recent-documents list under a
 * floating scan button. It measures that button to enlarge the bottom inset, which lets the list
 * scroll clear of the button.
 */
package com.zenbenix.simplescan.scanpdf.ui.home

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elrino.core.data.model.ProjectId
import com.elrino.core.ads.data.SubscriptionRepository
import com.zenbenix.simplescan.analytics.LocalAnalyticsHelper
import com.zenbenix.simplescan.analytics.trackClickSampleFileEvent
import com.zenbenix.simplescan.analytics.trackClickOpenFileEvent
import com.zenbenix.simplescan.analytics.trackClickScanEvent
import com.zenbenix.simplescan.analytics.trackClickSubs
import com.zenbenix.simplescan.analytics.TrackScreenViewEvent
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.camera.component.DsAlertDialog
import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanMode
import com.zenbenix.simplescan.scanpdf.ui.component.LoadingDialog
import com.zenbenix.simplescan.scanpdf.ui.home.analytics.reportHomeMoreOptionClick
import com.zenbenix.simplescan.scanpdf.ui.home.analytics.reportHomeSettingsClick
import com.zenbenix.simplescan.scanpdf.ui.home.component.ItemDocScanFeature
import com.zenbenix.simplescan.scanpdf.ui.home.component.RenameTextField
import com.zenbenix.simplescan.scanpdf.ui.home.component.HomeToolbar
import com.zenbenix.simplescan.scanpdf.ui.home.model.FileDropdownMenuOption
import com.zenbenix.simplescan.scanpdf.ui.result.component.MoreActionBottomSheet
import com.zenbenix.simplescan.scanpdf.ui.result.model.BottomSheetAction
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import com.zenbenix.simplescan.scanpdf.utils.DsScreenPreview
import com.zenbenix.simplescan.scanpdf.utils.LocalScreenWindowInsets
import com.zenbenix.simplescan.scanpdf.utils.DsDefaultScreenModifier
import com.zenbenix.simplescan.scanpdf.utils.isInvalidFileName
import com.zenbenix.simplescan.scanpdf.utils.toast
import com.mobile.core.analytics.Analytics
import java.util.Locale
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * These are the two actions offered in the home share sheet, and the onItemActionClick handler
 * below acts on exactly these two.
 */
val shareActionList: PersistentList<BottomSheetAction> =
    persistentListOf(
        BottomSheetAction.SHARE_PDF,
        BottomSheetAction.SHARE_JPG
    )

/**
 * The stateful entry point resolves the view model through Koin, holds all dialog state in plain
 * remember, and hands a reduced set of callbacks to the stateless overload. Because the flags use
 * remember and not rememberSaveable, an open dialog does not survive recreation of the
 * composition.
 */
@Composable
fun HomeScreen(
    onFileItemClick: (projectId: ProjectId, scanMode: ScanMode) -> Unit,
    onSharePdfFile: (String) -> Unit,
    onShareJpeg: (List<Uri>) -> Unit,
    onClickScanMode: (scanmode: ScanMode) -> Unit,
    onFabScanClick: () -> Unit,
    onSettingClick: () -> Unit,
    onOpenSubscriptionClick: () -> Unit,
    modifier: Modifier = Modifier,
    homeViewModel: HomeViewModel = koinViewModel(),
) {
    // Share work runs inside a launched coroutine, so rememberUpdatedState makes it call the
    // newest callbacks even if the caller passes new ones mid-run.
    val updateSharePdfFile by rememberUpdatedState(onSharePdfFile)
    val updatedShareJpeg by rememberUpdatedState(onShareJpeg)
    val helper = LocalAnalyticsHelper.current
    TrackScreenViewEvent("home_scr_view")

    // The stateful overload reads only recentProjects from this state.
    val uiState by homeViewModel.uiState.collectAsStateWithLifecycle()
    // The three flags are created once and destructured as MutableState objects, which is why
    // later code reads and writes them through .value.
    val (showDeleteDialog, showRenameDialog, showShareBottomSheet) =
        remember {
            Triple(
                mutableStateOf(false), mutableStateOf(false), mutableStateOf(false)
            )
        }
    val context = LocalContext.current
    // This records the last action picked in the share sheet and starts as EXPORT_PDF.
    val actionJob = remember {
        mutableStateOf(BottomSheetAction.EXPORT_PDF)
    }

    // This is switched on and off by launchWithLoading and decides whether the LoadingDialog at
    // the end of this function is composed.
    var showLoadingDialog by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    // The loader is remembered with no keys, so the same lambda lives for the whole composition.
    // It raises the loading flag, awaits the suspend job, and lowers the flag, all inside one
    // launched coroutine, so the dialog spans exactly the job's run.
    val launchWithLoading =
        remember<(CoroutineScope, suspend () -> Unit) -> Unit> {
            { coroutineScope: CoroutineScope, job: suspend () -> Unit ->
                coroutineScope.launch {
                    showLoadingDialog = true
                    job()
                    showLoadingDialog = false
                }
            }
        }

    val updatedLaunchWithLoading by rememberUpdatedState(launchWithLoading)
    // The dialog title is read from resources once, on first composition.
    val title =
        remember {
            mutableStateOf(context.getString(R.string.text_saving_your_pdf))
        }

    val analyticsHelper = LocalAnalyticsHelper.current
    val recentProjects = uiState.recentProjects

    val onFileItemClickWithAnalytics =
        remember(onFileItemClick, analyticsHelper) {
            { projectId: ProjectId, scanMode: ScanMode ->
                onFileItemClick(projectId, scanMode)
                // The sample document is recognised by the fixed id "PROJECT_SAMPLE". Navigation
                // is triggered before the event is logged.
                if (projectId.id == "PROJECT_SAMPLE") {
                    analyticsHelper.trackClickSampleFileEvent()
                } else {
                    analyticsHelper.trackClickOpenFileEvent()
                }
            }
        }

    // This lambda is not remembered and is rebuilt on each recomposition. The index is saved
    // before the flag is raised so the dialog finds the right project in projectInProcess. Options
    // other than share, rename and delete only log the click.
    val onMenuOptionClick =
        { index: Int, option: FileDropdownMenuOption ->
            helper.reportHomeMoreOptionClick(option)
            homeViewModel.saveProjectIndexInProject(index)
            when (option) {
                FileDropdownMenuOption.SHARE -> showShareBottomSheet.value = true
                FileDropdownMenuOption.RENAME -> showRenameDialog.value = true
                FileDropdownMenuOption.DELETE -> showDeleteDialog.value = true
                else -> Unit
            }
        }

    // The wrapper is keyed on both the helper and the callback, so passing a new callback yields a
    // new wrapper. The scan event is logged before navigation.
    val onFabScanClickWithAnalytics =
        remember(analyticsHelper, onFabScanClick) {
            {
                analyticsHelper.trackClickScanEvent()
                onFabScanClick()
            }
        }

    // The settings event is reported through the same helper before navigating.
    val onSettingClickWithAnalytics =
        remember(helper, onSettingClick) {
            {
                helper.reportHomeSettingsClick()
                onSettingClick()
            }
        }

    // The subscription event is logged before the subscription screen opens.
    val onSubscriptionClickWithAnalytics =
        remember(analyticsHelper, onOpenSubscriptionClick) {
            {
                analyticsHelper.trackClickSubs()
                onOpenSubscriptionClick()
            }
        }

    // The layout receives only the list and the wrapped callbacks. The dialogs below are composed
    // alongside it whenever their flags are true.
    HomeScreen(
        recentProjects = recentProjects,
        onFileItemClick = onFileItemClickWithAnalytics,
        onClickScanMode = onClickScanMode,
        onMenuOptionClick = onMenuOptionClick,
        onFabScanClick = onFabScanClickWithAnalytics,
        onSettingClick = onSettingClickWithAnalytics,
        onOpenSubscriptionClick = onSubscriptionClickWithAnalytics,
        modifier = modifier
    )

    // Confirming deletes the project that was last selected through saveProjectIndexInProject,
    // then closes the dialog. Dismiss and Cancel only close it.
    if (showDeleteDialog.value) {
        DsAlertDialog(
            titleText = stringResource(R.string.text_delete),
            refuseText = stringResource(R.string.text_cancel).uppercase(Locale.ROOT),
            confirmText = stringResource(R.string.text_delete).uppercase(Locale.ROOT),
            onDismiss =
                remember(showDeleteDialog) {
                    {
                        showDeleteDialog.value = false
                    }
                },
            onDeny =
                remember(showDeleteDialog) {
                    { showDeleteDialog.value = false }
                },
            onConfirm = {
                homeViewModel.deletePdfProject()
                showDeleteDialog.value = false
            },
            bodyDialog = {}
        )
    }
    if (showRenameDialog.value) {
        // This state is remembered inside the if, so it is dropped when the dialog closes. Each
        // opening starts again from the current project's name, with the cursor placed at the end.
        val textFieldValue =
            remember {
                mutableStateOf(
                    TextFieldValue(
                        homeViewModel.projectInProcess.name, selection = TextRange(homeViewModel.projectInProcess.name.length)
                    )
                )
            }
        // This becomes true when Save is pressed with empty text and is cleared by any edit. It
        // drives the inline error message below.
        val isConfirmWithEmpty = remember { mutableStateOf(false) }
        DsAlertDialog(
            titleText = stringResource(R.string.text_rename),
            refuseText = stringResource(R.string.text_cancel).uppercase(Locale.ROOT),
            confirmText = stringResource(R.string.text_save).uppercase(Locale.ROOT),
            confirmTextColor = DsColor.Main.Primary,
            modifier = Modifier.fillMaxWidth(),
            onDismiss =
                remember(showRenameDialog) {
                    { showRenameDialog.value = false }
                },
            onDeny =
                remember(showRenameDialog) {
                    { showRenameDialog.value = false }
                },
            onConfirm = {
                isConfirmWithEmpty.value = textFieldValue.value.text.isEmpty()
                if (isInvalidFileName(textFieldValue.value.text)) {
                    // A rejected name raises a toast only when the text is non-empty. An empty
                    // name shows no toast and leaves the message to the inline text.
                    if (textFieldValue.value.text.isNotEmpty()) {
                        context.toast(context.getString(R.string.text_invalid_format_for_the_name))
                    }
                } else {
                    // The full TextFieldValue goes to the view model. The dialog closes only when
                    // the name passes the check, so a rejected name keeps it open for correction.
                    homeViewModel.renameProject(textFieldValue.value)
                    showRenameDialog.value = false
                }
            },
            bodyDialog = {
                RenameTextField(
                    defaultName = homeViewModel.projectInProcess.name, textFieldValue = textFieldValue.value,
                    onValueChange =
                        remember {
                            { value: TextFieldValue ->
                                textFieldValue.value = value
                                // Typing hides the "please input name" message until the next
                                // attempt to save.
                                isConfirmWithEmpty.value = false
                            }
                        }
                )
                if (isConfirmWithEmpty.value && textFieldValue.value.text.isEmpty()) {
                    // This appears only while the last Save was attempted on empty text and the
                    // field is still empty.
                    Text(
                        text = stringResource(R.string.text_home_please_input_name),
                        style =
                            TextStyle(
                                color = DsColor.Status.Danger,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.W400,
                                fontFamily = SourceSans3,
                                lineHeight = 18.sp
                            )
                    )
                }
            }
        )
    }

    // Picking an action starts it with the loading dialog and closes the sheet at once, without
    // waiting for the share to finish.
    if (showShareBottomSheet.value) {
        MoreActionBottomSheet(
            project = homeViewModel.projectInProcess, onDismiss =
                remember(showShareBottomSheet) {
                    {
                        // Dismissing only clears the flag. No action is started.
                        showShareBottomSheet.value = false
                    }
                }, onItemActionClick = { action ->
                updatedLaunchWithLoading(coroutineScope) {
                    // Each branch uses getOrNull, so a failed Result produces no share call, and
                    // only the loading dialog opens and closes.
                    when (action) {
                        BottomSheetAction.SHARE_PDF ->
                            homeViewModel.getSharablePdfFile().getOrNull()?.let {
                                // The file value is turned into a String through a string template
                                // before being handed to the caller.
                                updateSharePdfFile("$it")
                            }

                        BottomSheetAction.SHARE_JPG ->
                            homeViewModel.getSharablePdfPages().getOrNull()?.let {
                                // The pages are passed on as the list of Uris returned by the view
                                // model.
                                updatedShareJpeg(it)
                            }

                        else -> Unit
                    }
                }
                actionJob.value = action
                showShareBottomSheet.value = false
            }, actionList = shareActionList.toImmutableList()
        )
    }
    // The dialog shows the remembered title for as long as a share job is running.
    if (showLoadingDialog) {
        LoadingDialog(title.value)
    }
}

/**
 * The stateless layout draws the main content in a Box with the scan button on top. It feeds the
 * button's measured height back into the insets its content sees.
 */
@Composable
internal fun HomeScreen(
    recentProjects: ImmutableList<HomeUiState.RecentItem>,
    onFileItemClick: (projectId: ProjectId, scanMode: ScanMode) -> Unit,
    onClickScanMode: (scanmode: ScanMode) -> Unit,
    onMenuOptionClick: (index: Int, option: FileDropdownMenuOption) -> Unit,
    onFabScanClick: () -> Unit,
    onSettingClick: () -> Unit,
    onOpenSubscriptionClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val insets = LocalScreenWindowInsets.current
    // This holds a pixel distance from the bottom of the button's parent to the button's top, and
    // it survives recreation through rememberSaveable. It starts at 0, so the first frame adds no
    // extra inset.
    val fabTopBottomScreen = rememberSaveable { mutableFloatStateOf(0f) }
    Box(
        modifier =
            modifier
                .then(DsDefaultScreenModifier)
                .background(DsColor.Home.ScreenBackdropColor),
        contentAlignment = Alignment.TopStart
    ) {
        // Extra bottom inset so the content can scroll clear of the floating scan button
        CompositionLocalProvider(LocalScreenWindowInsets provides insets.union(WindowInsets(bottom = fabTopBottomScreen.floatValue.toInt()))) {
            // Every inset lookup inside MainHomeScreen sees the enlarged bottom value. union takes
            // the larger value per side: with a 48 px navigation bar and a 200 px measurement, the
            // bottom inset becomes 200 px.
            MainHomeScreen(
                recentProjects = recentProjects,
                onFileItemClick = onFileItemClick,
                onClickScanMode = onClickScanMode,
                onMenuOptionClick = onMenuOptionClick,
                onSettingClick = onSettingClick,
                onOpenSubscriptionClick = onOpenSubscriptionClick
            )
        }
        // The column is pinned to the bottom of the Box, and the button inside it is pushed to the
        // end edge.
        Column(
            modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The x offset moves the button inward by the end-side inset, and the y offset lifts
            // it by 26 dp. On each placement, the parent's window bottom minus the button's window
            // top is stored. For example, 2000 px minus 1800 px stores 200 px, which in turn
            // widens the list's bottom padding. The !! requires the node to have a parent.
            FloatingActionButton(
                contentColor = DsColor.Pure.White,
                containerColor = DsColor.Main.Primary,
                modifier =
                    Modifier
                        .align(Alignment.End)
                        .offset(
                            x = -insets.asPaddingValues(LocalDensity.current).calculateEndPadding(LocalLayoutDirection.current),
                            y = (-26).dp
                        ).onGloballyPositioned(remember(fabTopBottomScreen) {
                            { coordinates: LayoutCoordinates ->
                                fabTopBottomScreen.floatValue = coordinates.parentLayoutCoordinates!!.boundsInWindow().bottom - coordinates.boundsInWindow().top
                            }
                        }).windowInsetsPadding(insets.only(WindowInsetsSides.Bottom))
                        .size(62.dp)
                        .clip(CircleShape),
                onClick = onFabScanClick
            ) {
            }
        }
    }
}

/**
 * MainHomeScreen lays out the screen's body from top to bottom: a status-bar spacer, the toolbar,
 * the feature row and the recent documents.
 */
@Composable
private fun MainHomeScreen(
    recentProjects: ImmutableList<HomeUiState.RecentItem>,
    onFileItemClick: (projectId: ProjectId, scanMode: ScanMode) -> Unit,
    onClickScanMode: (scanmode: ScanMode) -> Unit,
    onMenuOptionClick: (index: Int, option: FileDropdownMenuOption) -> Unit,
    onSettingClick: () -> Unit,
    onOpenSubscriptionClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // These insets already include the extra bottom space added for the scan button.
        val insets = LocalScreenWindowInsets.current
        // The spacer is as tall as the top inset and painted white, so the area behind the status
        // bar matches the toolbar.
        Spacer(
            Modifier
                .windowInsetsTopHeight(insets)
                .fillMaxWidth()
                .background(DsColor.Pure.White)
        )

        HomeToolbar(onSettingClick = onSettingClick, onOpenSubscriptionClick = onOpenSubscriptionClick)
        Spacer(modifier = Modifier.height(4.dp))
        DocScanFeatureView(onClickScanMode)
        Spacer(modifier = Modifier.height(4.dp))
        // weight(1f) gives the list all the height left below the feature row.
        RecentDocsHomeContent(
            recentProjects = recentProjects,
            onFileItemClick = onFileItemClick,
            onMenuOptionClick = onMenuOptionClick,
            modifier =
                Modifier
                    .fillMaxHeight()
                    .weight(1f)
        )
    }
}

/**
 * DocScanFeatureView shows a single feature tile that launches scan-to-text mode.
 */
@Composable
private fun DocScanFeatureView(onClickScanMode: (scanmode: ScanMode) -> Unit) {
    val insets = LocalScreenWindowInsets.current
    val subscriptionRepository = koinInject<SubscriptionRepository>()
    // Subscription status comes from the injected repository, and the tile recomposes whenever it
    // changes.
    val isSubscribed by subscriptionRepository.isSubscribed().collectAsState()
    Row(
        modifier =
            Modifier
                .background(DsColor.Pure.White)
                .fillMaxWidth()
                .windowInsetsPadding(insets.only(WindowInsetsSides.Horizontal))
                .padding(top = 16.dp, bottom = 12.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // isPremium is true exactly when the user is not subscribed.
        ItemDocScanFeature(
            isPremium = isSubscribed.not(),
            painter = painterResource(id = R.drawable.ic_image_to_text),
            title = stringResource(id = R.string.image_to_text_label),
            onClickItem =
                remember(onClickScanMode) {
                    {
                        // The tile logs its event directly through Analytics rather than through
                        // the analytics helper, then opens the TO_TEXT mode.
                        Analytics.track("home_scr_click_scan_to_text")
                        onClickScanMode(ScanMode.TO_TEXT)
                    }
                }
        )
    }
}

/**
 * RecentDocsHomeContent shows a header above a scrolling list of recent projects.
 */
@Composable
private fun RecentDocsHomeContent(
    recentProjects: ImmutableList<HomeUiState.RecentItem>,
    onFileItemClick: (projectId: ProjectId, scanMode: ScanMode) -> Unit,
    onMenuOptionClick: (index: Int, option: FileDropdownMenuOption) -> Unit,
    modifier: Modifier = Modifier
) {
    val helper = LocalAnalyticsHelper.current
    // The pager state is used here only for its page count, which is read from
    // recentProjects.size.
    val pageState =
        rememberPagerState(pageCount = {
            recentProjects.size
        })
    // Horizontal insets pad the header row, and bottom plus horizontal insets pad the list
    // content.
    val insets = LocalScreenWindowInsets.current
    Column(
        modifier =
            modifier
                .background(DsColor.Pure.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .windowInsetsPadding(insets.only(WindowInsetsSides.Horizontal))
                    .padding(top = 16.dp, bottom = 12.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = stringResource(id = R.string.text_home_all_docs),
                style =
                    TextStyle(
                        color = DsColor.Slate.S800,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = SourceSans3,
                        lineHeight = 19.2.sp
                    )
            )
        }

        // The bottom content padding includes the inset enlarged for the scan button, so the last
        // item can scroll above it.
        LazyColumn(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .weight(1f),
            contentPadding =
                insets
                    .only(WindowInsetsSides.Bottom + WindowInsetsSides.Horizontal)
                    .asPaddingValues(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Items carry no key, so each row is identified only by its position in
            // recentProjects.
            items(pageState.pageCount) { index ->
                RecentDocsItemContent(
                    index = index,
                    recentProjectList = recentProjects,
                    onFileItemClick = onFileItemClick,
                    onMenuOptionClick = onMenuOptionClick,
                    analyticsReporter = helper
                )
            }
        }
    }
}

/**
 * The preview composes only the theme wrapper, with no screen content.
 */
@DsScreenPreview
@Composable
private fun HomeScreenPreview() {
    DsTheme {}
}
