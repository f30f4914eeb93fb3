/*
 * Passes each emitted PdfProject to the view model's handlePdfProject in emission order, so a
 * project flow can be collected straight into it.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit

import com.elrino.core.data.model.PdfProject
import kotlinx.coroutines.flow.FlowCollector

internal class InitJob0Collector(private val viewModel: SharedEditViewModel) : FlowCollector<PdfProject> {
    override suspend fun emit(value: PdfProject) {
        viewModel.handlePdfProject(value)
    }
}
