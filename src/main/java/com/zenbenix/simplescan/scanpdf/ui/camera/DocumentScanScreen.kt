/*
 * Builds the camera scan screen. A stateful entry point connects the view model, camera
 * permission, gallery import results, analytics and a per-frame paper detector to a stateless
 * screen that lays out the toolbar, view finder, mode row and bottom controls. Each analysis frame
 * is turned into a bitmap, run through the contour use case and published as an InferResult, which
 * the mask overlay and the shutter's auto-capture handler both read. Captured images are drawn as
 * movable content: over the view finder while their capture is pending, then inside the
 * captured-images button once it succeeds. The screen gives the camera its own lifecycle owner,
 * which composition and resume effects move between CREATED, RESUMED, STARTED and DESTROYED.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera

import android.Manifest
import androidx.activity.compose.BackHandler
import androidx.camera.integration.view.compose.CameraControllerState
import androidx.camera.integration.view.compose.FlashMode
import androidx.camera.integration.view.compose.ImageAnalysisAnalyzerEffect
import androidx.camera.integration.view.compose.PreviewView
import androidx.camera.integration.view.compose.TakePictureState
import androidx.camera.integration.view.compose.rememberCameraControllerState
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.KeepScreenOnEffect
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.movableContentWithReceiverOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberStableCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.layoutId
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import arrow.core.Either
import coil.compose.AsyncImage
import com.ads.control.admob.AppOpenManager
import com.elrino.core.data.model.InternalImage
import com.elrino.core.scan.FindPaperSheetContoursRealtimeUseCase
import com.zenbenix.simplescan.analytics.LocalAnalyticsHelper
import com.zenbenix.simplescan.analytics.TrackScreenViewEvent
import com.zenbenix.simplescan.analytics.trackClickAutoCaptureEvent
import com.zenbenix.simplescan.analytics.trackPermissionCameraResultEvent
import com.zenbenix.simplescan.analytics.trackScanMultiEvent
import com.zenbenix.simplescan.analytics.trackScanSingleEvent
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.camera.component.AutoCaptureHandler
import com.zenbenix.simplescan.scanpdf.ui.camera.component.AutoCaptureTextToast
import com.zenbenix.simplescan.scanpdf.ui.camera.component.AutoCaptureTextToastState
import com.zenbenix.simplescan.scanpdf.ui.camera.component.CompositeCapturedImagesButton
import com.zenbenix.simplescan.scanpdf.ui.camera.component.DsAlertDialog
import com.zenbenix.simplescan.scanpdf.ui.camera.component.ImportImageButton
import com.zenbenix.simplescan.scanpdf.ui.camera.component.ImportImageResult
import com.zenbenix.simplescan.scanpdf.ui.camera.component.ScanModeRow
import com.zenbenix.simplescan.scanpdf.ui.camera.component.ScanToolbar
import com.zenbenix.simplescan.scanpdf.ui.camera.component.ScanToolbarState
import com.zenbenix.simplescan.scanpdf.ui.camera.component.ShutterButton
import com.zenbenix.simplescan.scanpdf.ui.camera.component.ShutterButtonState
import com.zenbenix.simplescan.scanpdf.ui.camera.component.rememberAutoCaptureTextToastState
import com.zenbenix.simplescan.scanpdf.ui.camera.component.rememberScanToolbarState
import com.zenbenix.simplescan.scanpdf.ui.camera.component.rememberShutterButtonState
import com.zenbenix.simplescan.scanpdf.ui.camera.model.CaptureMode
import com.zenbenix.simplescan.scanpdf.ui.camera.model.InferResult
import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanMode
import com.zenbenix.simplescan.scanpdf.ui.permission.rememberDsPermissionState
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.utils.CameraScanType
import com.zenbenix.simplescan.scanpdf.utils.DsScreenPreview
import com.zenbenix.simplescan.scanpdf.utils.LocalScreenWindowInsets
import com.zenbenix.simplescan.scanpdf.utils.DsDefaultScreenModifier
import com.zenbenix.simplescan.scanpdf.utils.rememberInsetsPaddingValues
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.OpenResultRecipient
import com.skydoves.orbital.Orbital
import com.skydoves.orbital.OrbitalScope
import com.skydoves.orbital.animateSharedElementTransition
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import timber.log.Timber
import java.util.Locale

/**
 * Stateful entry point. It collects uiState, picks the starting capture mode from the nav args,
 * requests camera permission and forwards everything to the stateless overload under its own
 * LocalLifecycleOwner. onImportImage receives the most images the picker may return: 1 in SINGLE
 * mode and Int.MAX_VALUE otherwise.
 */
@Composable
fun AnimatedVisibilityScope.DocumentScanScreen(
    onImportImage: (Int) -> Unit,
    onNavigateUp: () -> Unit,
    onBackToHome: () -> Unit,
    importResult: OpenResultRecipient<ImportImageResult>,
    onDone: (List<InternalImage>, CameraScanType, CaptureMode, scanMode: ScanMode) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: DocumentScanViewModel = koinViewModel(),
) {
    // Reports the screen view to analytics under a fixed event name.
    TrackScreenViewEvent("cam_scan_scr_view")

    // Collected outside the CompositionLocalProvider below, so collection follows the host
    // lifecycle rather than the camera's own one.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Scope for capture coroutines; onCaptureImage is its only user.
    val coroutineScope = rememberStableCoroutineScope()

    // Blocks a second picker launch. It is cleared when an import starts and set back when any
    // navigation result arrives, including a cancel. It is saveable, so it survives recreation
    // while the picker is open.
    var importEnabled by rememberSaveable { mutableStateOf(true) }

    // Own lifecycle for the camera, driven by this screen's resume and dispose events.
    val lifecycleOwner = remember {
        object : LifecycleOwner {
            /**
             * A new LifecycleRegistry starts at INITIALIZED; only the two effects below move it.
             */
            val registry = LifecycleRegistry(this)

            override val lifecycle: Lifecycle
                get() = registry
        }
    }
    // rememberUpdatedState holds the newest lambda, so the check reads the current importEnabled
    // and uiState.isLoading. App-resume handling is switched off before leaving for the picker and
    // switched back on in the result handler below.
    val updatedOnImportImage by rememberUpdatedState { index: Int ->
        val appOpenManager = AppOpenManager.getInstance()
        if (importEnabled && !uiState.isLoading) {
            appOpenManager.disableAppResume()
            onImportImage(index)
            importEnabled = false
        }
    }

    // Runs for every result from the import destination. Resume handling is restored and
    // importEnabled is reset whatever the outcome.
    importResult.onNavResult { result ->
        AppOpenManager.getInstance().enableAppResume()

        // Only a Value result carries images; a canceled pick just re-enables import.
        if (result !is NavResult.Canceled && result is NavResult.Value) {
            viewModel.importPhotoFromGallery(result.value.images)
        }
        importEnabled = true
    }

    // CREATED on entering composition and DESTROYED on leaving it, so the camera stays bound only
    // while this screen is composed. It runs first, so a host that is already resumed lifts it to
    // RESUMED at once in the effect below.
    DisposableEffect(lifecycleOwner) {
        lifecycleOwner.registry.currentState = Lifecycle.State.CREATED
        onDispose {
            lifecycleOwner.registry.currentState = Lifecycle.State.DESTROYED
        }
    }

    // On each host resume the camera lifecycle moves to RESUMED, and on pause it drops back to
    // STARTED. Compose disposes effects in reverse order, so on leaving composition this one sets
    // STARTED first and the effect above then sets DESTROYED.
    LifecycleResumeEffect(key1 = lifecycleOwner) {
        lifecycleOwner.registry.currentState = Lifecycle.State.RESUMED
        onPauseOrDispose {
            lifecycleOwner.registry.currentState = Lifecycle.State.STARTED
        }
    }

    // Written by the analyzer for each frame and read by the mask and AutoCaptureHandler. It stays
    // null until the first frame has been processed.
    val inferResult = remember { mutableStateOf<InferResult?>(null) }

    val cameraControllerState = rememberCameraControllerState()
    // Held as state. The analyzer lambda reads its current value on each frame.
    val cameraSensorRotationDegrees by cameraControllerState.cameraHardwareSensorRotationDegrees
    // Saveable, so an open discard prompt is restored after recreation.
    var showDiscardDialog by rememberSaveable { mutableStateOf(false) }

    // Chosen once from the nav args. ADD_PAGE starts in MULTIPLE, and each of the other three
    // types starts in SINGLE.
    val mode = remember {
        when (viewModel.navArgs.cameraScanType) {
            CameraScanType.RETAKE -> CaptureMode.SINGLE
            CameraScanType.ADD_PAGE -> CaptureMode.MULTIPLE
            CameraScanType.DEFAULT -> CaptureMode.SINGLE
            CameraScanType.RETAKE_TEXT -> CaptureMode.SINGLE
        }
    }

    // Auto capture starts off. The scan mode from uiState can force SINGLE capture inside this
    // helper.
    val scanToolbarState = rememberCompositeScanToolbarState(mode, cameraControllerState, false, uiState.scanMode)

    val helper = LocalAnalyticsHelper.current

    // Runs on first composition and on each capture mode change, so the starting mode is reported
    // too. Other capture modes send nothing.
    LaunchedEffect(scanToolbarState.captureMode) {
        when (scanToolbarState.captureMode) {
            CaptureMode.MULTIPLE -> {
                helper.trackScanMultiEvent()
            }

            CaptureMode.SINGLE -> {
                helper.trackScanSingleEvent()
            }

            else -> {}
        }
    }

    // Reports only when auto capture is switched on. Starting with it off, or turning it off,
    // sends nothing.
    LaunchedEffect(scanToolbarState.autoCaptureEnabled) {
        if (scanToolbarState.autoCaptureEnabled) {
            helper.trackClickAutoCaptureEvent()
        }
    }

    // The callback receives the grant result, and its second parameter is ignored.
    val cameraPermissionState = rememberDsPermissionState(Manifest.permission.CAMERA) { isGranted, _ ->
        helper.trackPermissionCameraResultEvent(isGranted)
        // Without camera permission the scanner cannot work, so leave it.
        if (!isGranted) {
            onBackToHome()
        }
    }

    // The Unit key makes this request run once per entry into composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        cameraPermissionState.launchPermissionRequest()
    }

    // The lambda reads no state while it is being built, so it is created once per onDone.
    // captureMode and uiState.scanMode are read only when it is called, which gives their latest
    // values.
    val updatedOnDone by remember(onDone) {
        derivedStateOf<(List<InternalImage>) -> Unit> {
            { images ->
                onDone(
                    images,
                    viewModel.navArgs.cameraScanType,
                    scanToolbarState.captureMode,
                    uiState.scanMode
                )
            }
        }
    }

    // Rebuilt for each new uiState, while captureMode is tracked by derivedStateOf. Example:
    // SINGLE mode, one image and not loading gives true; MULTIPLE with ten images gives false.
    val navigateDoneCriteria by remember(uiState) {
        derivedStateOf {
            uiState.capturedImages.isNotEmpty() && scanToolbarState.captureMode == CaptureMode.SINGLE && !uiState.isLoading
        }
    }

    // A DEFAULT scan leaves to home, and every other scan type navigates up one screen.
    val dismissScan by remember(onBackToHome, onNavigateUp) {
        derivedStateOf<() -> Unit> {
            {
                if (viewModel.navArgs.cameraScanType == CameraScanType.DEFAULT) {
                    onBackToHome()
                } else {
                    onNavigateUp()
                }
            }
        }
    }

    // Leaves at once when nothing was captured. Otherwise it asks first through the discard
    // dialog.
    val updatedOnNavigateUp by rememberUpdatedState {
        if (uiState.capturedImages.isEmpty()) {
            dismissScan()
        } else {
            showDiscardDialog = true
        }
    }

    // Fires when the criteria become true. In SINGLE mode the first image therefore ends the
    // screen without a tap on done. It does not fire again while the criteria stay true.
    LaunchedEffect(navigateDoneCriteria) {
        if (navigateDoneCriteria) {
            updatedOnDone(uiState.capturedImages)
        }
    }

    // Back is intercepted only while images exist. With none, it falls through to the next handler
    // and the screen leaves without a prompt.
    BackHandler(uiState.capturedImages.isNotEmpty()) {
        updatedOnNavigateUp()
    }
    // Detector that the analyzer below calls on every frame.
    val documentSegmentationUseCase = koinInject<FindPaperSheetContoursRealtimeUseCase>()
    // Called for each analysis frame together with that frame's rotation. A failed detection still
    // writes a result with no corners, no mask and a Size.Zero output, instead of keeping the
    // previous frame's corners.
    cameraControllerState.ImageAnalysisAnalyzerEffect { image, rotationDegrees ->
        val inputBitmap = image.toBitmap()
        // Built from the frame's own pixel width and height, not from the on-screen preview size.
        val viewSize = Size(image.width.toFloat(), image.height.toFloat())
        // The detector gets the sensor rotation, while InferResult also keeps the frame's
        // rotationDegrees separately.
        when (val result = documentSegmentationUseCase(inputBitmap, cameraSensorRotationDegrees, false)) {
            is Either.Right -> {
                val inferOutput = result.value
                // Destructured only for the debug log; the fourth component is unused.
                val (corners, inferTime, findContoursTime, _) = inferOutput
                Timber.d("inferTime: $inferTime, findContoursTime: $findContoursTime, $corners")
                // Stores corners, debug mask, frame size, sensor rotation, the model output size
                // converted to a Compose Size, and the frame rotation.
                inferResult.value =
                    InferResult(
                        inferOutput.corners,
                        inferOutput.debugMask,
                        viewSize,
                        cameraSensorRotationDegrees,
                        inferOutput.outputSize.toComposeSize(),
                        rotationDegrees,
                    )
            }
            is Either.Left -> {
                val error = result.value
                Timber.e(error, "ImageAnalysisAnalyzerEffect")
                inferResult.value = InferResult(
                    null,
                    null,
                    viewSize,
                    cameraSensorRotationDegrees,
                    Size.Zero,
                    rotationDegrees,
                )
            }
        }
    }

    // The first two callbacks only close the dialog. The third leaves through dismissScan and then
    // closes it.
    if (showDiscardDialog) {
        DsAlertDialog(
            stringResource(R.string.text_title_discard_dialog),
            stringResource(R.string.text_cancel).uppercase(Locale.ROOT),
            stringResource(R.string.text_discard).uppercase(Locale.ROOT),
            {
                showDiscardDialog = false
            },
            { showDiscardDialog = false },
            {
                dismissScan()
                showDiscardDialog = false
            },
            bodyDialog = ComposableSingletons.lambda1,
        )
    }

    // Code below that reads LocalLifecycleOwner gets the screen's own owner, whose states are set
    // by the effects above. isLoading also counts an open discard dialog and a pending permission
    // request.
    CompositionLocalProvider(LocalLifecycleOwner provides lifecycleOwner) {
        DocumentScanScreen(
            scanToolbarState = scanToolbarState,
            inferResult = inferResult,
            deferredCapturedImage = uiState.deferredCapturedImage,
            capturedImages = uiState.capturedImages,
            cameraControllerState = cameraControllerState,
            scanMode = uiState.scanMode,
            onImportImage = {
                updatedOnImportImage(if (scanToolbarState.captureMode == CaptureMode.SINGLE) 1 else Int.MAX_VALUE)
            },
            onDone = {
                updatedOnDone(uiState.capturedImages)
            },
            onNavigateUp = updatedOnNavigateUp,
            onCaptureImage = {
                coroutineScope.launch {
                    // captureImage is an extension on CameraControllerState declared inside the
                    // view model, so with(viewModel) makes it callable here.
                    with(viewModel) { cameraControllerState.captureImage() }
                }
            },
            onChangeScanMode = { scanMode ->
                viewModel.updateScanMode(scanMode)
            },
            cameraScanType = viewModel.navArgs.cameraScanType,
            isLoading = uiState.isLoading || showDiscardDialog || cameraPermissionState.requesting,
            modifier = modifier,
        )
    }
}

/**
 * Wraps the toolbar state so that TO_TEXT scan mode forces SINGLE capture with auto capture off.
 * It also keeps the flash mode the same in the toolbar and the camera controller, in both
 * directions.
 */
@Composable
private fun rememberCompositeScanToolbarState(
    mode: CaptureMode,
    cameraControllerState: CameraControllerState,
    autoCaptureEnabled: Boolean,
    scanMode: ScanMode,
): ScanToolbarState {
    // The starting flash mode comes from the camera controller.
    val scanToolbarState = rememberScanToolbarState(mode, cameraControllerState.flashMode, autoCaptureEnabled)

    // Reruns on each scanMode change. Switching away from TO_TEXT does not restore the earlier
    // capture mode or auto-capture setting.
    LaunchedEffect(scanMode) {
        if (scanMode == ScanMode.TO_TEXT) {
            scanToolbarState.captureMode = CaptureMode.SINGLE
            scanToolbarState.autoCaptureEnabled = false
        }
    }

    // Runs once per toolbar state instance and pushes the toolbar's flash mode into the camera.
    LaunchedEffect(scanToolbarState) {
        cameraControllerState.flashMode = scanToolbarState.flashMode
    }

    // After every applied recomposition, copies the camera's flash mode back into the toolbar, so
    // changes made on the controller, such as the toolbar's cycle button, appear in the toolbar.
    SideEffect {
        scanToolbarState.flashMode = cameraControllerState.flashMode
    }

    return scanToolbarState
}

/**
 * Stateless body, also used by the preview. It runs inside one Orbital scope, so a captured
 * image's content can animate as a shared element between the view finder and the captured-images
 * button.
 */
@Composable
internal fun AnimatedVisibilityScope.DocumentScanScreen(
    scanToolbarState: ScanToolbarState,
    inferResult: State<InferResult?>,
    deferredCapturedImage: PersistentMap<InternalImage, StateFlow<TakePictureState>>,
    capturedImages: PersistentList<InternalImage>,
    cameraControllerState: CameraControllerState,
    scanMode: ScanMode,
    onImportImage: () -> Unit,
    onDone: () -> Unit,
    onNavigateUp: () -> Unit,
    onCaptureImage: () -> Unit,
    onChangeScanMode: (ScanMode) -> Unit,
    cameraScanType: CameraScanType,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    // Vertical sides of these insets pad the whole column; horizontal sides are applied only to
    // overlays inside the view finder.
    val screenWindowInsets = LocalScreenWindowInsets.current
    // The toast is allowed only while nothing is loading and the scan mode is DOCUMENTS.
    val autoCaptureTextToastState = rememberAutoCaptureTextToastState(
        !isLoading && scanMode == ScanMode.DOCUMENTS,
        scanToolbarState.autoCaptureEnabled,
        AutoCaptureToastPredicate,
    )
    // Property delegate: reading or writing flashMode reads or writes
    // cameraControllerState.flashMode directly.
    var flashMode by cameraControllerState::flashMode

    // Capture is allowed when not loading and either auto capture is off or its toast is hidden.
    // Example: auto on with the toast visible gives false; auto off gives true whatever the toast
    // shows.
    val captureEnabled by remember(autoCaptureTextToastState.visible, isLoading, scanToolbarState.autoCaptureEnabled) {
        derivedStateOf {
            !isLoading && (scanToolbarState.autoCaptureEnabled && !autoCaptureTextToastState.visible || !scanToolbarState.autoCaptureEnabled)
        }
    }

    // Every shutter press captures an image and also hides the toast.
    val shutterButtonState = rememberShutterButtonState(
        scanToolbarState.autoCaptureEnabled,
        captureEnabled,
        {
            onCaptureImage()
            autoCaptureTextToastState.hide()
        }
    )
    // Feeds the per-frame inferResult into the shutter state.
    shutterButtonState.AutoCaptureHandler(inferResult)
    KeepScreenOnEffect()

    Orbital {
        // The preview is not padded sideways, because horizontal insets go only to the overlays.
        Column(
            modifier = modifier
                .then(DsDefaultScreenModifier)
                .background(DsColor.Slate.S950)
                .windowInsetsPadding(screenWindowInsets.only(WindowInsetsSides.Vertical))
        ) {
            // True only while the list is empty; the toolbar receives it as its capture-mode flag.
            val captureModeEnabled by remember(capturedImages) {
                derivedStateOf { capturedImages.isEmpty() }
            }
            // Damping ratio 1 is critical damping, so shared-element moves settle without
            // overshoot.
            val movementSpec = SpringSpec<IntOffset>(dampingRatio = 1f, stiffness = 200f)
            val transformSpec = SpringSpec<IntSize>(dampingRatio = 1f, stiffness = 200f)

            // Each captured image gets movable content, shown over the view finder until it is captured.
            val capturedImageContents = capturedImages.map { image ->
                val takePictureStateFlow = remember(image, deferredCapturedImage) {
                    // An image without an entry (imported from the gallery, or restored after
                    // recreation) counts as saved.
                    derivedStateOf(TakePictureStateLookup(deferredCapturedImage, image.value))
                }
                // Collects the TakePictureState flow that the derived lookup currently returns for
                // this image.
                val takePictureState by takePictureStateFlow.value.collectAsStateWithLifecycle()
                // Keyed on the image only, so one movable content instance moves between the view
                // finder and the button, keeping AsyncImage state while Orbital animates the move.
                val content = remember(image) {
                    movableContentWithReceiverOf<OrbitalScope> {
                        AsyncImage(
                            model = image,
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier
                                .animateSharedElementTransition(this, movementSpec, transformSpec)
                                .fillMaxSize()
                        )
                    }
                }
                // True only for Success; every other state keeps the image over the view finder.
                val isCaptured = remember(takePictureState) {
                    derivedStateOf { takePictureState is TakePictureState.Success }
                }
                isCaptured to content
            }.toPersistentList()

            // The toolbar is disabled while loading.
            ScanToolbar(
                scanToolbarState,
                captureModeEnabled,
                {
                    // Cycles the FlashMode entries in declaration order and wraps back to the
                    // first. Example: with three entries, ordinal 2 gives (2 + 1) % 3 = 0.
                    val flashModes = FlashMode.entries
                    flashMode = flashModes[(flashMode.ordinal + 1) % flashModes.size]
                },
                onNavigateUp,
                enabled = !isLoading,
                cameraScanType = cameraScanType,
                scanMode = scanMode,
            )

            // weight(1f) gives the view finder all height left after the toolbar, mode row and
            // bottom controls.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                DocumentScanViewFinder(
                    inferResult = inferResult,
                    shutterButtonState = shutterButtonState,
                    cameraControllerState = cameraControllerState,
                    autoCaptureTextToastState = autoCaptureTextToastState,
                    autoCaptureEnabled = scanToolbarState.autoCaptureEnabled,
                    scanMode = scanMode,
                    modifier = Modifier.matchParentSize(),
                    onClick = {
                        autoCaptureTextToastState.hide()
                    },
                    screenWindowInsets = screenWindowInsets,
                )

                // Pending images are drawn here over the view finder. isCaptured sends each
                // content to exactly one of the two loops, so no content is placed twice.
                for ((isCaptured, content) in capturedImageContents) {
                    if (!isCaptured.value) {
                        content(this@Orbital)
                    }
                }
            }

            // The mode row appears only for DEFAULT scans; other types keep the scan mode already
            // in state.
            if (cameraScanType == CameraScanType.DEFAULT) {
                ScanModeRow(scanMode, onChangeScanMode)
            }

            // Import button on the start, shutter in the center, captured images on the end.
            Layout(
                content = {
                    ImportImageButton(onImportImage, Modifier.layoutId("ImportButton"))
                    ShutterButton(shutterButtonState, Modifier.layoutId("ShutterButton"))
                    CompositeCapturedImagesButton(
                        capturedImages,
                        scanToolbarState,
                        !isLoading,
                        onDone,
                        Modifier.layoutId("CapturedImages"),
                    ) { _ ->
                        for ((isCaptured, content) in capturedImageContents) {
                            // Same split as above: only successfully captured images are drawn
                            // inside the button.
                            if (isCaptured.value) {
                                content(this@Orbital)
                            }
                        }
                    }
                },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(PaddingValues(top = 32.dp, bottom = 22.dp)),
            ) { measurables, constraints ->
                val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
                // Each child is looked up by layoutId, and first throws if one is missing, so
                // these ids must match the modifiers above.
                val importButton = measurables.first { it.layoutId == "ImportButton" }.measure(looseConstraints)
                val shutterButton = measurables.first { it.layoutId == "ShutterButton" }.measure(looseConstraints)
                val capturedImagesButton = measurables.first { it.layoutId == "CapturedImages" }.measure(looseConstraints)
                // The row spans the full maximum width and is as tall as its tallest child; each
                // child is centered vertically.
                val width = constraints.maxWidth
                val height = maxOf(importButton.height, shutterButton.height, capturedImagesButton.height)
                layout(width, height) {
                    // The shutter is centered, and the remaining width is split into two equal
                    // side slots. Example: width 400 and a shutter 80 wide give slots of 160.
                    val sideSlotWidth = (width - shutterButton.width) / 2
                    shutterButton.placeRelative(sideSlotWidth, (height - shutterButton.height) / 2)
                    // Centered in the start slot. With the numbers above, a button 48 wide sits at
                    // x = (160 - 48) / 2 = 56.
                    importButton.placeRelative(
                        (sideSlotWidth - importButton.width) / 2,
                        (height - importButton.height) / 2
                    )
                    // Centered in the end slot, which starts at width - sideSlotWidth. A button 56
                    // wide sits at 240 + (160 - 56) / 2 = 292. placeRelative mirrors all three
                    // positions in right-to-left layouts.
                    capturedImagesButton.placeRelative(
                        width - sideSlotWidth + (sideSlotWidth - capturedImagesButton.width) / 2,
                        (height - capturedImagesButton.height) / 2
                    )
                }
            }
        }
    }
}

/**
 * Camera preview with overlays stacked in order: the detection mask in DOCUMENTS mode, two
 * centered status overlays, the auto-capture toast and a full-size tap target on top.
 */
@Composable
private fun AnimatedVisibilityScope.DocumentScanViewFinder(
    inferResult: State<InferResult?>,
    shutterButtonState: ShutterButtonState,
    cameraControllerState: CameraControllerState,
    autoCaptureTextToastState: AutoCaptureTextToastState,
    autoCaptureEnabled: Boolean,
    scanMode: ScanMode,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    screenWindowInsets: WindowInsets = LocalScreenWindowInsets.current,
    contentScale: ContentScale = ContentScale.Crop,
) {
    val inspectionMode = LocalInspectionMode.current
    val paddingValues = rememberInsetsPaddingValues(screenWindowInsets.only(WindowInsetsSides.Horizontal))

    // True while auto capture is on, has made some progress and its toast is hidden. Progress and
    // the switch are keys, and toast visibility is tracked by derivedStateOf.
    val isAutoCapturing by remember(shutterButtonState.autoCaptureProgress, autoCaptureEnabled) {
        derivedStateOf {
            shutterButtonState.autoCaptureProgress > 0f && autoCaptureEnabled && !autoCaptureTextToastState.visible
        }
    }

    // && binds before ||, so this is true either in inspection mode or when auto capture is on,
    // not yet counting down and the toast is hidden. Keying on the latest corners rebuilds it for
    // each new detection.
    val isLookingForDocumentToastVisible by remember(inferResult.value?.corners, autoCaptureEnabled) {
        derivedStateOf {
            !isAutoCapturing && autoCaptureEnabled && !autoCaptureTextToastState.visible || inspectionMode
        }
    }

    Box(
        modifier = modifier
    ) {
        // Drawn first, so every later child sits above the preview.
        PreviewView(contentScale, Modifier.matchParentSize(), cameraControllerState)

        // The mask hides while the toast is visible, except in inspection mode, and only appears
        // in DOCUMENTS mode.
        AnimatedVisibility(
            visible = (!autoCaptureTextToastState.visible || inspectionMode) && scanMode == ScanMode.DOCUMENTS,
            modifier = Modifier.matchParentSize(),
        ) {
            DocumentScanMask(
                inferResult,
                contentScale,
                Modifier.matchParentSize(),
            )
        }

        // Centers the status overlays inside the horizontal insets; consumeWindowInsets keeps
        // their content from padding for the same insets again.
        val viewFinderModifier = Modifier
            .align(Alignment.Center)
            .padding(paddingValues)
            .consumeWindowInsets(paddingValues)
        // Outside inspection mode this overlay needs isAutoCapturing false and the next one needs
        // it true, so the two never show together.
        AnimatedVisibility(
            visible = isLookingForDocumentToastVisible,
            modifier = viewFinderModifier,
            enter = fadeIn(),
            exit = fadeOut(),
            content = ComposableSingletons.lambda2,
        )

        AnimatedVisibility(
            visible = isAutoCapturing,
            modifier = viewFinderModifier,
            enter = fadeIn(),
            exit = fadeOut(),
            content = ComposableSingletons.lambda3,
        )

        // Pinned to the top center below a 30.dp gap, inside the horizontal insets.
        AutoCaptureTextToast(
            autoCaptureTextToastState,
            Modifier
                .align(Alignment.TopCenter)
                .padding(top = 30.dp)
                .windowInsetsPadding(
                    screenWindowInsets.only(WindowInsetsSides.Horizontal)
                )
        )

        // Tapping anywhere dismisses the auto capture toast while it is visible.
        Spacer(
            Modifier
                .matchParentSize()
                .clickable(
                    enabled = autoCaptureTextToastState.visible,
                    onClick = onClick,
                )
        )
    }
}

/**
 * Preview with no images, no detection result and DOCUMENTS mode. AnimatedVisibility supplies the
 * AnimatedVisibilityScope receiver that the screen requires.
 */
@DsScreenPreview
@Composable
private fun ScanScreenPreview() {
    DsTheme {
        AnimatedVisibility(visible = true) {
            val cameraControllerState = rememberCameraControllerState()
            DocumentScanScreen(
                scanToolbarState = rememberCompositeScanToolbarState(
                    CaptureMode.SINGLE,
                    cameraControllerState,
                    false,
                    ScanMode.DOCUMENTS
                ),
                inferResult = remember { mutableStateOf<InferResult?>(null) },
                deferredCapturedImage = persistentMapOf(),
                capturedImages = persistentListOf(),
                cameraControllerState = cameraControllerState,
                scanMode = ScanMode.DOCUMENTS,
                onImportImage = {},
                onDone = {},
                onNavigateUp = {},
                onCaptureImage = {},
                onChangeScanMode = {},
                cameraScanType = CameraScanType.DEFAULT,
                isLoading = false,
            )
        }
    }
}
