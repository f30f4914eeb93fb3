/*
 * Holds the state of a screen that shows one PDF project and runs the actions on it. At
 * construction it starts watching the project whose id comes from the navigation args. Each
 * emission stores the project and a tool list derived from it. Every export, share and delete
 * action reads the project from the latest state, so it fails until the first emission arrives.
 * Each action returns an Either and reports a Left to the crash reporter. withLoading counts
 * overlapping actions so the loading flag stays on until the last one ends.
 */
package com.zenbenix.simplescan.scanpdf.ui.detailfile

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import arrow.core.raise.Raise
import arrow.core.raise.either
import com.elrino.core.data.model.PdfProject
import com.elrino.core.data.model.ProjectType
import com.elrino.core.data.model.file
import com.elrino.core.data.repo.PdfProjectRepository
import com.elrino.core.util.CrashlyticsReporter
import com.zenbenix.simplescan.scanpdf.domain.pdf.ExportPdfProjectToCacheUseCase
import com.zenbenix.simplescan.scanpdf.domain.pdf.ExportPdfProjectToExternalDocumentUseCase
import com.zenbenix.simplescan.scanpdf.domain.pdf.ExportPdfProjectToGalleryUseCase
import com.zenbenix.simplescan.scanpdf.ui.detailfile.model.DetailFileUiState
import com.zenbenix.simplescan.scanpdf.ui.detailfile.model.DetailToolType
import com.zenbenix.simplescan.scanpdf.ui.detailfile.model.ViewModeType
import com.zenbenix.simplescan.scanpdf.usecase.GenerateFilePdf
import com.zenbenix.simplescan.scanpdf.utils.FileHelper
import com.zenbenix.simplescan.scanpdf.utils.trace
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class DetailFileViewModel(
    private val pdfProjectRepository: PdfProjectRepository,
    private val crashlyticsReporter: CrashlyticsReporter,
    private val fileHelper: FileHelper,
    private val exportPdfProjectToExternalDocumentUseCase: ExportPdfProjectToExternalDocumentUseCase,
    private val exportPdfProjectToGalleryUseCase: ExportPdfProjectToGalleryUseCase,
    private val exportPdfProjectToCacheUseCase: ExportPdfProjectToCacheUseCase,
    private val navArgs: DetailFileScreenNavArgs,
    private val generateFilePdf: GenerateFilePdf,
) : ViewModel() {
    /**
     * Only this class writes the state; the UI reads it through the read-only flow below.
     */
    private val _detailFileUiState = MutableStateFlow(DetailFileUiState())
    val detailFileUiState = _detailFileUiState.asStateFlow()

    /**
     * Collection starts here, so project stays null in state until the repository emits.
     */
    init { fetchPdfProject() }

    context(raise: Raise<Exception>)
    /**
     * Reads the current snapshot only; a null project raises IllegalStateException, which ends the
     * enclosing either block as a Left.
     */
    private fun ensureProjectAvailable(): PdfProject =
        detailFileUiState.value.project?.let { it } ?: raise.raise(IllegalStateException("project is null"))

    private fun fetchPdfProject() {
        viewModelScope.launch {
            // distinctUntilChanged skips equal repeated emissions so the tool list is not rebuilt
            // for them; collection lasts as long as viewModelScope.
            pdfProjectRepository.findProjectBy(navArgs.projectId).distinctUntilChanged()
                .collect {  project ->
                    // A missing project is treated as the sample project
                    val isSampleProject = project == null || project.id.id == "PROJECT_SAMPLE"
                    // Traced cases: a null project or id "PROJECT_SAMPLE" gives [SHARE, MORE], and
                    // any other project gives [SHARE, DELETE, SIGN, MORE].
                    val isFromDocumentsMode = project != null
                    val tools = buildList {
                        add(DetailToolType.SHARE)
                        if (!isSampleProject){
                            add(DetailToolType.DELETE)
                            if (isFromDocumentsMode){
                                add(DetailToolType.SIGN)
                            }
                        }
                        add(DetailToolType.MORE)
                    }
                    // copy keeps page, viewMode and isLoading as they were and replaces only
                    // project and tools.
                    _detailFileUiState.update {
                        it.copy(
                            project = project,
                            tools = tools
                        )
                    }
                }
        }
    }

    /**
     * The page index is stored as given, with no range check.
     */
    fun changePage(currentPage: Int){
        _detailFileUiState.update { it.copy(page = currentPage) }
    }

    /**
     * Unlike the export actions, this one does not go through withLoading, so isLoading is not set
     * while it runs.
     */
    suspend fun deleteProject(): Either<Exception, Unit> {
        // The work runs with viewModelScope's context, so clearing the ViewModel cancels it even
        // if the caller's scope lives on.
        val result: Either<Exception, Unit> = withContext(viewModelScope.coroutineContext) {
            either {
                val project = ensureProjectAvailable()
                // bind turns a Left from the repository into this block's Left.
                pdfProjectRepository.deletePdfProject(project.id).bind()
            }
        }
        // onLeft returns the same result, so the caller still receives the error after it is
        // reported.
        return result.onLeft {
            crashlyticsReporter.recordException(Exception("CrashlyticsReporter.either(msg=addNewPdfPage)", it))
        }
    }

    /**
     * Produces the same cache export as getSharablePdfFile; only the reported message differs.
     */
    suspend fun getPrintablePdfFile(): Either<Exception, File> = withLoading {
        val result: Either<Exception, File> = withContext(viewModelScope.coroutineContext) {
            either {
                val project = ensureProjectAvailable()
                exportPdfProjectToCacheUseCase(project)
            }
        }
        result.onLeft {
            crashlyticsReporter.recordException(Exception("CrashlyticsReporter.either(msg=getPrintablePdfFile)", it))
        }
    }

    /**
     * Not wrapped in withLoading or either, so it neither sets isLoading nor reports failures.
     */
    suspend fun getSamplePdf() = generateFilePdf.invoke()

    suspend fun getSharablePdfFile(): Either<Exception, File> = withLoading {
        val result: Either<Exception, File> = withContext(viewModelScope.coroutineContext) {
            either {
                val project = ensureProjectAvailable()
                exportPdfProjectToCacheUseCase(project)
            }
        }
        result.onLeft {
            crashlyticsReporter.recordException(Exception("CrashlyticsReporter.either(msg=getSharablePdfFile)", it))
        }
    }

    /**
     * Maps each page's source file to a shareable Uri in page order; a project with no pages gives
     * an empty list.
     */
    suspend fun getSharablePdfPages(): Either<Exception, List<Uri>?> = withLoading {
        val result: Either<Exception, List<Uri>?> = withContext(viewModelScope.coroutineContext) {
            either {
                val project = ensureProjectAvailable()
                project.pages
                    .map { fileHelper.getSharableUri(it.source.file) }
            }
        }
        result.onLeft {
            crashlyticsReporter.recordException(Exception("CrashlyticsReporter.either(msg=getSharablePdfPageUris)", it))
        }
    }

    suspend fun savePdfProjectToExternal(): Either<Exception, Uri> = withLoading {
        val result: Either<Exception, Uri> = withContext(viewModelScope.coroutineContext) {
            either {
                val project = ensureProjectAvailable()
                exportPdfProjectToExternalDocumentUseCase(project)
            }
        }
        result.onLeft {
            crashlyticsReporter.recordException(Exception("CrashlyticsReporter.either(msg=exportPdfProject)", it))
        }
    }

    suspend fun saveToGallery(): Either<Exception, List<Uri>> = withLoading {
        val result: Either<Exception, List<Uri>> = withContext(viewModelScope.coroutineContext) {
            either {
                val project = ensureProjectAvailable()
                exportPdfProjectToGalleryUseCase(project)
            }
        }
        result.onLeft {
            crashlyticsReporter.recordException(Exception("CrashlyticsReporter.either(msg=saveToGallery)", it))
        }
    }

    /**
     * The argument is the mode currently shown and the stored mode becomes the other one, for
     * example VERTICAL stores HORIZONTAL.
     */
    fun selectViewMode(currentType: ViewModeType) {
        _detailFileUiState.update { state ->
            state.copy(
                viewMode = when (currentType) {
                    ViewModeType.VERTICAL -> ViewModeType.HORIZONTAL
                    ViewModeType.HORIZONTAL -> ViewModeType.VERTICAL
                }
            )
        }
    }

    /**
     * Counts withLoading calls that are still running; it is shared by all actions of this
     * instance.
     */
    private val activeWithLoading = AtomicInteger(0)

    /**
     * Example: two overlapping calls raise the count to 2. When the first ends the count is 1 and
     * isLoading stays true, and when the second ends it is 0 and isLoading becomes false.
     */
    suspend fun <R> withLoading(
        block: suspend () -> R
    ): R = trace("DetailFileViewModel\$withLoading") {
        try {
            activeWithLoading.incrementAndGet()
            _detailFileUiState.update { it.copy(isLoading = true) }
            // return@trace hands the block's result out through trace as this function's value.
            return@trace block()
        } finally {
            // NonCancellable lets the decrement and the flag update run even when the calling
            // coroutine was cancelled, so the count cannot stay raised.
            withContext(NonCancellable) {
                // coerceAtLeast(0) only clamps the value used for the flag; the stored counter
                // itself is not clamped.
                val remaining = activeWithLoading.updateAndGet { it - 1 }.coerceAtLeast(0)
                _detailFileUiState.update { it.copy(isLoading = remaining > 0) }
            }
        }
    }
}
