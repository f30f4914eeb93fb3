/*
 * Sets a saving title, asks the view model to save to the gallery, and shows a success toast only
 * when that save gives a Right.
 */
package com.zenbenix.simplescan.scanpdf.ui.detailfile

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import arrow.core.raise.either
import com.zenbenix.simplescan.scanpdf.R

internal class SaveToGalleryCoroutine(
    private val context: Context,
    private val viewModel: DetailFileViewModel,
    private val title: MutableState<String>
) {
    suspend operator fun invoke() {
        either {
            title.value = context.getString(R.string.text_saving_to_gallery)
            // A Left here leaves the either block before the toast is shown.
            viewModel.saveToGallery().bind()
            Toast.makeText(
                context,
                context.getString(R.string.text_save_file_successfully),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
