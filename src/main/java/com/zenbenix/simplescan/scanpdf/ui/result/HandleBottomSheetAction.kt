/*
 * Routes one bottom-sheet action to its work. Export-PDF and save-JPG only launch a permission
 * request. Share-PDF, share-JPG and print first set the title text, then fetch a file or page list
 * from the view model. They hand its path or URIs to a callback that is read from a State at call
 * time.
 */
package com.zenbenix.simplescan.scanpdf.ui.result

import android.content.Context
import android.net.Uri

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import arrow.core.raise.either

import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.permission.DsPermissionState
import com.zenbenix.simplescan.scanpdf.ui.result.model.BottomSheetAction

// Errors raised by the view model are dropped; the action simply stops.
suspend fun handleBottomSheetAction(
    action: BottomSheetAction,
    guardedSavePdfProject: DsPermissionState,
    context: Context,
    viewModel: ResultViewModel,
    guardedSaveJpgToGallery: DsPermissionState,
    title: MutableState<String>,
    updatedOnSharePdfFile: State<(String) -> Unit>,
    updatedOnShareJpeg: State<(List<Uri>) -> Unit>,
    updatedOnPrintPdf: State<(String) -> Unit>
) {
    // A failing bind() leaves the block before the callback runs, with the title already changed.
    either<Any?, Unit> {
        when (action) {
            BottomSheetAction.EXPORT_PDF -> {
                // No view model call is made here; the action ends once the request is launched.
                guardedSavePdfProject.launchPermissionRequest()
            }

            BottomSheetAction.SHARE_PDF -> {
                title.value = context.getString(R.string.text_sharing_pdf)
                val file = viewModel.getSharablePdfFile().bind()
                updatedOnSharePdfFile.value(file.path)
            }

            BottomSheetAction.SAVE_JPG -> {
                guardedSaveJpgToGallery.launchPermissionRequest()
            }

            BottomSheetAction.SHARE_JPG -> {
                title.value = context.getString(R.string.text_sharing_jpg)
                val pages = viewModel.getSharablePdfPages().bind()
                // A null page list is sent as an empty list.
                updatedOnShareJpeg.value(pages.orEmpty())
            }

            BottomSheetAction.PRINT -> {
                title.value = context.getString(R.string.text_printing_pdf)
                val file = viewModel.getPrintablePdfFile().bind()
                updatedOnPrintPdf.value(file.path)
            }

            else -> {}
        }
    }
}
