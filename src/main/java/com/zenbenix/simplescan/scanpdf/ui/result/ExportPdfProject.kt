package com.zenbenix.simplescan.scanpdf.ui.result

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import arrow.core.raise.either

import com.zenbenix.simplescan.scanpdf.R

// Errors raised by the view model are dropped; no toast is shown then.
suspend fun exportPdfProject(
    context: Context,
    viewModel: ResultViewModel,
    title: MutableState<String>
) {
    either<Any?, Unit> {
        // Set before exporting and left as is when the export fails.
        title.value = context.getString(R.string.text_exporting_your_pdf)
        viewModel.savePdfProjectToExternal().bind()
        // Reached only when the export returned a success.
        Toast.makeText(context, context.getString(R.string.text_export_file_successfully), Toast.LENGTH_SHORT).show()
    }
}
