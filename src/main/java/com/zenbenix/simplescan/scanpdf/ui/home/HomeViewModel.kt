package com.zenbenix.simplescan.scanpdf.ui.home

import android.net.Uri
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import arrow.core.raise.either
import com.elrino.core.data.model.PdfProject
import com.elrino.core.data.model.file
import com.elrino.core.data.repo.OCRScanRepository
import com.elrino.core.data.repo.PdfProjectRepository
import com.elrino.core.util.CrashlyticsReporter
import com.zenbenix.simplescan.scanpdf.domain.pdf.ExportPdfProjectToCacheUseCase
import com.zenbenix.simplescan.scanpdf.ui.home.model.isSampleFile
import com.zenbenix.simplescan.scanpdf.utils.FileHelper
import java.io.File
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.android.annotation.KoinViewModel

/**
 * Home screen logic: lists the recent PDF projects and OCR scans, newest first, and renames,
 * deletes and shares the project picked from an item's menu.
 */
@KoinViewModel
class HomeViewModel(
    private val pdfProjectRepository: PdfProjectRepository,
    ocrScanRepository: OCRScanRepository,
    private val exportPdfProjectToCacheUseCase: ExportPdfProjectToCacheUseCase,
    private val fileHelper: FileHelper,
    private val crashlyticsReporter: CrashlyticsReporter,
) : ViewModel() {
    val uiState: StateFlow<HomeUiState> =
        combine(
            pdfProjectRepository.getAllProject().withPages(),
            ocrScanRepository.getListOCRScanAsFlow(),
        ) { projects, scans ->
            val items = projects.map { (it.updatedAt to HomeUiState.RecentItem.PdfProjectWrapper(it, it.isSampleFile)) } +
                scans.map { (it.createdAt to HomeUiState.RecentItem.OCRScanWrapper(it)) }
            HomeUiState(
                recentProjects = items
                    .sortedByDescending { it.first }
                    .map { it.second }
                    .toImmutableList()
            )
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), HomeUiState())

    /**
     * The listed projects come without their pages; each one is followed through findProjectBy so
     * the items show their thumbnail and page count.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun Flow<List<PdfProject>>.withPages(): Flow<List<PdfProject>> =
        flatMapLatest { projects ->
            if (projects.isEmpty()) {
                flowOf(emptyList())
            } else {
                combine(projects.map { project -> pdfProjectRepository.findProjectBy(project.id).map { it ?: project } }) { it.toList() }
            }
        }

    /** The project with its current pages, read fresh from the repository. */
    private suspend fun currentProjectInProcess(): PdfProject =
        pdfProjectRepository.findProjectBy(projectInProcess.id).first() ?: projectInProcess

    /** The project whose menu was last opened; the rename, delete and share actions work on it. */
    lateinit var projectInProcess: PdfProject
        private set

    /** Remembers the project at index of the recent list as the one the next action works on. */
    fun saveProjectIndexInProject(index: Int) {
        val item = uiState.value.recentProjects.getOrNull(index)
        if (item is HomeUiState.RecentItem.PdfProjectWrapper) {
            projectInProcess = item.pdfProject
        }
    }

    fun deletePdfProject() {
        val project = projectInProcess
        viewModelScope.launch {
            pdfProjectRepository.deletePdfProject(project.id).onLeft {
                crashlyticsReporter.recordException(Exception("CrashlyticsReporter.either(msg=deletePdfProject)", it))
            }
        }
    }

    fun renameProject(newName: TextFieldValue) {
        val project = projectInProcess
        viewModelScope.launch {
            pdfProjectRepository.renameProject(project.id, newName.text.trim()).onLeft {
                crashlyticsReporter.recordException(Exception("CrashlyticsReporter.either(msg=renameProject)", it))
            }
        }
    }

    /** The project exported as a PDF in the cache, ready to be shared. */
    suspend fun getSharablePdfFile(): Either<Exception, File> =
        either { exportPdfProjectToCacheUseCase(currentProjectInProcess()) }
            .onLeft {
                crashlyticsReporter.recordException(Exception("CrashlyticsReporter.either(msg=getSharablePdfFile)", it))
            }

    /** Shareable Uris of the project's page images, in page order. */
    suspend fun getSharablePdfPages(): Either<Exception, List<Uri>> =
        Either.catch { currentProjectInProcess().pages.map { fileHelper.getSharableUri(it.source.file) } }
            .mapLeft { it as? Exception ?: Exception(it) }
            .onLeft {
                crashlyticsReporter.recordException(Exception("CrashlyticsReporter.either(msg=getSharablePdfPageUris)", it))
            }
}
