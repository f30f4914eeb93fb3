/*
 * Holds the editing state for one PDF project and turns screen actions into repository writes. On
 * creation it either reuses the project id from the navigation arguments or creates a new project
 * from the passed images, then collects that project's flow into uiState. Later writes therefore
 * reach the screen only through that repository flow. Most actions run through reportEither, which
 * turns a raised error into Either.Left and records it with the crash reporter. Longer actions
 * also go through withLoading, and text recognition results are sent separately on
 * recognizerTextState.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.atomic.update
import arrow.core.Either
import arrow.core.raise.Raise
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import arrow.core.toNonEmptyListOrNull
import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.Offset
import com.elrino.core.data.model.PdfPageId
import com.elrino.core.data.model.PdfProject
import com.elrino.core.data.model.ProjectId
import com.elrino.core.data.repo.PdfProjectRepository
import com.elrino.core.data.repo.WritePdfPageRepository
import com.elrino.core.processing.image.ApplyImageTransformationsUseCase
import com.elrino.core.processing.image.model.ImageTransformation
import com.elrino.core.util.CrashlyticsReporter
import com.zenbenix.simplescan.scanpdf.data.source.img2text.ImageToTextSource
import com.zenbenix.simplescan.scanpdf.ui.camera.model.toProjectType
import com.zenbenix.simplescan.scanpdf.ui.edit.model.EditUiState
import com.zenbenix.simplescan.scanpdf.ui.edit.model.FilterMode
import com.zenbenix.simplescan.scanpdf.ui.edit.model.RecognizerTextState
import com.zenbenix.simplescan.scanpdf.ui.navArgs
import java.time.format.DateTimeFormatter
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlinx.collections.immutable.PersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.todayIn
import org.koin.android.annotation.KoinViewModel
import timber.log.Timber

@KoinViewModel
class SharedEditViewModel(
    savedStateHandle: SavedStateHandle,
    internal val pdfProjectRepository: PdfProjectRepository,
    internal val pdfPageRepository: WritePdfPageRepository,
    private val crashlyticsReporter: CrashlyticsReporter,
    private val useCaseApplyImageTransformations: ApplyImageTransformationsUseCase,
    private val context: Context,
) : ViewModel() {

    /**
     * A null projectId here means a new project is created from images and scanMode.
     */
    val navArgs: EditDocumentNavArgs = savedStateHandle.navArgs()

    /**
     * The project field of this state is written only by handlePdfProject, so every action's
     * effect shows up only after the repository flow emits.
     */
    private val _uiState = MutableStateFlow(EditUiState())
    val uiState: StateFlow<EditUiState> = _uiState.asStateFlow()

    /**
     * Created with no replay, so a recognition result emitted while nothing is collecting is lost
     * rather than kept for a later collector.
     */
    private val _recognizerTextState = MutableSharedFlow<RecognizerTextState>()
    val recognizerTextState: SharedFlow<RecognizerTextState> = _recognizerTextState.asSharedFlow()

    /**
     * Counts withLoading calls still running, so one call that finishes while another is still
     * active does not clear isLoading.
     */
    private val activeWithLoading = AtomicInteger(0)

    init {
        Timber.d("init $navArgs")

        navArgs.images.isEmpty()

        // Copies scanMode into the state once, before any project has loaded.
        _uiState.update {
            it.copy(
                scanMode = navArgs.scanMode
            )
        }
    }

    /**
     * Launched during construction, after _uiState exists because property initializers and init
     * blocks run in declaration order. collectLatest does not return while the project flow is
     * active, so this job lasts until viewModelScope is cancelled. A Left from initNewPdfProject
     * stops the block at bind, gets reported, and leaves project null.
     */
    private val initJob0: Job = viewModelScope.launch {
        reportEither("initJob0", coroutineContext) {
            val projectId = navArgs.projectId ?: initNewPdfProject().bind()
            pdfProjectRepository.findProjectBy(projectId).collectLatest(::handlePdfProject)
        }
    }


    /**
     * The name is "Untitled " plus today's date in the device time zone, formatted as two-digit
     * month, two-digit day and four-digit year, joined by dashes.
     */
    private suspend fun initNewPdfProject(): Either<Exception, ProjectId> {
        val now = Clock.System.todayIn(TimeZone.currentSystemDefault())
        val formattedDate = now.toJavaLocalDate().format(DateTimeFormatter.ofPattern("MM-dd-yyyy"))
        val name = "Untitled $formattedDate"
        return pdfProjectRepository.newPdfProject(
            name = name,
            projectType = navArgs.scanMode.toProjectType(),
            projectId = null,
            initialFiles = navArgs.images,
            defaultFilter = FilterMode.default.mapToTransformation()
        )
    }

    /**
     * Replaces the whole project, including setting it to null when the repository emits null.
     */
    internal fun handlePdfProject(pdfProject: PdfProject?) {
        _uiState.update {
            it.copy(
                project = pdfProject
            )
        }
    }

    /**
     * bind re-raises a Left from the inner call, so reportEither records it and returns it
     * unchanged.
     */
    suspend fun addNewPdfPage(newFiles: List<InternalImage>): Either<Exception, Unit> = withLoading {
        reportEither("addNewPdfPage", viewModelScope.coroutineContext) {
            addNewPdfPageEither(newFiles).bind()
        }
    }

    /**
     * No loading indicator and no report message for reordering.
     */
    suspend fun updateArrangeImages(newOrderPage: PersistentList<PdfPageId>): Either<Exception, Unit> =
        reportEither(null, viewModelScope.coroutineContext) {
            updateArrangeImagesEither(newOrderPage).bind()
        }

    /**
     * Rotation advances by 90 degrees and wraps: 90 becomes 180, and 270 becomes 360 % 360 = 0. A
     * missing project or an out-of-range index raises IndexOutOfBoundsException as a reported
     * Left, and nothing is written.
     */
    fun rotateClockwiseAt(index: Int) {
        viewModelScope.launch {
            reportEither("updateRotation", viewModelScope.coroutineContext) {
                val page = ensureNotNull(uiState.value.project?.pages?.getOrNull(index)) {
                    IndexOutOfBoundsException("No page at $index")
                }
                pdfPageRepository.updateRotation(page.id, (page.rotateDegrees.value + 90f) % 360f).bind()
            }
        }
    }

    suspend fun deletePageInCurrentProjectByIndex(index: Int): Either<Exception, Unit> {
        return reportEither(null, viewModelScope.coroutineContext) {
            deletePageInCurrentProjectByIndexEither(index).bind()
        }
    }

    /**
     * Replaces the source image of the page at pageIndex while showing the loading state.
     */
    suspend fun updateRetakenPdfPage(
        pageIndex: Int,
        source: InternalImage,
    ): Either<Exception, Unit> = withLoading {
        reportEither(null, viewModelScope.coroutineContext) {
            updateRetakenPdfPageEither(pageIndex, source).bind()
        }
    }


    /**
     * Fails with IllegalStateException as a Left if the project has not loaded yet.
     */
    suspend fun saveProject(): Either<Exception, Unit> = withLoading {
        reportEither(null, viewModelScope.coroutineContext) {
            pdfProjectRepository.saveProject(ensureNotNull(uiState.value.project?.id) { IllegalStateException("project is null") }).bind()
        }
    }

    /**
     * Recognizes text on the first page only, and returns without emitting anything when there is
     * no project or no page.
     */
    fun scanToText() {
        viewModelScope.launch {
            val page = uiState.value.project?.pages?.firstOrNull() ?: return@launch
            _recognizerTextState.emit(RecognizerTextState.Loading)
            var transformedImage: InternalImage = page.source
            // Crop is applied before rotation; null entries are dropped, and when both are null no
            // transformation runs.
            val list = listOfNotNull<ImageTransformation>(
                page.cropPdfPage,
                page.rotateDegrees
            ).toNonEmptyListOrNull()
            if (list != null) {
                // If the transformation fails or returns null, recognition uses the untransformed
                // source image.
                useCaseApplyImageTransformations(transformedImage, true, list)
                    ?.getOrNull()
                    ?.let { newImage ->
                        transformedImage = newImage
                    }
            }

            val recognizedText = ImageToTextSource(context, transformedImage.value)
            // A null or empty result emits Failure instead of Success.
            if (!recognizedText.isNullOrEmpty()) {
                _recognizerTextState.emit(
                    RecognizerTextState.Success(
                        text = recognizedText,
                        image = transformedImage
                    )
                )
            } else {
                _recognizerTextState.emit(RecognizerTextState.Failure)
            }
        }
    }

    fun updateCropPoints(pageId: PdfPageId, newCropPoints: List<Offset>) {
        viewModelScope.launch {
            // Here coroutineContext is the context of the coroutine just launched, not
            // viewModelScope's.
            reportEither("updateCropPoints", coroutineContext) {
                updateCropPointsEither(pageId, newCropPoints).bind()
            }
        }
    }

    /**
     * Example: two calls overlap, so the counter reaches 2. The first to finish brings it to 1,
     * which keeps isLoading true, and the second brings it to 0, which sets it false.
     */
    private suspend fun <R> withLoading(block: suspend () -> R): R = run {
        activeWithLoading.update { it + 1 }
        _uiState.update {
            it.copy(
                isLoading = true
            )
        }
        try {
            block()
        } finally {
            // NonCancellable lets the decrement and state update run even when the caller was
            // cancelled, so the counter cannot stay raised.
            withContext(NonCancellable) {
                val remainder = activeWithLoading.updateAndGet { it - 1 }.coerceAtLeast(0)
                _uiState.update {
                    it.copy(
                        isLoading = remainder > 0
                    )
                }
            }

        }
    }

    /**
     * The state filter is set first. When isAllPage is false, only that state value is cleared and
     * no page changes. When it is true, every page whose filter differs is updated concurrently,
     * and a null filterAllPage sets those pages' filter to null.
     */
    fun toggleAllPage(isAllPage: Boolean, filterAllPage: FilterMode?) {
        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    filter = if (isAllPage) filterAllPage else null
                )
            }
            if (isAllPage) {
                val newFilter = filterAllPage?.mapToTransformation()
                uiState.value.project?.pages?.filter {
                    it.filter != newFilter
                }?.mapNotNull { page ->
                    if (page.filter != newFilter) async {
                        pdfPageRepository.updateFilter(page.id, newFilter)
                    } else null
                }?.awaitAll()
            }
        }
    }

    fun applyFilter(pageId: PdfPageId?, filter: FilterMode?) {
        viewModelScope.launch {
            reportEither("updateFilter", viewModelScope.coroutineContext) {
                // viewModelScope is passed on so the work it starts belongs to this ViewModel's
                // lifetime rather than to this single launch.
                applyFilterEither(filter, pageId, viewModelScope).bind()
            }
        }
    }

    // Runs the block in the given context and reports a failed result to Crashlytics.
    private suspend inline fun <T> reportEither(
        msg: String?,
        context: CoroutineContext,
        noinline block: suspend Raise<Exception>.() -> T,
    ): Either<Exception, T> {
        val result = withContext(context) {
            either<Exception, T> { block() }
        }
        // The Left is wrapped in a new Exception carrying msg, so a report names its call site. A
        // null msg shows as "null".
        result.onLeft {
            crashlyticsReporter.recordException(Exception("CrashlyticsReporter.either(msg=$msg)", it))
        }
        return result
    }

}
