/*
 * Builds filter previews for one page. It returns a state flow that starts with every FilterMode
 * paired with the page's source image. As background jobs on the IO dispatcher finish, each entry
 * is replaced with a small render that applies the page crop, a 0.1 scale-down and that mode's
 * transformation. The jobs run in viewModelScope, so they are cancelled when the view model is
 * cleared.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.nonEmptyListOf
import arrow.core.toNonEmptyListOrNull
import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.PdfPage
import com.elrino.core.processing.image.ApplyImageTransformationsUseCase
import com.elrino.core.processing.image.model.ImageTransformation
import com.elrino.core.processing.image.model.ResizeTransformation
import com.zenbenix.simplescan.scanpdf.ui.edit.model.FilterMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class EditViewModel(
    private val useCaseApplyImageTransformations: ApplyImageTransformationsUseCase,
) : ViewModel() {
    fun getFilterListFromPage(page: PdfPage?): StateFlow<List<Pair<FilterMode, InternalImage>>> {
        // A missing page gives a flow holding an empty list, and no jobs are launched.
        if (page == null) {
            return MutableStateFlow(emptyList())
        }
        // The list keeps the FilterMode.entries order, so the UI can show every mode before any
        // render completes.
        val list = FilterMode.entries.map { it to page.source }
        val mutableStateFlow = MutableStateFlow(value = list)
        viewModelScope.launch {
            // One preview job per filter; each replaces its own entry once rendered
            val jobList =
                FilterMode.entries.map { mode ->
                    launch(Dispatchers.IO) {
                        // A null cropPdfPage is dropped by listOfNotNull, so uncropped pages are
                        // only scaled and filtered.
                        val result =
                            useCaseApplyImageTransformations(
                                page.source,
                                true,
                                listOfNotNull<ImageTransformation>(
                                    page.cropPdfPage,
                                    ResizeTransformation.ScaleDown(0.1f),
                                    mode.mapToTransformation(),
                                ).toNonEmptyListOrNull()
                                    ?: nonEmptyListOf(
                                        ResizeTransformation.ScaleDown(0.1f),
                                    ),
                            )
                        // When the transformation fails, this is null and the entry keeps the
                        // source image.
                        val path = result.getOrNull()
                        // update retries its compare-and-set, so jobs that finish at the same
                        // moment don't lose each other's results.
                        mutableStateFlow.update { current ->
                            current.map {
                                // Enum entries are distinct, so exactly one pair matches each
                                // job's mode.
                                if (mode == it.first) {
                                    it.copy(second = path ?: page.source)
                                } else {
                                    it.copy()
                                }
                            }
                        }
                    }
                }
        }
        // The flow is returned at once, and rendered previews arrive later as new values.
        return mutableStateFlow.asStateFlow()
    }
}
