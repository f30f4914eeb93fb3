/*
 * Builds a suspend action for a share choice. When it runs, it sets the dialog title, gets the
 * shareable PDF file or page URIs from the view model, and passes them to the matching share
 * callback. The callbacks are read from State only when the action runs, so the latest ones are
 * used.
 */
package com.zenbenix.simplescan.scanpdf.ui.home

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import arrow.core.raise.either
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.result.model.BottomSheetAction

fun ShareFile(
    action: BottomSheetAction,
    context: Context,
    homeViewModel: HomeViewModel,
    updateSharePdfFile: State<(String) -> Unit>,
    updatedShareJpeg: State<(List<Uri>) -> Unit>,
    title: MutableState<String>
): suspend () -> Unit {
    return {
        // Failures raised by bind() end the block; the resulting Either is not used.
        either {
            when (action) {
                BottomSheetAction.SHARE_PDF -> {
                    title.value = context.getString(R.string.text_sharing_pdf)
                    // The title is set before the fetch, so it stays set even when bind() fails
                    // and the callback is skipped.
                    val pdfFile = homeViewModel.getSharablePdfFile().bind()
                    updateSharePdfFile.value.invoke(pdfFile.path)
                }

                BottomSheetAction.SHARE_JPG -> {
                    title.value = context.getString(R.string.text_sharing_jpg)
                    val uris = homeViewModel.getSharablePdfPages().bind()
                    updatedShareJpeg.value.invoke(uris)
                }

                else -> {}
            }
        }
    }
}
