/*
 * Shows the edit step for a scanned project: a page pager with crop, filter, rotate, retake,
 * delete and arrange tools, a banner ad, and the OCR hand-off. The public EditScreen collects
 * SharedEditViewModel and EditViewModel state and handles camera results, the OCR ad-or-purchase
 * gate, banner refreshes and the confirmation dialogs. It then passes plain values and callbacks
 * to the internal EditScreen, which only lays out the toolbar, content, crop and filter panels and
 * the bottom tool bar. Both levels share one PagerState and one MutableState for the selected
 * tool, so a tool change made on either side is seen by the other. Almost every user callback also
 * bumps a shared interaction counter that drives banner reloads.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberStableCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.ads.control.funtion.PurchaseListener
import com.elrino.core.ads.data.SubscriptionRepository
import com.elrino.core.ads.ui.AdState
import com.elrino.core.ads.ui.banner.BannerAdView
import com.elrino.core.ads.ui.rememberAdState
import com.elrino.core.ads.ui.reward.rememberRewardAdLauncher
import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.PdfPageId
import com.elrino.core.data.model.ProjectId
import com.elrino.core.data.model.toDomainOffset
import com.elrino.core.processing.image.GetPdfPageTransformOutputUseCase
import com.elrino.core.util.CrashlyticsReporter
import com.zenbenix.simplescan.analytics.LocalAnalyticsHelper
import com.zenbenix.simplescan.analytics.TrackScreenViewEvent
import com.zenbenix.simplescan.analytics.trackClickAddPageEvent
import com.zenbenix.simplescan.analytics.trackClickArrangeEvent
import com.zenbenix.simplescan.analytics.trackClickCropEvent
import com.zenbenix.simplescan.analytics.trackClickDeleteEvent
import com.zenbenix.simplescan.analytics.trackClickRetakeEvent
import com.zenbenix.simplescan.analytics.trackClickRotateEvent
import com.zenbenix.simplescan.analytics.trackClickSaveEvent
import com.zenbenix.simplescan.analytics.trackViewSubsFromToText
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.di.compose.koinInjectFirebaseCrashlyticsReporter
import com.zenbenix.simplescan.scanpdf.di.compose.koinInjectGetPdfPageTransformOutputUseCase
import com.zenbenix.simplescan.scanpdf.remoteconfig.DsRemoteConfigEntry
import com.zenbenix.simplescan.scanpdf.remoteconfig.compose.rememberDsRemoteConfigEntry
import com.zenbenix.simplescan.scanpdf.ui.ads.AdUnitManager
import com.zenbenix.simplescan.scanpdf.ui.ads.WatchAdOrPurchaseDialog
import com.zenbenix.simplescan.scanpdf.ui.camera.component.DsAlertDialog
import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanMode
import com.zenbenix.simplescan.scanpdf.ui.camera.model.toProjectType
import com.zenbenix.simplescan.scanpdf.ui.component.ChangePageRow
import com.zenbenix.simplescan.scanpdf.ui.component.LoadingDialog
import com.zenbenix.simplescan.scanpdf.ui.edit.component.AutoCropPage
import com.zenbenix.simplescan.scanpdf.ui.edit.component.ContentEdit
import com.zenbenix.simplescan.scanpdf.ui.edit.component.EditToolBar
import com.zenbenix.simplescan.scanpdf.ui.edit.component.EditToolBottomBar
import com.zenbenix.simplescan.scanpdf.ui.edit.component.FilterCollection
import com.zenbenix.simplescan.scanpdf.ui.edit.component.RecognizerFailedDialog
import com.zenbenix.simplescan.scanpdf.ui.edit.component.RecognizerOCRLoadingDialog
import com.zenbenix.simplescan.scanpdf.ui.edit.component.rememberAsyncInternalImagePainter
import com.zenbenix.simplescan.scanpdf.ui.edit.component.rememberCompositeCropStates
import com.zenbenix.simplescan.scanpdf.ui.edit.model.AddPageResult
import com.zenbenix.simplescan.scanpdf.ui.edit.model.EditToolType
import com.zenbenix.simplescan.scanpdf.ui.edit.model.EditUiState
import com.zenbenix.simplescan.scanpdf.ui.edit.model.FilterMode
import com.zenbenix.simplescan.scanpdf.ui.edit.model.RecognizerTextState
import com.zenbenix.simplescan.scanpdf.ui.edit.model.RetakeResult
import com.zenbenix.simplescan.scanpdf.ui.subscription.SubscriptionActivity
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import com.zenbenix.simplescan.scanpdf.utils.CameraScanType
import com.zenbenix.simplescan.scanpdf.utils.DsScreenPreview
import com.zenbenix.simplescan.scanpdf.utils.LocalScreenWindowInsets
import com.zenbenix.simplescan.scanpdf.utils.DsDefaultScreenModifier
import com.mobile.core.analytics.Analytics
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.OpenResultRecipient
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import timber.log.Timber
import java.util.UUID

/**
 * Stateful entry point: it owns navigation, analytics, ads and dialogs, and forwards plain
 * callbacks to the internal overload below; every callback that reaches a view model goes through
 * here.
 */
@Composable
fun EditScreen(
    onDiscard: () -> Unit,
    onSave: (ProjectId) -> Unit,
    onArrangeClick: () -> Unit,
    onNavigateToCamera: (CameraScanType, Int, ScanMode) -> Unit,
    onNavigateOCRResultScreen: (String, InternalImage) -> Unit,
    retakeResult: OpenResultRecipient<RetakeResult>,
    addPageResult: OpenResultRecipient<AddPageResult>,
    viewModel: SharedEditViewModel,
    editViewModel: EditViewModel,
    modifier: Modifier = Modifier
) {
    TrackScreenViewEvent("edit_scr_view")
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The initial null means the OCR dialog effect first sees no state, so both the loading and
    // failure dialogs start hidden.
    val recognizerTextState by viewModel.recognizerTextState.collectAsState(initial = null)

    // The extra page is the "add page" slot at the end of the pager
    val pagerState = rememberPagerState(pageCount = {
        if (uiState.isInitializing) {
            // Zero pages while initializing keeps the pager empty until the project is loaded;
            // with 3 pages and adding enabled the count is 4, and index 3 is the add slot.
            0
        } else {
            (uiState.project?.pages?.size ?: 0) + if (uiState.isEnableAddPage) 1 else 0
        }
    })

    // The save coroutine finishes only after saveProject returns, so it must call whichever onSave
    // the caller passed most recently, not the one captured when it started.
    val updatedOnSave by rememberUpdatedState(onSave)
    val scope = rememberStableCoroutineScope()
    var showDiscardDialog by rememberSaveable { mutableStateOf(false) }
    // Saved across configuration changes and handed down as the MutableState itself, so the
    // internal screen and the retake handler below write the same value; the first value depends
    // on the scan mode at first composition.
    val selectedTool = rememberSaveable {
        mutableStateOf<EditToolType?>(EditToolType.getDefaultFocus(uiState.scanMode))
    }
    // On the add slot the index is past the last page, so getOrNull yields null rather than
    // throwing.
    val currentState by remember(uiState.project, pagerState.currentPage) {
        derivedStateOf {
            uiState.project?.pages?.getOrNull(pagerState.currentPage)
        }
    }
    val repository: SubscriptionRepository = koinInject()


    // Supplies the (FilterMode, image) pairs that the filter panel lists for the page now on
    // screen.
    val filterListFromPage by editViewModel.getFilterListFromPage(
        currentState
    ).collectAsStateWithLifecycle()

    val coroutineScope = rememberCoroutineScope()

    // A retaken image replaces the page at the pager's current index, and the tool selection then
    // resets to the scan mode's default; a cancel leaves everything unchanged.
    retakeResult.onNavResult {
        when (it) {
            NavResult.Canceled -> Unit
            is NavResult.Value -> {
                coroutineScope.launch {
                    viewModel.updateRetakenPdfPage(pagerState.currentPage, it.value.image)
                    selectedTool.value = EditToolType.getDefaultFocus(uiState.scanMode)
                }
            }
        }
    }

    // Added pages arrive as a NavResult.Value, and the whole result goes to addPagesAndScrollToNew
    // together with the pager state inside a coroutine; a cancel does nothing.
    addPageResult.onNavResult {
        when (it) {
            NavResult.Canceled -> Unit
            is NavResult.Value -> {
                coroutineScope.launch {
                    addPagesAndScrollToNew(viewModel, it, pagerState)
                }
            }
        }
    }

    val owner = LocalLifecycleOwner.current
    val helper = LocalAnalyticsHelper.current
    var showDialogFailureOCR by remember { mutableStateOf(false) }
    var showDialogLoadingOCR by remember { mutableStateOf(false) }
    var showDialogWatchAdOrPurchase by remember { mutableStateOf(false) }
    // Read through a delegate, so the OCR collector below sees the subscription status current at
    // each emission, not the status when the effect started.
    val isPurchased by repository.isSubscribed().collectAsState()
    val context = LocalContext.current
    // Holds the recognized text and image while a non-subscriber decides between watching an ad
    // and buying; both of those paths read it later.
    var arg by remember { mutableStateOf<Pair<String, InternalImage>?>(null) }

    // Reward ad used to unlock the OCR result for non-subscribers; it receives the live
    // subscription state.
    val launcher =
        rememberRewardAdLauncher(
            AdState(
                debugName = "reward ocr",
                adId = AdUnitManager.Reward.OCR,
                remoteEnabled = true,
                isSubscribed = repository.isSubscribed().collectAsState()
            ),
            true
        )

    val updateOnNavigateOCRResultScreen by rememberUpdatedState(onNavigateOCRResultScreen)

    // A successful purchase closes the choice dialog and opens the OCR result with the pending
    // text and image, if any are stored.
    val purchaseListener by rememberUpdatedState(
        object : PurchaseListener {
            override fun onProductPurchased(productId: String, transactionDetails: String?) {
                showDialogWatchAdOrPurchase = false
                arg?.let { (text, image) -> updateOnNavigateOCRResultScreen(text, image) }
            }

            override fun displayErrorMessage(message: String) {}

            override fun onUserCancelBilling() {
            }
        }
    )

    // Whatever result the subscription activity returns, the purchase listener is unregistered
    // once it closes.
    val startForResult =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            repository.unregisterPurchaseListener(purchaseListener)
        }

    // Recognized text opens the result screen directly for subscribers, otherwise asks to watch an ad or buy
    LaunchedEffect(Unit) {
        // Only Success emissions are handled here; Loading and Failure drive the dialogs through
        // the keyed effect further down.
        viewModel.recognizerTextState.filterIsInstance<RecognizerTextState.Success>().onEach {
            if (isPurchased) {
                updateOnNavigateOCRResultScreen(it.text, it.image)
            } else {
                arg = it.text to it.image
                showDialogWatchAdOrPurchase = true
            }
        }.launchIn(this)
    }

    // Blocking progress dialog while the view model reports loading.
    if (uiState.isLoading) {
        LoadingDialog(stringResource(R.string.text_loading))
    }

    // Both flags are derived again on every state change, so a null or Success state hides both
    // dialogs.
    LaunchedEffect(recognizerTextState) {
        showDialogLoadingOCR = recognizerTextState is RecognizerTextState.Loading
        showDialogFailureOCR = recognizerTextState is RecognizerTextState.Failure
    }

    // Dismissing the OCR failure dialog also leaves the edit screen through onDiscard, not just
    // the dialog.
    if (showDialogFailureOCR) {
        RecognizerFailedDialog(onDismissRequest = {
            showDialogFailureOCR = false
            onDiscard()
        })
    }
    if (showDialogLoadingOCR) {
        RecognizerOCRLoadingDialog(onDismissRequest = {
            showDialogLoadingOCR = false
        })
    }

    // System back never leaves the screen directly; it only opens the discard confirmation.
    BackHandler {
        showDiscardDialog = true
    }

    val bannerAdState = rememberAdState(AdUnitManager.Banner.EDIT)
    // BannerAdView receives this token, and assigning a new random value is how a fresh banner is
    // requested.
    var bannerToken by remember { mutableStateOf(UUID.randomUUID().toString()) }
    var isBannerLoaded by remember { mutableStateOf(false) }
    val onBannerLoaded: (Boolean) -> Unit = remember { { isBannerLoaded = it } }
    // Counts user interactions: page changes and the callbacks passed to the internal screen each
    // add one.
    var eventCounter by remember { mutableStateOf(0) }

    // Every pager page change counts as one interaction.
    LaunchedEffect(pagerState.currentPage) {
        eventCounter++
    }
    var jobLoadBanner by remember { mutableStateOf<Job?>(null) }

    // Every third user interaction requests a fresh banner
    LaunchedEffect(eventCounter) {
        // The zero check stops the first composition from reloading; counts 3, 6, 9 and so on each
        // swap the token, mark the banner unloaded and cancel any pending retry job.
        if (eventCounter != 0 && eventCounter % 3 == 0) {
            bannerToken = UUID.randomUUID().toString()
            Timber.d("bannerToken eventCounter:${bannerToken}")
            isBannerLoaded = false
            jobLoadBanner?.cancel()
            jobLoadBanner = null
        }
    }
    // Whenever the loaded flag changes, a job waits until the lifecycle is resumed and, if no
    // banner is loaded yet, adds an interaction, which pushes the counter toward the next multiple
    // of three. Disposing the effect cancels the job.
    DisposableEffect(isBannerLoaded) {
        jobLoadBanner = owner.lifecycleScope.launchWhenResumed {
            if (!isBannerLoaded) {
                eventCounter++
            }
        }
        onDispose {
            jobLoadBanner?.cancel()
        }
    }

    // Packed as a composable slot so the internal screen decides where the banner goes without
    // knowing about ad state.
    val contentBannerAdView = @Composable {
        BannerAdView(
            adState = bannerAdState,
            token = bannerToken,
            onLoaded = onBannerLoaded
        )
    }

    // ---- Composable content (pure logic outside) ----
    EditScreen(
        state = uiState,
        pagerState = pagerState,
        list = filterListFromPage,
        selectedToolState = selectedTool,
        onDiscard = {
            eventCounter++
            showDiscardDialog = true
        },
        onSave = {
            eventCounter++
            scope.launch {
                // The save finishes before navigation, and a project with no id skips the onSave
                // call.
                viewModel.saveProject()
                uiState.project?.id?.let { updatedOnSave(it) }
            }
        },
        onScanToText = {
            eventCounter++
            viewModel.scanToText()
        },
        onItemClick = { editItem ->
            eventCounter++
            when (editItem) {
                // Only ARRANGE, RETAKE and ROTATE get here, because the internal screen handles
                // DELETE, CROP and FILTER itself and forwards the rest.
                EditToolType.ARRANGE -> {
                    helper.trackClickArrangeEvent()
                    onArrangeClick()
                }

                EditToolType.RETAKE -> {
                    helper.trackClickRetakeEvent(uiState.scanMode.toProjectType())
                    // The retake camera gets the current page index so the result can replace that
                    // page.
                    onNavigateToCamera(CameraScanType.RETAKE, pagerState.currentPage, uiState.scanMode)
                }

                EditToolType.ROTATE -> {
                    helper.trackClickRotateEvent(uiState.scanMode.toProjectType())
                    // Rotation applies to the page under the current pager index.
                    viewModel.rotateClockwiseAt(pagerState.currentPage)
                }

                else -> Unit
            }
        },
        onDeletePage = {
            eventCounter++
            when (uiState.scanMode) {
                // Document projects delete the current page in a coroutine. Text-recognition mode
                // opens the retake camera instead, passing -1, the same index the add-page call
                // uses.
                ScanMode.DOCUMENTS -> coroutineScope.launch {
                    deleteCurrentPageAndScroll(pagerState, viewModel)
                }

                ScanMode.TO_TEXT -> onNavigateToCamera(CameraScanType.RETAKE, -1, uiState.scanMode)
            }
        },
        onAddMorePage = {
            eventCounter++
            helper.trackClickAddPageEvent()
            onNavigateToCamera(CameraScanType.ADD_PAGE, -1, uiState.scanMode)
        },
        onCropPointsUpdate = { pageId, newCropPoints ->
            viewModel.updateCropPoints(pageId, newCropPoints.map { it.toDomainOffset() })
        },
        onSelectFilter = { mode ->
            eventCounter++
            Analytics.track(
                "edit_scr_click_filter",
                "content" to (mode?.mapToTransformation()?.tag ?: "Origin")
            )
            viewModel.applyFilter(
                uiState.project?.pages?.getOrNull(pagerState.currentPage)?.id,
                mode
            )
        },
        onApplyFilterForAllPage = { enable, mode ->
            eventCounter++
            viewModel.toggleAllPage(enable, mode)
        },
        contentBannerAdView = contentBannerAdView,
        modifier = modifier
    )

    // Watching the ad calls the reward launcher and then opens the OCR result inside the same
    // lifecycle coroutine. Buying registers the purchase listener before the subscription activity
    // starts, so a purchase made there can still navigate.
    if (showDialogWatchAdOrPurchase) {
        WatchAdOrPurchaseDialog(watchAdClick = {
            showDialogWatchAdOrPurchase = false
            arg?.let { (text, image) ->
                owner.lifecycleScope.launch {
                    launcher.launch()
                    updateOnNavigateOCRResultScreen(text, image)
                }
            }
        }, purchaseClick = {
            repository.registerPurchaseListener(purchaseListener)
            val intent = Intent(context, SubscriptionActivity::class.java)
            startForResult.launch(intent)
            helper.trackViewSubsFromToText()
        }, onDismissRequest = { showDialogWatchAdOrPurchase = false })
    }

    // Shown while the view model reports saving; the save button is also disabled then.
    if (uiState.isSaving) {
        LoadingDialog(stringResource(R.string.text_saving_your_pdf))
    }
    // Cancel and outside dismiss only close the dialog; confirm calls onDiscard first and then
    // hides it.
    if (showDiscardDialog) {
        DsAlertDialog(
            stringResource(R.string.text_title_discard_dialog),
            stringResource(R.string.text_cancel).uppercase(),
            stringResource(R.string.text_discard).uppercase(),
            { showDiscardDialog = false },
            { showDiscardDialog = false },
            {
                onDiscard()
                showDiscardDialog = false
            },
            bodyDialog = EditScreenLambdas.lambdaComposableAlertDialog,
        )
    }
}

/**
 * Stateless layout: it takes all data and callbacks as parameters and resolves the transform use
 * case and crash reporter through Koin defaults, so tests or previews can pass their own.
 */
@Composable
internal fun EditScreen(
    state: EditUiState,
    pagerState: PagerState,
    list: List<Pair<FilterMode, InternalImage>>,
    selectedToolState: MutableState<EditToolType?>,
    onDiscard: () -> Unit,
    onSave: () -> Unit,
    onScanToText: () -> Unit,
    onItemClick: (EditToolType) -> Unit,
    onDeletePage: () -> Unit,
    onAddMorePage: () -> Unit,
    onCropPointsUpdate: (id: PdfPageId, List<Offset>) -> Unit,
    onSelectFilter: (FilterMode?) -> Unit,
    onApplyFilterForAllPage: (enable: Boolean, FilterMode?) -> Unit,
    contentBannerAdView: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    useCaseGetPDFPageTransformations: GetPdfPageTransformOutputUseCase = koinInjectGetPdfPageTransformOutputUseCase(),
    crashlyticsReporter: CrashlyticsReporter = koinInjectFirebaseCrashlyticsReporter()
) {
    val insets = LocalScreenWindowInsets.current
    val scope = rememberStableCoroutineScope()
    // Kept across configuration changes, so an open delete confirmation survives rotation.
    var showDeletePageDialog by rememberSaveable {
        mutableStateOf(false)
    }
    // Delegating to the caller's MutableState means writes here also update the parent's
    // selection.
    var selectedTool by selectedToolState

    // True only while CROP is the selected tool; it controls the crop-mode panel below.
    val cropEnabled by remember {
        derivedStateOf { selectedTool == EditToolType.CROP }
    }
    val remoteArrangeToolEnabled by rememberDsRemoteConfigEntry(DsRemoteConfigEntry.ARRANGE_ENABLED)
        .value.collectAsStateWithLifecycle()
    // Order is fixed: FILTER comes first only when the project has the filter feature, and ARRANGE
    // comes last only when remote config enables it. With both off the bar shows CROP, ROTATE,
    // RETAKE, DELETE.
    val tools by remember(remoteArrangeToolEnabled) {
        derivedStateOf {
            buildList {
                if (state.hasFeatureFilter) {
                    add(EditToolType.FILTER)
                }
                add(EditToolType.CROP)
                add(EditToolType.ROTATE)
                add(EditToolType.RETAKE)
                add(EditToolType.DELETE)
                if (remoteArrangeToolEnabled) {
                    add(EditToolType.ARRANGE)
                }
            }.toPersistentList()
        }
    }
    // Builds one crop state per project page; crop point edits flow back through
    // onCropPointsUpdate, and each page's painter comes from the produced image below.
    val compositeStates by rememberCompositeCropStates(state.project, onCropPointsUpdate) { page ->
        LaunchedEffect(page) {
            Timber.d("compositeStates page:${page.id}")
        }
        // Transformed preview of the page, recomputed when its source, filter, crop or the selected tool change
        val image by produceState(
            page.source,
            page.source,
            selectedTool,
            page.filter,
            page.cropPdfPage != null
        ) {
            try {
                // Any exception while building the display image is sent to the crash reporter
                // instead of ending composition, and the state keeps its earlier value, which
                // starts as page.source.
                loadDisplayImage(crashlyticsReporter, useCaseGetPDFPageTransformations, page, state, selectedToolState)
            } catch (e: Exception) {
                crashlyticsReporter.recordException(e)
            }
        }
        rememberAsyncInternalImagePainter(image)
    }
    // The composite state for the page now on screen, or null on the add slot.
    val currentState by remember(compositeStates, pagerState.currentPage) {
        derivedStateOf { compositeStates.getOrNull(pagerState.currentPage) }
    }
    val isPageToAdd by remember(pagerState.pageCount) {
        derivedStateOf {
            // True only on the last index when the add slot exists; for example, pageCount 4 with
            // adding enabled makes index 3 the add page, and most tools are hidden or disabled
            // there.
            state.isEnableAddPage && pagerState.currentPage == pagerState.pageCount - 1
        }
    }
    val currentPdfPage = currentState?.pdfPage
    val helper = LocalAnalyticsHelper.current

    Column(
        modifier = modifier
            .then(DsDefaultScreenModifier)
            .background(DsColor.Slate.S950)
            .windowInsetsPadding(insets.only(WindowInsetsSides.Vertical)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The project name is the title only in document mode; text mode shows an empty title and
        // uses Next instead of Save as the action label.
        EditToolBar(
            title = (if (state.scanMode == ScanMode.DOCUMENTS) state.project?.name else null).orEmpty(),
            ctaText = when (state.scanMode) {
                ScanMode.TO_TEXT -> stringResource(R.string.text_next)
                ScanMode.DOCUMENTS -> stringResource(R.string.text_save)
            },
            ctaEnabled = !state.isSaving,
            onNavigateUp = onDiscard,
            onSaveClick = {
                when (state.scanMode) {
                    ScanMode.TO_TEXT -> {
                        onScanToText()
                    }

                    ScanMode.DOCUMENTS -> {
                        // Each page reports its filter tag, and pages without a filter report
                        // "Origin", so save analytics get one tag per page in order.
                        val tags = state.project?.pages?.map {
                            it.filter?.tag ?: "Origin"
                        }.orEmpty()
                        helper.trackClickSaveEvent(tags)
                        onSave()
                    }
                }
            },
        )
        // The weight lets the page content take all the height left between the toolbar and the
        // bottom controls.
        ContentEdit(
            compositeStates,
            state.isEnableAddPage,
            selectedTool,
            pagerState,
            onAddMorePage,
            Modifier
                .weight(1f)
                .background(DsColor.Slate.S980)
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(DsColor.Slate.S980)
                .padding(bottom = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (state.isEnableAddPage) {
                // The page indicator shows only when the add slot exists, and it is told about the
                // extra slot so it can account for it.
                ChangePageRow(
                    pagerState,
                    Modifier.padding(horizontal = 20.dp),
                    hasFakePage = state.isEnableAddPage
                )
            }

            // Combines the crop selection with the add-slot check; both are derived states, so
            // this updates when either changes.
            val visible by remember(pagerState) {
                derivedStateOf { cropEnabled && !isPageToAdd }
            }

            if (state.scanMode == ScanMode.TO_TEXT) {
                Text(
                    text = stringResource(R.string.select_the_area_to_recognize),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .clip(RoundedCornerShape(100.dp))
                        .background(Color.White.copy(alpha = 0.3f))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = SourceSans3,
                )
            }

            // The crop-mode panel never shows in text mode. The inner visible check stops its
            // content from composing once visibility turns false.
            AnimatedVisibility(
                visible = visible && state.scanMode != ScanMode.TO_TEXT,
                enter = slideInVertically { it }, // from bottom
                exit = slideOutVertically { it } // to bottom
            ) {
                if (visible) {
                    // Auto crop can only be offered when the current page has a detected contour.
                    val autoCropEnabled by remember(currentPdfPage?.detectedContour) {
                        derivedStateOf { currentPdfPage?.detectedContour != null }
                    }
                    AutoCropPage(
                        currentState?.cropMode,
                        autoCropEnabled,
                        { cropMode ->
                            scope.launch { currentState?.updateCropMode { cropMode } }
                        },
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp)
                    )
                }
            }
        }

        // The filter panel needs FILTER selected and a real page; its all-pages switch is on
        // whenever the state holds a filter for all pages.
        AnimatedVisibility(
            visible = selectedTool == EditToolType.FILTER && !isPageToAdd,
            enter = slideInVertically { it }, // from bottom
            exit = slideOutVertically { it } // to bottom
        ) {
            if (selectedTool == EditToolType.FILTER && !isPageToAdd) {
                FilterCollection(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                        .padding(horizontal = 16.dp),
                    list,
                    FilterMode.getFromTransformation(currentPdfPage?.filter),
                    onSelectFilter,
                    state.filterForAllPage != null,
                    onApplyFilterForAllPage
                )
            }
        }

        // In document mode the delete tool needs more than one real page besides the add slot
        val deleteEnabled = when (state.scanMode) {
            ScanMode.TO_TEXT -> true
            // Example: 2 pages plus the add slot give 3, so delete is enabled; 1 page plus the
            // slot gives 2, so delete is disabled.
            ScanMode.DOCUMENTS -> pagerState.pageCount > 2
        }
        // CROP and FILTER toggle: tapping the selected one clears it to null, and picking one
        // replaces the other. DELETE only opens the confirmation, and every other tool goes to
        // onItemClick.
        EditToolBottomBar(
            tools,
            selectedTool,
            { tool ->
                when (tool) {
                    EditToolType.DELETE -> {
                        helper.trackClickDeleteEvent(state.scanMode.toProjectType())
                        showDeletePageDialog = true
                    }

                    EditToolType.CROP -> {
                        helper.trackClickCropEvent(state.scanMode.toProjectType())
                        selectedTool =
                            if (selectedTool != EditToolType.CROP) EditToolType.CROP
                            else null
                    }

                    EditToolType.FILTER -> {
                        selectedTool =
                            if (selectedTool != EditToolType.FILTER) EditToolType.FILTER
                            else null
                    }

                    else -> onItemClick(tool)
                }
            },
            Modifier.padding(vertical = 16.dp),
            deleteEnabled,
            isPageToAdd
        )
        // The banner slot sits at the very bottom, below the tool bar.
        contentBannerAdView()

        // The page is deleted only after confirmation; the dialog closes after onDeletePage has
        // been called.
        if (showDeletePageDialog) {
            DsAlertDialog(
                stringResource(R.string.text_delete_page),
                stringResource(R.string.text_cancel).uppercase(),
                stringResource(R.string.text_delete).uppercase(),
                { showDeletePageDialog = false },
                { showDeletePageDialog = false },
                {
                    onDeletePage()
                    showDeletePageDialog = false
                },
                bodyDialog = EditScreenLambdas.lambdaComposableDeleteDialog,
            )
        }
    }
}


@DsScreenPreview
@Composable
private fun EditScreenPreview() {
    DsTheme {
    }
}
