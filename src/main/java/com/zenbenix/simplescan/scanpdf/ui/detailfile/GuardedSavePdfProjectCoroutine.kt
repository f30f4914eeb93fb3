/*
 * Shows an exporting message in the title, asks the view model to save the PDF project externally,
 * and shows a short success toast only if that save returns a success value.
 */
package com.zenbenix.simplescan.scanpdf.ui.detailfile

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import arrow.core.raise.either
import com.zenbenix.simplescan.scanpdf.R

internal class GuardedSavePdfProjectCoroutine(
    private val context: Context,
    private val viewModel: DetailFileViewModel,
    private val titleState: MutableState<String>
) {
    suspend operator fun invoke() {
        // A raised error only stops the block; the resulting Either is not used.
        either<Throwable, Unit> {
            titleState.value = context.getString(R.string.text_exporting_your_pdf)
            // bind() raises on a failure, which skips the toast and leaves the title holding the
            // exporting text.
            viewModel.savePdfProjectToExternal().bind()
            Toast.makeText(
                context,
                context.getString(R.string.text_export_file_successfully),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
