/*
 * Holds the result screen's state and turns user actions on one scanned PDF project into export
 * results. The constructor starts collecting the project from the repository into the UI state,
 * and each export method reads the project from that state when it runs. Every export goes through
 * withLoading, which drives the isLoading flag, and then through an either block that turns a
 * missing project into a Left. Every Left is also sent to the crash reporter before being returned
 * to the caller.
 */
package com.zenbenix.simplescan.scanpdf.ui.result

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import arrow.core.raise.Raise
import arrow.core.raise.either
import arrow.core.raise.ensure
import com.elrino.core.data.model.PdfProject
import com.elrino.core.data.model.file
import com.elrino.core.data.repo.PdfProjectRepository
import com.elrino.core.util.CrashlyticsReporter
import com.zenbenix.simplescan.scanpdf.domain.pdf.ExportPdfProjectToCacheUseCase
import com.zenbenix.simplescan.scanpdf.domain.pdf.ExportPdfProjectToExternalDocumentUseCase
import com.zenbenix.simplescan.scanpdf.domain.pdf.ExportPdfProjectToGalleryUseCase
import com.zenbenix.simplescan.scanpdf.ui.result.model.ResultUiState
import com.zenbenix.simplescan.scanpdf.utils.FileHelper
import com.zenbenix.simplescan.scanpdf.utils.trace
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class ResultViewModel(
    val navArgs: ResultNavArgs,
    private val pdfProjectRepository: PdfProjectRepository,
    private val fileHelper: FileHelper,
    private val crashlyticsReporter: CrashlyticsReporter,
    private val exportPdfProjectToExternalDocumentUseCase: ExportPdfProjectToExternalDocumentUseCase,
    private val exportPdfProjectToGalleryUseCase: ExportPdfProjectToGalleryUseCase,
    private val exportPdfProjectToCacheUseCase: ExportPdfProjectToCacheUseCase,
) : ViewModel() {
    /**
     * Single source of screen state; the repository collector writes project here and withLoading
     * writes isLoading.
     */
    private val _uiState = MutableStateFlow(ResultUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Number of withLoading calls in flight, shared by every export method.
     */
    private val activeWithLoading = AtomicInteger(0)

    init {
        // Each emission, including null, replaces the stored project, and collection stops when
        // viewModelScope is cleared. Until the first emission the project is null, so any export
        // called that early returns a Left.
        pdfProjectRepository.findProjectBy(projectId = navArgs.projectId)
            .onEach {
                updatePdfProject(it)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Reads whatever project the state holds at call time. A null project raises
     * IllegalStateException, which the surrounding either block returns as a Left and does not
     * throw.
     */
    private fun Raise<Exception>.ensureProjectAvailable(): PdfProject {
        val project = uiState.value.project
        ensure(project != null) { IllegalStateException("project is null") }
        return project
    }

    /**
     * Only the project field changes; isLoading is kept as it is.
     */
    private fun updatePdfProject(pdfProject: PdfProject?) {
        _uiState.update { state ->
            state.copy(
                project = pdfProject
            )
        }
    }

    /**
     * Exports the project to the cache for printing. The body matches getSharablePdfFile and
     * differs only in the message sent to the crash reporter.
     */
    suspend fun getPrintablePdfFile(): Either<Exception, File> {
        return withLoading {
            // Runs in the view model scope's context, so clearing the view model also cancels an
            // export that is still running.
            val result: Either<Exception, File> = withContext(viewModelScope.coroutineContext) {
                either {
                    val project = ensureProjectAvailable()
                    return@either exportPdfProjectToCacheUseCase(project)
                }
            }
            // The Left is wrapped in a new Exception whose message names this method, and the same
            // Left is still returned.
            if (result is Either.Left) {
                crashlyticsReporter.recordException(
                    Exception("CrashlyticsReporter.either(msg=getPrintablePdfFile)", result.value)
                )
            }
            return@withLoading result
        }
    }

    /**
     * Exports the project to the cache for sharing and wraps failures in the same way as
     * getPrintablePdfFile.
     */
    suspend fun getSharablePdfFile(): Either<Exception, File> {
        return withLoading {
            val result: Either<Exception, File> = withContext(viewModelScope.coroutineContext) {
                either {
                    val project = ensureProjectAvailable()
                    return@either exportPdfProjectToCacheUseCase(project)
                }
            }
            if (result is Either.Left) {
                crashlyticsReporter.recordException(
                    Exception("CrashlyticsReporter.either(msg=getSharablePdfFile)", result.value)
                )
            }
            return@withLoading result
        }
    }

    /**
     * Returns one sharable Uri per page rather than a single PDF file.
     */
    suspend fun getSharablePdfPages(): Either<Exception, List<Uri>?> {
        return withLoading {
            val result: Either<Exception, List<Uri>?> = withContext(viewModelScope.coroutineContext) {
                either {
                    val project = ensureProjectAvailable()
                    // Page order is kept, and a project with no pages gives an empty list, not
                    // null.
                    return@either project.pages.map {
                        fileHelper.getSharableUri(it.source.file)
                    }
                }
            }
            if (result is Either.Left) {
                crashlyticsReporter.recordException(
                    Exception("CrashlyticsReporter.either(msg=getSharablePdfPageUris)", result.value)
                )
            }
            return@withLoading result
        }
    }

    /**
     * Hands the project to the external-document export and returns that use case's Uri. The
     * crash-report message says exportPdfProject.
     */
    suspend fun savePdfProjectToExternal(): Either<Exception, Uri> {
        return withLoading {
            val result: Either<Exception, Uri> = withContext(viewModelScope.coroutineContext) {
                either {
                    val project = ensureProjectAvailable()
                    exportPdfProjectToExternalDocumentUseCase(project)
                }
            }
            if (result is Either.Left) {
                crashlyticsReporter.recordException(
                    Exception("CrashlyticsReporter.either(msg=exportPdfProject)", result.value)
                )
            }
            return@withLoading result
        }
    }

    /**
     * Saves the project to the gallery and returns the list of Uris from the use case.
     */
    suspend fun saveToGallery(): Either<Exception, List<Uri>> {
        return withLoading {
            val result: Either<Exception, List<Uri>> = withContext(viewModelScope.coroutineContext) {
                either {
                    val project = ensureProjectAvailable()
                    exportPdfProjectToGalleryUseCase(project)
                }
            }
            if (result is Either.Left) {
                crashlyticsReporter.recordException(
                    Exception("CrashlyticsReporter.either(msg=saveToGallery)", result.value)
                )
            }
            result
        }
    }

    // Counts overlapping calls so the loading flag stays on until the last one finishes.
    suspend fun <R> withLoading(block: suspend () -> R): R = trace(name = "DetailFileViewModel\$withLoading") {
        try {
            // The increment is inside try, so the finally block always balances it.
            activeWithLoading.incrementAndGet()
            _uiState.update { state ->
                state.copy(
                    isLoading = true
                )
            }
            return@trace block()
        } finally {
            // NonCancellable lets the decrement and flag update finish even when the caller was
            // cancelled; without it, isLoading could stay true.
            withContext(NonCancellable) {
                // With two overlapping calls the count goes 2 to 1, so isLoading stays true, and
                // then 1 to 0, which turns it off. Only the value used for the flag is clamped at
                // zero; the stored counter is not.
                val count = activeWithLoading.updateAndGet {
                    it - 1
                }.coerceAtLeast(0)
                _uiState.update { state ->
                    state.copy(isLoading = count > 0)
                }
            }
        }
    }
}
