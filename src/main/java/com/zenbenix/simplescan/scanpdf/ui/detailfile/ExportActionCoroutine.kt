/*
 * Carries out one export choice from a bottom sheet inside an Arrow either block. The PDF and JPG
 * exports only launch a permission request. PRINT shows a progress title, fetches a printable PDF
 * and hands its path to the current callback. Any other action does nothing.
 */
package com.zenbenix.simplescan.scanpdf.ui.detailfile

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import arrow.core.raise.either
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.permission.DsPermissionState
import com.zenbenix.simplescan.scanpdf.ui.result.model.BottomSheetAction

internal class ExportActionCoroutine(
    private val action: BottomSheetAction,
    private val guardedSavePdfProject: DsPermissionState,
    private val guardedSaveJpgToGallery: DsPermissionState,
    private val context: Context,
    private val viewModel: DetailFileViewModel,
    private val title: MutableState<String>,
    private val updatedOnPrintPdf: State<(String) -> Unit>
) {
    suspend operator fun invoke() {
        either {
            when (action) {
                BottomSheetAction.EXPORT_PDF -> {
                    // Nothing is saved in this branch, which only requests permission.
                    guardedSavePdfProject.launchPermissionRequest()
                }

                BottomSheetAction.SAVE_JPG -> {
                    guardedSaveJpgToGallery.launchPermissionRequest()
                }

                BottomSheetAction.PRINT -> {
                    title.value = context.getString(R.string.text_printing_pdf)
                    // On a Left, bind() leaves the either block, so the print callback is skipped
                    // and the printing title stays set.
                    val file = viewModel.getPrintablePdfFile().bind()
                    updatedOnPrintPdf.value.invoke(file.path)
                }

                else -> Unit
            }
        }
    }
}
