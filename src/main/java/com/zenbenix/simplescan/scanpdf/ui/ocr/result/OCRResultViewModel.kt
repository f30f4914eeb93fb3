/*
 * Loads a PDF project by the id in its navigation arguments and keeps it in observable UI state,
 * then saves recognized text as an OCR scan named after that project. Construction starts the
 * project lookup, and its flow is collected for the ViewModel's lifetime, so later changes to the
 * project replace the stored one. Saving reads whatever project is current at call time and emits
 * the new scan's id on a shared flow.
 */
package com.zenbenix.simplescan.scanpdf.ui.ocr.result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elrino.core.data.model.PdfProject
import com.elrino.core.data.model.ProjectId
import com.elrino.core.data.repo.OCRScanRepository
import com.elrino.core.data.repo.PdfProjectRepository
import com.elrino.core.data.repo.WritePdfPageRepository
import com.zenbenix.simplescan.scanpdf.ui.result.ResultNavArgs
import com.zenbenix.simplescan.scanpdf.ui.result.model.ResultUiState

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.koin.android.annotation.KoinViewModel

import timber.log.Timber

@KoinViewModel
class OCRResultViewModel(
    val args: ResultNavArgs,
    private val pdfProjectRepository: PdfProjectRepository,
    private val pdfPageRepository: WritePdfPageRepository,
    private val ocrScanRepository: OCRScanRepository,
) : ViewModel() {
    /**
     * Has no replay, so an id emitted while nobody collects is not delivered to later collectors.
     */
    private val _saveSuccessState = MutableSharedFlow<ProjectId>()
    val saveSuccessState: SharedFlow<ProjectId> = _saveSuccessState.asSharedFlow()
    private val _uiState = MutableStateFlow(ResultUiState())
    val uiState: StateFlow<ResultUiState> = _uiState.asStateFlow()

    init {
        getPdfProject(args.projectId)
    }

    private fun getPdfProject(id: ProjectId) {
        viewModelScope.launch {
            pdfProjectRepository.findProjectBy(id).collect{
                Timber.d("pdfProject:$it")
                updatePdfProject(it)
            }
        }
    }

    /**
     * A null from the repository is stored as is, clearing any project held before.
     */
    private fun updatePdfProject(pdfProject: PdfProject?) {
        _uiState.update {
            it.copy(
                project = pdfProject
            )
        }
    }

    /** Stores the text as an OCR scan titled after the scanned project, then signals its id. */
    fun saveOCRScan(text: String) {
        viewModelScope.launch {
            // Reached only after saveOCRScan returns normally; if it throws, no success is
            // signalled.
            _saveSuccessState.emit(ocrScanRepository.saveOCRScan(uiState.value.project?.name.orEmpty(), text))
        }
    }
}
