/*
 * Builds the screen shown after a scan is saved: a thumbnail of the first page, the project name
 * and folder, a toolbar, a bottom ad slot and a bottom sheet of file actions. The public
 * ResultScreen collects ResultUiState from a Koin-provided ResultViewModel. It turns each chosen
 * BottomSheetAction into a view-model call or a permission-gated save, then hands the result to a
 * navigation callback. Each action runs through launchWithLoading, which toggles a shared flag
 * that shows LoadingDialog. The internal ResultScreen holds only the sheet's visibility, and
 * ResultNativeAd picks one of three ad layouts from remote config by mediation source.
 */
package com.zenbenix.simplescan.scanpdf.ui.result

import android.net.Uri
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.elrino.core.ads.ui.native_.AdNativeMediation
import com.elrino.core.ads.ui.native_.NativeAdLayoutScope
import com.elrino.core.ads.ui.native_.PreviewNativeAdLayout
import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.ProjectId
import com.elrino.core.data.model.file
import com.core.remoteconfig.extension.remoteUi
import com.core.remoteconfig.params.RemoteValue
import com.zenbenix.simplescan.analytics.LocalAnalyticsHelper
import com.zenbenix.simplescan.analytics.TrackScreenViewEvent
import com.zenbenix.simplescan.analytics.trackClickHomeEvent
import com.zenbenix.simplescan.analytics.trackClickMoreActionEvent
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.data.model.androidUri
import com.zenbenix.simplescan.scanpdf.ui.ads.ResultNativeAdBigBottomCta
import com.zenbenix.simplescan.scanpdf.ui.ads.ResultNativeAdBigTopCta
import com.zenbenix.simplescan.scanpdf.ui.ads.ResultNativeAdSmallBottomCta
import com.zenbenix.simplescan.scanpdf.ui.component.LoadingDialog
import com.zenbenix.simplescan.scanpdf.ui.permission.rememberDsPermissionState
import com.zenbenix.simplescan.scanpdf.ui.result.analytics.reportResultBottomSheetAction
import com.zenbenix.simplescan.scanpdf.ui.result.component.MoreActionBottomSheet
import com.zenbenix.simplescan.scanpdf.ui.result.component.ToolBarResult
import com.zenbenix.simplescan.scanpdf.ui.result.model.BottomSheetAction
import com.zenbenix.simplescan.scanpdf.ui.result.model.ResultUiState
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import com.zenbenix.simplescan.scanpdf.utils.DsScreenPreview
import com.zenbenix.simplescan.scanpdf.utils.LocalScreenWindowInsets
import com.zenbenix.simplescan.scanpdf.utils.DsDefaultScreenModifier
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * The actions offered in the more-action sheet; the when in the public ResultScreen handles each
 * of these five and ignores any other BottomSheetAction.
 */
private val fileOperationsList = persistentListOf(
    BottomSheetAction.EXPORT_PDF,
    BottomSheetAction.SHARE_PDF,
    BottomSheetAction.SAVE_JPG,
    BottomSheetAction.SHARE_JPG,
    BottomSheetAction.PRINT
)

/**
 * Stateful entry point that wires the view model, permissions, analytics and loading dialog to the
 * stateless ResultScreen overload.
 */
@Composable
fun ResultScreen(
    onBackToHome: () -> Unit,
    onSharePdfFile: (String) -> Unit,
    onPrint: (path: String) -> Unit,
    onShareJpeg: (List<Uri>) -> Unit,
    onFileDetails: (projectId: ProjectId) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ResultViewModel = koinViewModel()
) {
    // Callbacks are wrapped with rememberUpdatedState so coroutines started earlier still call the
    // latest lambda passed by the caller after a recomposition.
    val updatedOnPrintPdf by rememberUpdatedState(onPrint)
    val updatedOnSharePdfFile by rememberUpdatedState(onSharePdfFile)
    val updatedOnShareJpeg by rememberUpdatedState(onShareJpeg)
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Shared by every launchWithLoading call; the dialog is drawn only while this is true.
    var showLoadingDialog by remember { mutableStateOf(false) }
    // Runs the block in the given scope while the loading dialog is shown.
    val launchWithLoading: CoroutineScope.(suspend () -> Unit) -> Unit by rememberUpdatedState(
        remember<CoroutineScope.(suspend () -> Unit) -> Unit> {
            { block ->
                launch {
                    // Raised at the start of the launched coroutine, not before launch, so the
                    // flag belongs to the coroutine that sets it back.
                    showLoadingDialog = true
                    try {
                        block()
                    } finally {
                        // Cleared in finally so the dialog closes even when the block throws or
                        // the coroutine is cancelled.
                        showLoadingDialog = false
                    }
                }
            }
        }
    )

    // Passed as a MutableState to the export and save helpers so they can change the dialog title;
    // LoadingDialog reads its current value on each recomposition.
    val titleLoading = remember { mutableStateOf(context.getString(R.string.text_saving_your_pdf)) }
    val analyticsHelper = LocalAnalyticsHelper.current

    // Logs the screen view under the fixed event name each time this screen enters composition.
    TrackScreenViewEvent("saved_scr_view")

    // System back goes home directly and, unlike the toolbar button, does not send
    // trackClickHomeEvent.
    BackHandler { onBackToHome() }

    // WRITE_EXTERNAL_STORAGE is only needed below API 29; on newer versions the save runs directly.
    val storagePermissionPath = "android.permission.WRITE_EXTERNAL_STORAGE"
    // True only below API 29, so the permission state asks for WRITE_EXTERNAL_STORAGE only on
    // those versions.
    val legacyStorageRequired = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q

    // The callback decides whether to save. On API 29 and above it saves whatever granted says;
    // below that it saves only when granted is true. For example, a denied request on API 28
    // leaves the PDF unsaved and shows no dialog.
    val guardedSavePdfProject = rememberDsPermissionState(
        storagePermissionPath,
        legacyStorageRequired,
    ) { granted, _ ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || granted)
            // Starts a second loading coroutine, separate from the one that launched the
            // permission request.
            scope.launchWithLoading { exportPdfProject(context, viewModel, titleLoading) }
    }
    // Same gate as the PDF export, but the granted path writes the project's pages to the gallery
    // as JPG.
    val guardedSaveJpgToGallery = rememberDsPermissionState(
        storagePermissionPath,
        legacyStorageRequired,
    ) { granted, _ ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || granted)
            scope.launchWithLoading { saveJpgToGallery(context, viewModel, titleLoading) }
    }

    // Feeds the stateless overload; a missing project shows an empty name.
    ResultScreen(
        nameFile = uiState.project?.name.orEmpty(),
        uiState = uiState,
        onBackToHome = {
            analyticsHelper.trackClickHomeEvent()
            onBackToHome()
        },
        onItemActionClick = { action: BottomSheetAction ->
            analyticsHelper.reportResultBottomSheetAction(action)
            scope.launchWithLoading {
                // Each branch runs inside launchWithLoading, so the dialog covers the suspend
                // calls to the view model.
                when (action) {
                    BottomSheetAction.EXPORT_PDF -> {
                        // Only requests the permission here; the actual export happens in the
                        // permission callback above.
                        guardedSavePdfProject.launchPermissionRequest()
                    }

                    BottomSheetAction.SHARE_PDF -> {
                        // getOrNull turns a failed Result into null, so on failure nothing is
                        // shared and no error is shown; the dialog still closes.
                        viewModel.getSharablePdfFile().getOrNull()?.let { resultUri ->
                            updatedOnSharePdfFile(resultUri.path)
                        }
                    }

                    BottomSheetAction.SAVE_JPG -> {
                        // The save itself runs in guardedSaveJpgToGallery's callback once the
                        // permission result arrives.
                        guardedSaveJpgToGallery.launchPermissionRequest()
                    }

                    BottomSheetAction.SHARE_JPG -> {
                        // The whole list of page Uris is handed to the caller in one call.
                        viewModel.getSharablePdfPages().getOrNull()?.let { resultUri ->
                            updatedOnShareJpeg(resultUri)
                        }
                    }

                    // Only the file path of the printable PDF reaches the caller, not the Uri
                    // itself.
                    BottomSheetAction.PRINT -> {
                        viewModel.getPrintablePdfFile().getOrNull()?.let { resultUri ->
                            updatedOnPrintPdf(resultUri.path)
                        }
                    }

                    else -> Unit
                }
            }

        },
        onFileDetails = {
            uiState.project?.let { onFileDetails(it.id) }
        },
        bottomNativeAdSlot = {},
        modifier = modifier
    )
    // Placed after the screen content so the dialog is composed on top of it.
    if (showLoadingDialog) LoadingDialog(titleLoading.value)
}

/**
 * Stateless layout: toolbar, content area and ad slot stacked in a column, with the action sheet
 * shown on demand.
 */
@Composable
internal fun ResultScreen(
    nameFile: String,
    uiState: ResultUiState,
    onBackToHome: () -> Unit,
    onItemActionClick: (BottomSheetAction) -> Unit,
    onFileDetails: () -> Unit,
    bottomNativeAdSlot: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    val windowInsets = LocalScreenWindowInsets.current
    // True when either remote value, Meta or Other, selects OPTION_1; this matches the big top-CTA
    // ad layout chosen in ResultNativeAd.
    val isOption1 = remoteUi.nativeResultUIMeta == RemoteValue.NativeResultUIMeta.OPTION_1 ||
            remoteUi.nativeResultUIOther == RemoteValue.NativeResultUIOther.OPTION_1
    // Saveable, so an open sheet stays open across configuration changes.
    val showMoreActionBottomSheet = rememberSaveable { mutableStateOf(false) }

    // Recomputed only when the pages list changes. A non-null pages list must hold at least one
    // entry, since first() throws on an empty list.
    val thumbnailPath = remember(uiState.project?.pages) {
        derivedStateOf { uiState.project?.pages?.first()?.source }
    }

    val analyticsHelper = LocalAnalyticsHelper.current

    Column(
        modifier
            .then(DsDefaultScreenModifier)
            .background(DsColor.Slate.S950)
    ) {

        ToolBarResult(
            onBackToHome = onBackToHome,
            onMoreActionClick = {
                analyticsHelper.trackClickMoreActionEvent()
                showMoreActionBottomSheet.value = true
            },
            modifier = Modifier.windowInsetsPadding(windowInsets)
        )

        // weight(1f) lets the content take all height left between the toolbar and the ad box.
        ResultContent(
            nameFile = nameFile,
            thumbnailPath = thumbnailPath.value,
            onThumbnailClick = onFileDetails,
            modifier = Modifier
                .weight(1f)
                .windowInsetsPadding(windowInsets)
        )

        // The OPTION_1 layout also applies the window insets and a 16dp bottom gap; the other
        // layouts get only the 24dp top gap.
        Box(
            modifier = if (isOption1) {
                Modifier
                    .windowInsetsPadding(windowInsets)
                    .padding(top = 24.dp, bottom = 16.dp)
            } else {
                Modifier.padding(top = 24.dp)
            }
        ) {
            bottomNativeAdSlot()
        }

    }

    // Clicking an item forwards it first and then hides the sheet, so the action starts even
    // though the sheet closes.
    if (showMoreActionBottomSheet.value) {
        MoreActionBottomSheet(
            project = uiState.project,
            onDismiss = {
                showMoreActionBottomSheet.value = false
            },
            onItemActionClick = { action ->
                onItemActionClick(action)
                showMoreActionBottomSheet.value = false
            },
            actionList = fileOperationsList.toImmutableList()
        )
    }
}

/**
 * Shows the clickable first-page thumbnail, the file name, and, when known, the folder that holds
 * the thumbnail file.
 */
@Composable
private fun ResultContent(
    nameFile: String,
    thumbnailPath: InternalImage?,
    onThumbnailClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(8.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The Coil request is rebuilt only when the context or the thumbnail changes, which avoids
        // a new request on each recomposition.
        val thumbnailRequest by remember(context, thumbnailPath) {
            derivedStateOf {
                ImageRequest.Builder(context)
                    .data(thumbnailPath?.androidUri)
                    .crossfade(true)
                    .build()
            }
        }
        // Drawn in place of the thumbnail when Coil fails to load it.
        val errorPainter = painterResource(id = R.drawable.error)

        // Clicking the image opens file details, which the caller skips when no project is loaded.
        AsyncImage(
            model = thumbnailRequest,
            contentDescription = "Thumbnail file",
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .clickable(onClick = onThumbnailClick),
            error = errorPainter,
        )

        Spacer(modifier = Modifier.size(16.dp))
        Text(
            text = nameFile,
            style = TextStyle(
                fontFamily = SourceSans3,
                color = DsColor.Pure.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Center,
                lineHeight = 16.8.sp
            )

        )
        Spacer(modifier = Modifier.size(8.dp))
        // The folder line appears only when the thumbnail has a file with a parent directory; long
        // paths are cut to two lines with an ellipsis.
        thumbnailPath?.file?.parent?.let {
            Text(
                text = it,
                style = TextStyle(
                    fontFamily = SourceSans3,
                    color = DsColor.Pure.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    textAlign = TextAlign.Center,
                    lineHeight = 18.sp
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }

}

/**
 * Chooses the ad layout by mediation: FACEBOOK reads the Meta config value and every other source
 * reads the Other value. OPTION_1, OPTION_2 and OPTION_3 map to big top CTA, small bottom CTA and
 * big bottom CTA, and any other value draws no ad.
 */
@Composable
internal fun NativeAdLayoutScope.ResultNativeAd(
    mediation: AdNativeMediation,
) {
    if (mediation == AdNativeMediation.FACEBOOK) {
        when (remoteUi.nativeResultUIMeta) {
            RemoteValue.NativeResultUIMeta.OPTION_1 -> ResultNativeAdBigTopCta()
            RemoteValue.NativeResultUIMeta.OPTION_2 -> ResultNativeAdSmallBottomCta()
            RemoteValue.NativeResultUIMeta.OPTION_3 -> ResultNativeAdBigBottomCta()
            else -> {}
        }
    } else {
        when (remoteUi.nativeResultUIOther) {
            RemoteValue.NativeResultUIOther.OPTION_1 -> ResultNativeAdBigTopCta()
            RemoteValue.NativeResultUIOther.OPTION_2 -> ResultNativeAdSmallBottomCta()
            RemoteValue.NativeResultUIOther.OPTION_3 -> ResultNativeAdBigBottomCta()
            else -> {}
        }
    }

}

/**
 * Renders all three ad layouts together in one preview frame for visual comparison.
 */
@Composable
private fun PreviewResultNativeAd() {
    PreviewNativeAdLayout {
        ResultNativeAdBigTopCta()
        ResultNativeAdSmallBottomCta()
        ResultNativeAdBigBottomCta()
    }
}

/**
 * Previews the stateful entry point with no-op callbacks; the view model still comes from
 * koinViewModel.
 */
@Composable
@DsScreenPreview
private fun ResultScreenPreview() {
    DsTheme {
        ResultScreen(
            onBackToHome = {},
            onSharePdfFile = {},
            onPrint = {},
            onShareJpeg = {},
            onFileDetails = {},
        )
    }
}
