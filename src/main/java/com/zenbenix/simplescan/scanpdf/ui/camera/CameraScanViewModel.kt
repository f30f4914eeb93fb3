/*
 * Drives the camera scan screen: it holds the scan mode, camera options and captured images in
 * state flows, and turns each capture or gallery import into a list of images. It then either
 * creates a new PDF project and emits its id for the edit screen, or, when opened for a result,
 * emits the images back, replacing one page first when retaking. Photo-enhance and palmistry
 * captures emit a single image instead. Long steps run inside withLoading, and clearCaptures
 * empties the list between sessions.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import com.zenbenix.simplescan.scanpdf.ui.camera.util.copyTo
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.ImageProxy
import androidx.camera.integration.view.compose.FlashMode
import androidx.camera.integration.view.compose.TakePictureState
import androidx.camera.view.CameraController
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.tracing.Trace
import androidx.work.WorkManager
import androidx.work.await
import arrow.atomic.AtomicBoolean
import arrow.atomic.update
import arrow.core.getOrElse
import com.elrino.core.ads.data.SubscriptionRepository
import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.ProjectId
import com.elrino.core.data.model.ProjectType
import com.elrino.core.data.model.ScanUiMode
import com.elrino.core.data.model.ScanUiMode.Document
import com.elrino.core.data.model.ScanUiMode.DocumentMode
import com.elrino.core.data.model.ScanUiMode.IdCard
import com.elrino.core.data.model.ScanUiMode.OCR
import com.elrino.core.data.model.ScanUiMode.Palmistry
import com.elrino.core.data.model.ScanUiMode.PhotoEnhance
import com.elrino.core.data.repo.PdfProjectRepository
import com.elrino.core.data.repo.PhotoRepository
import com.elrino.core.data.repo.WritePdfPageRepository
import com.elrino.core.processing.image.model.FilterTransformation
import com.elrino.core.util.CrashlyticsReporter
import com.core.remoteconfig.extension.remoteAds
import com.zenbenix.simplescan.scanpdf.data.model.LibraryImage
import com.zenbenix.simplescan.scanpdf.data.prefs.AppPreference
import com.zenbenix.simplescan.scanpdf.data.prefs.AppSharePrefs
import com.zenbenix.simplescan.scanpdf.data.repo.ProjectManagerFileRepository
import com.zenbenix.simplescan.scanpdf.ui.camera.model.CameraResultType
import com.zenbenix.simplescan.scanpdf.ui.camera.model.CameraScanArg
import com.zenbenix.simplescan.scanpdf.ui.camera.model.CaptureMode
import com.zenbenix.simplescan.scanpdf.ui.camera.model.InferResult
import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanModeBadges
import com.zenbenix.simplescan.scanpdf.ui.camera.model.ShutterButtonState
import com.zenbenix.simplescan.scanpdf.utils.CanShowPopupEnhance
import com.zenbenix.simplescan.scanpdf.utils.trace
import com.zenbenix.simplescan.scanpdf.worker.PreparePreviewScanWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.todayIn
import org.koin.android.annotation.KoinViewModel
import timber.log.Timber
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.TimeSource

@KoinViewModel
class CameraScanViewModel(
    private val scanDocumentRepository: ProjectManagerFileRepository,
    private val contentResolver: ContentResolver,
    private val crashlyticsReporter: CrashlyticsReporter,
    private val appPreference: AppPreference,
    private val pdfProjectRepository: PdfProjectRepository,
    private val pdfPageRepository: WritePdfPageRepository,
    private val cameraScanArg: CameraScanArg,
    private val subscriptionRepo: SubscriptionRepository,
    private val workManager: WorkManager,
    private val photoRepository: PhotoRepository,
    private val appSharePrefs: AppSharePrefs
) : ViewModel() {

    // UI State flows
    private val _uiState =
        MutableStateFlow(
            DocumentScanUiState(
                scanMode = cameraScanArg.scanMode,
                forResult = cameraScanArg.isForResult
            )
        )
    /**
     * Screen state seeded from the launch argument: the starting scan mode, and whether captures
     * go back to the caller instead of into a new project.
     */
    val uiState: StateFlow<DocumentScanUiState> = _uiState.asStateFlow()

    /**
     * Camera options: the capture mode comes from the argument, while flash and auto-capture are
     * changed by toggleFlash and the toggle methods.
     */
    private val _cameraState =
        MutableStateFlow(CameraUiState(captureMode = cameraScanArg.captureMode))
    val cameraState: StateFlow<CameraUiState> = _cameraState.asStateFlow()

    /**
     * Latest result pushed in by updateInferResult; it is null until the first one arrives.
     */
    private val _inferResult = MutableStateFlow<InferResult?>(null)
    val inferResult: StateFlow<InferResult?> = _inferResult.asStateFlow()

    /**
     * Shutter state whose progress setAutoCaptureProgress replaces on each call.
     */
    private val _shutterButtonState = MutableStateFlow(ShutterButtonState())
    val shutterButtonState: StateFlow<ShutterButtonState> = _shutterButtonState.asStateFlow()

    /**
     * Starts null and resetTakePictureState sets it back to null.
     */
    private val _takePictureState = MutableStateFlow<TakePictureState?>(null)
    val takePictureState = _takePictureState.asStateFlow()

    /**
     * One-shot navigation events. These shared flows have no replay, so a value emitted while
     * nothing collects is not delivered to a later collector.
     */
    private val _eventNavigateToEditScreen = MutableSharedFlow<ProjectId>()
    val eventNavigateToEditScreen = _eventNavigateToEditScreen.asSharedFlow()

    private val _eventNavigateToPhotoEnhanceScreen = MutableSharedFlow<InternalImage>()
    val eventNavigateToPhotoEnhanceScreen = _eventNavigateToPhotoEnhanceScreen.asSharedFlow()

    private val _eventNavigateToPalmistryScreen = MutableSharedFlow<InternalImage>()
    val eventNavigateToPalmistryScreen = _eventNavigateToPalmistryScreen.asSharedFlow()

    /**
     * Carries the captured images back to the caller when the screen runs for a result; see
     * updateNavigateResult.
     */
    private val _eventResultForEditScreen = MutableSharedFlow<List<InternalImage>>()
    val eventResultForEditScreen = _eventResultForEditScreen.asSharedFlow()

    /**
     * Public mutable shared flows. init seeds them from preferences and the update methods
     * re-emit, and a collector that subscribes later still receives the latest value.
     */
    val needShowGuideCard = MutableSharedFlow<Boolean>(replay = 1)
    val needShowGuideDocument = MutableSharedFlow<Boolean>(replay = 1)

    /**
     * Taken directly from the subscription repository; nothing here writes it.
     */
    val isPurchasedState = subscriptionRepo.isSubscribed()

    val enableDetachToastFlow = appPreference.needShowGuideEnableDetect
    val disableDetachToastFlow = appPreference.needShowGuideDisableDetect

    private val activeWithLoading = AtomicInteger(0)

    /**
     * Per-session flag for the save interstitial. It stays true until updateCanShowInterSave
     * overwrites it and is read by canShowInterSaveInSession.
     */
    private val canShowInterSave = AtomicBoolean(true)

    /**
     * Lazy id used only by dismissCaptureSession. The repository is asked for it only when that
     * method awaits it, and clearCaptures swaps in a fresh one.
     */
    private var projectIdDeferred = newProjectId()

    /**
     * Runs once per ViewModel: it publishes both guide flags and counts one camera view.
     */
    init {
        viewModelScope.launch {
            // first() takes the current preference value once, so later preference changes reach
            // these flows only through the update methods.
            needShowGuideCard.emit(appPreference.needShowGuideScanId.first())
            needShowGuideDocument.emit(appPreference.needShowGuideDocument.first())
            appSharePrefs.increaseNumberOfViewCamera()
        }
    }

    fun finishGuideScan() {
        viewModelScope.launch {
            appPreference.finishShowGuideScan()
        }
    }

    fun finishGuideDocument() {
        viewModelScope.launch {
            appPreference.finishShowGuideDocument()
        }
    }

    fun finishGuideEnableDetect() {
        viewModelScope.launch {
            appPreference.finishShowGuideEnableDetect()
        }
    }

    fun finishGuideDisableDetect() {
        viewModelScope.launch {
            appPreference.finishShowGuideDisableDetect()
        }
    }

    fun updateNeedShowGuideCard(needShow: Boolean) {
        viewModelScope.launch {
            needShowGuideCard.emit(needShow)
        }
    }

    fun updateNeedShowGuideDocument(needShow: Boolean) {
        viewModelScope.launch {
            needShowGuideDocument.emit(needShow)
        }
    }

    /**
     * The progress is copied as given, with no clamping to any range.
     */
    fun setAutoCaptureProgress(progress: Float) {
        _shutterButtonState.update {
            it.copy(progress = progress)
        }
    }

    fun resetTakePictureState() {
        viewModelScope.launch {
            _takePictureState.emit(null)
        }
    }

    fun updateInferResult(inferResult: InferResult) {
        _inferResult.update { inferResult }
    }

    /**
     * Flips auto-capture; the overload below sets it outright.
     */
    fun toggleAutoCaptureMode() {
        _cameraState.update {
            it.copy(autoCaptureEnable = !it.autoCaptureEnable)
        }
    }

    fun toggleAutoCaptureMode(autoCaptureEnable: Boolean) {
        _cameraState.update {
            it.copy(autoCaptureEnable = autoCaptureEnable)
        }
    }

    /**
     * Cycles ON to OFF to AUTO and back to ON, stores the new mode and returns it so the caller
     * can apply it to the camera.
     */
    fun toggleFlash(): FlashMode {
        val flashMode = when (_cameraState.value.flashMode) {
            FlashMode.ON -> FlashMode.OFF
            FlashMode.OFF -> FlashMode.AUTO
            FlashMode.AUTO -> FlashMode.ON
        }
        _cameraState.update {
            it.copy(flashMode = flashMode)
        }
        return flashMode
    }

    fun updateCaptureMode(captureMode: CaptureMode) {
        _cameraState.update {
            it.copy(captureMode = captureMode)
        }
    }

    /**
     * With lazy true, the repository call runs only on the first await, so replaced ids that are
     * never awaited never call it; with lazy false it starts at once.
     */
    private fun newProjectId(lazy: Boolean = true): Deferred<ProjectId> = viewModelScope.async(
        start = if (lazy) CoroutineStart.LAZY else CoroutineStart.DEFAULT
    ) {
        pdfProjectRepository.newPdfProjectId()
    }

    // Methods to handle user interactions
    fun updateScanMode(scanMode: ScanUiMode) {
        // Clearing first keeps images taken in one mode out of the project or result of another.
        clearCaptures()
        _uiState.update {
            it.copy(
                scanMode = scanMode,
                listScanMode = it.listScanMode.map { mode ->
                    mode.copy(selected = mode.scanMode == scanMode)
                }
            )
        }
    }

    /**
     * When premium, PREMIUM badges become DEFAULT and other entries stay as they are. Otherwise
     * the list is rebuilt the way a fresh state for the current mode would have it, which drops
     * any earlier badge changes.
     */
    fun updateScanModePremium(isPremium: Boolean) {
        _uiState.update {
            it.copy(
                listScanMode = if (isPremium) {
                    it.listScanMode.map { mode ->
                        if (mode.scanModeBadge == ScanModeBadges.PREMIUM) {
                            mode.copy(scanModeBadge = ScanModeBadges.DEFAULT)
                        } else {
                            mode
                        }
                    }
                } else {
                    DocumentScanUiState(scanMode = it.scanMode).listScanMode
                }
            )
        }
    }

    /**
     * Waits for the controller to finish initializing, then runs the capture under a trace
     * section. A CameraUnavailableException during initialization is reported and the capture
     * still goes ahead; any other initialization failure is thrown to the caller. The result, null
     * included, is whatever captureImageInSessionAction returns.
     */
    private suspend fun captureImageInSession(
        cameraController: CameraController,
        imageProxy: ImageProxy
    ): InternalImage? {
        // Wait for the camera to be initialized before capturing.
        try {
            val initializationFuture = cameraController.initializationFuture
            // A finished future is read with get(), which wraps a failure in ExecutionException.
            // Its cause is rethrown so that both paths surface the same exception.
            if (initializationFuture.isDone) {
                // Already done, skip suspension
                try {
                    initializationFuture.get()
                } catch (e: ExecutionException) {
                    // Unpack ExecutionException to rethrow the underlying failure
                    throw e.cause ?: e
                }
            } else {
                // Suspend until initialization completes.
                initializationFuture.await()
            }
        } catch (e: CameraUnavailableException) {
            // Wrapped in IllegalStateException so the report names this step while keeping the
            // camera error as its cause.
            crashlyticsReporter.recordException(
                IllegalStateException("captureImage initialization failed", e)
            )
        }
        // The async trace section needs an int id to pair begin with end, so the low 64 bits of a
        // random UUID are truncated to 32 for it.
        val traceId = UUID.randomUUID().leastSignificantBits.toInt()
        Trace.beginAsyncSection("captureImage", traceId)
        // Run the capture in the viewModelScope's context.
        return try {
            // The capture runs with the ViewModel scope's context rather than the caller's.
            withContext(viewModelScope.coroutineContext) {
                captureImageInSessionAction(cameraController, imageProxy)
            }
        } finally {
            // Ends the section on success, failure or cancellation alike, so begin and end always
            // pair up.
            Trace.endAsyncSection("captureImage", traceId)
        }
    }

    /**
     * Captures one image and routes it by scan mode: document modes append it to capturedImage,
     * while photo-enhance and palmistry emit it straight to their screens. The loading wrapper is
     * enabled only in single capture mode, and a null capture changes nothing.
     */
    suspend fun captureImage(cameraController: CameraController, imageProxy: ImageProxy) {
        withLoading(cameraState.value.captureMode == CaptureMode.SINGLE) {
            val photo = captureImageInSession(cameraController, imageProxy)
            photo?.let {
                when (val scanMode = uiState.value.scanMode) {
                    is Palmistry -> {
                        _eventNavigateToPalmistryScreen.emit(it)
                    }

                    is DocumentMode -> {
                        _uiState.update { currentUiState ->
                            currentUiState.copy(
                                capturedImage = currentUiState.capturedImage + it
                            )
                        }

                        // SINGLE moves on after every capture; MULTIPLE moves on only when the
                        // mode's image count is reached.
                        when (cameraState.value.captureMode) {
                            CaptureMode.SINGLE -> takePictureAndNextScreenMode()
                            CaptureMode.MULTIPLE -> {
                                // Read after the append above, so the count includes the new
                                // image. For IdCard, the first capture gives 1 and waits, and the
                                // second gives 2 and proceeds. Document and Palmistry never move
                                // on here and rely on createProjectAndNavigateMultiple.
                                val capturedImageCount = uiState.value.capturedImage.size
                                // Whether the captured images complete the current scan mode
                                val shouldTakePictureAndNavigateNext = when (scanMode) {
                                    OCR -> capturedImageCount == 1
                                    IdCard -> capturedImageCount == 2
                                    Document,
                                    Palmistry -> false
                                }
                                if (shouldTakePictureAndNavigateNext) takePictureAndNextScreenMode()
                            }
                        }
                    }

                    is PhotoEnhance -> {
                        _eventNavigateToPhotoEnhanceScreen.emit(it)
                    }
                }
            }
        }
    }

    /**
     * For a result screen, updateNavigateResult launches its own coroutine, so this returns before
     * the images are emitted. Otherwise a project is created, its id is emitted and the elapsed
     * time is logged.
     */
    private suspend fun takePictureAndNextScreenMode() {
        val uiState = uiState.value
        if (uiState.forResult) {
            updateNavigateResult()
        } else {
            val startTime = TimeSource.Monotonic.markNow()
            val projectId = createNewProject() ?: return
            _eventNavigateToEditScreen.emit(projectId)
            Timber.d("takePictureAndNextScreenSingleMode:${startTime.elapsedNow()}")
        }
    }

    fun createProjectAndNavigateMultiple() {
        // Does nothing when there are no captured images, so an empty project is never created
        // from here.
        if (uiState.value.capturedImage.isEmpty()) return
        viewModelScope.launch {
            val projectId = createNewProject() ?: return@launch
            _eventNavigateToEditScreen.emit(projectId)
        }
    }

    /**
     * Builds a project from the captured images and returns its id, or null if the repository
     * fails, inside the loading wrapper.
     * The title is "Untitled " plus today's date in the device time zone as month-day-year. The
     * scan mode maps to a project type, with photo-enhance and palmistry falling back to
     * documents. That type picks the first filter: no-shadow for documents, magic for ID cards and
     * none for OCR.
     */
    private suspend fun createNewProject() = withLoading {
        val title = "Untitled ${
            Clock.System.todayIn(TimeZone.currentSystemDefault()).toJavaLocalDate()
                .format(DateTimeFormatter.ofPattern("MM-dd-yyyy"))
        }"
        val scanMode = uiState.value.scanMode
        val projectType: ProjectType = when (scanMode) {
            Document -> ProjectType.DOCUMENTS
            IdCard -> ProjectType.ID_CARD
            OCR -> ProjectType.OCR
            PhotoEnhance -> ProjectType.DOCUMENTS
            Palmistry -> ProjectType.DOCUMENTS
        }

        // A fresh random id, independent of projectIdDeferred.
        val projectId = ProjectId(UUID.randomUUID().toString())
        // A failure is reported and gives null: no worker, the captures stay, and nothing opens.
        pdfProjectRepository.newPdfProject(
            title,
            projectType,
            projectId,
            uiState.value.capturedImage,
            when (projectType) {
                ProjectType.DOCUMENTS -> FilterTransformation.NO_SHADOW
                ProjectType.ID_CARD -> FilterTransformation.MAGIC
                ProjectType.OCR, ProjectType.PDF -> null
            }
        ).getOrElse {
            crashlyticsReporter.recordException(it)
            return@withLoading null
        }

        // The logged time covers only enqueuing the work, not the work itself.
        val startTime = System.currentTimeMillis()
        PreparePreviewScanWorker.createWithWorkManager(
            workManager = workManager,
            projectId = projectId,
            shouldShowProgress = true
        )
        Timber.d("PreparePreviewScanWorker execute ${System.currentTimeMillis() - startTime}ms")
        // Runs after the images were handed to the repository; it also replaces projectIdDeferred.
        clearCaptures()
        projectId
    }

    /**
     * Imports gallery photos under the loading wrapper. Only if every photo converts does it
     * append them and then return them as a result or create a project. With three selected and
     * two converted, nothing is appended and no navigation happens.
     */
    fun importPhotoFromGallery(photos: Collection<LibraryImage>) {
        launchWithLoading(viewModelScope) {
            val images = importPhotoFromGalleryAction(photos)
            if (images.size == photos.size) {
                _uiState.update {
                    it.copy(capturedImage = it.capturedImage + images)
                }
                if (uiState.value.forResult) {
                    updateNavigateResult()
                } else {
                    val projectId = createNewProject() ?: return@launchWithLoading
                    _eventNavigateToEditScreen.emit(projectId)
                }
            }
        }
    }

    /**
     * Runs the block through withLoadingAction inside a named trace section and returns its value;
     * isEnable is passed through unchanged.
     */
    suspend fun <R> withLoading(isEnable: Boolean = true, block: suspend () -> R): R {
        return trace("CameraScanViewModel\$withLoading") {
            withLoadingAction(isEnable, block)
        }
    }

    /**
     * Deletes scans stored under projectIdDeferred. NonCancellable detaches the job from the
     * ViewModel's, so the deletion is not cancelled with that scope. Awaiting the lazy id starts
     * its creation if it has not run yet.
     */
    fun dismissCaptureSession() {
        viewModelScope.launch(NonCancellable) {
            scanDocumentRepository.deleteScanFromProjectId(
                projectIdDeferred.await()
            )
        }
    }

    /**
     * Empties the list and swaps projectIdDeferred for a new lazy one; the old one is not awaited
     * here.
     */
    fun clearCaptures() {
        _uiState.update {
            it.copy(capturedImage = emptyList())
        }
        projectIdDeferred = newProjectId()
    }

    /**
     * Launches in the given scope with the whole block inside withLoading.
     */
    private fun launchWithLoading(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) {
        scope.launch { withLoading { block() } }
    }

    /**
     * Reads the list when the launched coroutine runs, not at call time, and an empty list emits
     * nothing. For a retake, the first image replaces the target page before the list is emitted.
     * The list is then cleared without replacing projectIdDeferred, unlike clearCaptures.
     */
    fun updateNavigateResult() {
        viewModelScope.launch {
            val pageIds = uiState.value.capturedImage
            if (pageIds.isEmpty()) return@launch
            val cameraResultType = cameraScanArg.cameraResultType
            if (cameraResultType is CameraResultType.Retake) {
                val source = pageIds.firstOrNull()
                if (source != null) updateRetaken(cameraResultType, source)
            }

            _eventResultForEditScreen.emit(pageIds)
            _uiState.update {
                it.copy(capturedImage = emptyList())
            }
        }
    }

    /**
     * Replaces the page's source image, then enqueues preview preparation for just that page of
     * the project.
     */
    private suspend fun updateRetaken(cameraResultType: CameraResultType.Retake, source: InternalImage) {
        withLoading {
            pdfPageRepository.replacePageSource(
                cameraResultType.pageId,
                source
            )
            PreparePreviewScanWorker.createWithWorkManager(
                workManager = workManager,
                projectId = cameraResultType.projectId,
                pageId = cameraResultType.pageId,
                shouldShowProgress = true
            )
        }
    }

    /**
     * Clears both the shared flag and the screen state, so the popup stays off here and wherever
     * CanShowPopupEnhance is read.
     */
    fun setCanShowPopupEnhanceInCamera() {
        CanShowPopupEnhance.setCanShowPopupEnhance(false)
        _uiState.update {
            it.copy(canShowPopupEnhance = false)
        }
    }


    fun increaseRatingShowCounter() {
        appSharePrefs.increaseRatingShowCounter()
    }

    /**
     * True only when the remote import-photo location is on and the stored count is at least 2: a
     * count of 1 gives false and 2 gives true. increaseNumberShowInterSave raises the count.
     */
    fun canShowInterSave(): Boolean {
        val show = remoteAds.locationInterSave.isLocationImportPhoto &&
                appSharePrefs.getNumberShowInterSave() >= 2
        Timber.d("canShowInterSave: $show")
        return show
    }

    /**
     * Uses the same two conditions as canShowInterSave.
     */
    fun canLoadInterSave(): Boolean {
        val load = remoteAds.locationInterSave.isLocationImportPhoto &&
                appSharePrefs.getNumberShowInterSave() >= 2
        Timber.d("canLoadInterSave: $load")
        return load
    }

    fun increaseNumberShowInterSave() {
        appSharePrefs.increaseNumberShowInterSave()
    }

    /**
     * Overwrites the session flag with the given value, whatever it held.
     */
    fun updateCanShowInterSave(canShow: Boolean) {
        canShowInterSave.update { canShow }
    }

    /**
     * Reads the session flag only; the stored count is not consulted here.
     */
    fun canShowInterSaveInSession(): Boolean = canShowInterSave.get()


    /**
     * Takes a picture into a new file of the current session. When the camera cannot take it, the
     * analysed frame [imageProxy] is written there instead, turned upright. Null when neither
     * works.
     */
    private suspend fun captureImageInSessionAction(
        cameraController: CameraController,
        imageProxy: ImageProxy,
    ): InternalImage? {
        val outputFile = scanDocumentRepository.newCaptureImageFile(projectIdDeferred.await())
        outputFile.parentFile?.mkdirs()
        val taken = try {
            suspendCancellableCoroutine { continuation ->
                cameraController.takePicture(
                    ImageCapture.OutputFileOptions.Builder(outputFile).build(),
                    Dispatchers.IO.asExecutor(),
                    object : ImageCapture.OnImageSavedCallback {
                        override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                            continuation.resume(Unit)
                        }

                        override fun onError(exception: ImageCaptureException) {
                            continuation.resumeWithException(exception)
                        }
                    },
                )
            }
            true
        } catch (e: ImageCaptureException) {
            crashlyticsReporter.recordException(e)
            false
        } catch (e: IllegalStateException) {
            // The controller is not bound to a lifecycle or image capture is off.
            crashlyticsReporter.recordException(e)
            false
        }
        if (taken) return InternalImage(outputFile.absolutePath)

        return withContext(Dispatchers.IO) {
            try {
                val frame = imageProxy.toBitmap()
                val rotation = imageProxy.imageInfo.rotationDegrees
                val upright = if (rotation == 0) frame else {
                    Bitmap.createBitmap(frame, 0, 0, frame.width, frame.height, Matrix().apply { postRotate(rotation.toFloat()) }, true)
                }
                outputFile.outputStream().use { upright.compress(Bitmap.CompressFormat.JPEG, 95, it) }
                InternalImage(outputFile.absolutePath)
            } catch (e: IllegalStateException) {
                crashlyticsReporter.recordException(e)
                null
            } catch (e: IOException) {
                crashlyticsReporter.recordException(e)
                null
            }
        }
    }

    /**
     * Copies the photos into new files of the current session, in order; a photo that cannot be
     * read is reported and left out.
     */
    private suspend fun importPhotoFromGalleryAction(photos: Collection<LibraryImage>): List<InternalImage> {
        val projectId = projectIdDeferred.await()
        return withContext(Dispatchers.IO) {
            photos.mapNotNull { photo ->
                val outputFile = scanDocumentRepository.newCaptureImageFile(projectId)
                try {
                    contentResolver.copyTo(photo, outputFile)
                    InternalImage(outputFile.absolutePath)
                } catch (e: IOException) {
                    crashlyticsReporter.recordException(e)
                    null
                } catch (e: SecurityException) {
                    crashlyticsReporter.recordException(e)
                    null
                }
            }
        }
    }

    /**
     * With isEnable, counts overlapping callers so isLoading stays true until the last one ends;
     * without it the block just runs.
     */
    private suspend fun <R> withLoadingAction(isEnable: Boolean, block: suspend () -> R): R {
        if (!isEnable) return block()
        activeWithLoading.incrementAndGet()
        _uiState.update { it.copy(isLoading = true) }
        try {
            return block()
        } finally {
            withContext(NonCancellable) {
                val remaining = activeWithLoading.updateAndGet { it - 1 }.coerceAtLeast(0)
                _uiState.update { it.copy(isLoading = remaining > 0) }
            }
        }
    }
}
