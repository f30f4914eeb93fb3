package com.zenbenix.simplescan.scanpdf.ui.result

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import arrow.core.raise.either

import com.zenbenix.simplescan.scanpdf.R

// Errors raised by the view model are dropped; no toast is shown then.
suspend fun saveJpgToGallery(
    context: Context,
    viewModel: ResultViewModel,
    title: MutableState<String>
) {
    either<Any?, Unit> {
        // Set before saving and left as is when saving fails.
        title.value = context.getString(R.string.text_saving_to_gallery)
        viewModel.saveToGallery().bind()
        // Reached only when the save returned a success.
        Toast.makeText(context, context.getString(R.string.text_save_file_successfully), Toast.LENGTH_SHORT).show()
    }
}
