/*
 * Runs one share choice inside an Arrow either block. SHARE_PDF passes the PDF's path to its
 * callback, SHARE_JPG passes page URIs, and other actions do nothing. Each branch first sets a
 * progress title. The sheet flag is cleared afterwards.
 */
package com.zenbenix.simplescan.scanpdf.ui.detailfile

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import arrow.core.raise.either
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.result.model.BottomSheetAction

internal class ShareActionCoroutine(
    private val action: BottomSheetAction,
    private val context: Context,
    private val viewModel: DetailFileViewModel,
    private val title: MutableState<String>,
    private val updatedOnSharePdfFile: State<(String) -> Unit>,
    private val updatedOnShareJpeg: State<(List<Uri>) -> Unit>,
    private val shouldShowShareBottomSheet: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        either {
            when (action) {
                BottomSheetAction.SHARE_PDF -> {
                    title.value = context.getString(R.string.text_sharing_pdf)
                    // A Left from bind() exits the either block before the callback, but execution
                    // still reaches the flag reset below.
                    val file = viewModel.getSharablePdfFile().bind()
                    updatedOnSharePdfFile.value.invoke(file.path)
                }

                BottomSheetAction.SHARE_JPG -> {
                    title.value = context.getString(R.string.text_sharing_jpg)
                    val list = viewModel.getSharablePdfPages().bind()
                    // A null page list is passed on as an empty one, so the callback never gets
                    // null.
                    updatedOnShareJpeg.value.invoke(list.orEmpty())
                }

                else -> Unit
            }
        }
        // The sheet is closed whether sharing succeeded or not
        shouldShowShareBottomSheet.value = false
    }
}
