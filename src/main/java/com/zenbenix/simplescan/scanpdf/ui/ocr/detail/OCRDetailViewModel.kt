/*
 * Backs the OCR detail screen. On creation it starts watching the PDF project for projectId and
 * loads the OCR scan once, putting each into a state flow the screen reads. Delete and export work
 * on the loaded scan and report success through shared flows. Those flows only reach collectors
 * that are subscribed when the value is emitted.
 */
package com.zenbenix.simplescan.scanpdf.ui.ocr.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import arrow.core.Either
import arrow.core.raise.either

import com.elrino.core.data.model.PdfProject
import com.elrino.core.data.model.IScanPageText
import com.elrino.core.data.model.OCRScan
import com.elrino.core.data.model.ProjectId
import com.elrino.core.data.repo.OCRScanRepository
import com.elrino.core.data.repo.PdfProjectRepository
import com.elrino.core.util.CrashlyticsReporter
import com.zenbenix.simplescan.scanpdf.domain.ocr.ExportOCRToExternalDocumentUseCase
import com.zenbenix.simplescan.scanpdf.usecase.GenerateFilePdf

import java.io.File

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.annotation.KoinViewModel

/**
 * Every repository call below is keyed by the injected projectId, so one instance serves one
 * project.
 */
@KoinViewModel
class OCRDetailViewModel(
    private val crashlyticsReporter: CrashlyticsReporter,
    private val pdfProjectRepository: PdfProjectRepository,
    private val exportOCRToExternalDocumentUseCase: ExportOCRToExternalDocumentUseCase,
    private val projectId: ProjectId,
    private val generateFilePdf: GenerateFilePdf,
    private val ocrScanRepository: OCRScanRepository,
) : ViewModel() {
    /** The OCR scan shown by the screen; null until it is loaded. */
    private val _ocrResult: MutableStateFlow<OCRScan?> = MutableStateFlow(null)
    /**
     * Export reads this same value, so export does nothing until the load in init has finished.
     */
    val ocrResult: StateFlow<OCRScan?> = _ocrResult.asStateFlow()

    /**
     * Holds the latest project the repository emitted; it is null before the first emission.
     */
    private val _projectState: MutableStateFlow<PdfProject?> = MutableStateFlow(null)
    private val projectState = _projectState.asStateFlow()

    /**
     * This flow has no replay and no buffer: emit suspends until current collectors take the
     * event, and if there are none the event is dropped.
     */
    private val _deleteOCRSuccessFlow = MutableSharedFlow<Unit>()
    private val deleteOCRSuccessFlow = _deleteOCRSuccessFlow.asSharedFlow()

    private val _exportOCRSuccessFlow = MutableSharedFlow<Boolean>()
    private val exportOCRSuccessFlow = _exportOCRSuccessFlow.asSharedFlow()

    init {
        // Collected in viewModelScope, so updates keep arriving until the ViewModel is cleared.
        pdfProjectRepository.findProjectBy(projectId).onEach {
            _projectState.value = it
        }.launchIn(viewModelScope)
        viewModelScope.launch {
            // A missing scan leaves the state null instead of crashing the screen.
            _ocrResult.value = Either.catch { ocrScanRepository.getOCRScanDetail(projectId) }
                .onLeft { crashlyticsReporter.recordException(Exception("CrashlyticsReporter.either(msg=getOCRScanDetail)", it)) }
                .getOrNull()
        }
    }

    /**
     * Returns Left when deletion throws; a throwable that is not an Exception is wrapped so the
     * Left type still holds.
     */
    suspend fun deleteOCR(): Either<Exception, Unit> {
        val reporter = crashlyticsReporter
        val msg = "addNewPdfPage"
        // Runs the block with viewModelScope's context, so its job and dispatcher apply instead of
        // the caller's.
        val result = withContext(viewModelScope.coroutineContext) {
            either<Exception, Unit> {
                // The shown item is an OCR scan, stored apart from PDF projects.
                Either.catch { ocrScanRepository.deleteOCRScan(projectId) }
                    .mapLeft { it as? Exception ?: Exception(it) }.bind()
                // Reached only after deletion succeeded, because bind short-circuits on Left.
                _deleteOCRSuccessFlow.emit(Unit)
            }
        }
        // Failures are reported to Crashlytics before being returned to the caller
        result.onLeft {
            reporter.recordException(Exception("CrashlyticsReporter.either(msg=$msg)", it))
        }
        return result
    }

    fun getDeleteOCRSuccessFlow(): SharedFlow<Unit> = deleteOCRSuccessFlow

    /**
     * Delegates to the use case, and anything it throws reaches the caller unchanged.
     */
    suspend fun getSamplePdf(): File = generateFilePdf()

    fun getProjectState(): StateFlow<PdfProject?> = projectState

    fun getExportOCRSuccessFlow(): SharedFlow<Boolean> = exportOCRSuccessFlow

    /**
     * The outcome is visible only through the export success flow.
     */
    fun export() {
        viewModelScope.launch {
            // A scan that is still loading or failed to load ends the call without emitting
            // anything.
            if (ocrResult.value == null) return@launch
            val result = either {
                val scan = ocrResult.value!!
                return@either exportOCRToExternalDocumentUseCase.invoke(
                    scan.title,
                    scan.ocrResult
                )
            }.getOrNull()
            // A null return from the use case emits false, and any other value emits true.
            _exportOCRSuccessFlow.emit(result != null)
        }
    }
}
