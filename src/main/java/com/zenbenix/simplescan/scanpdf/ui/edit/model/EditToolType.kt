package com.zenbenix.simplescan.scanpdf.ui.edit.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanMode

/**
 * The tools of the editor's bottom bar, with their icon and label.
 */
enum class EditToolType(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
) {
    FILTER(R.drawable.ic_edit_tool_filter, R.string.text_filter),
    CROP(R.drawable.ic_edit_tool_crop, R.string.text_crop),
    ROTATE(R.drawable.ic_edit_tool_rotate, R.string.text_rotate),
    RETAKE(R.drawable.ic_edit_tool_retake, R.string.text_retake),
    DELETE(R.drawable.ic_edit_tool_delete, R.string.text_delete),
    ARRANGE(R.drawable.ic_edit_tool_arrange, R.string.text_arrange),
    COPY(R.drawable.ic_edit_tool_copy, R.string.text_copy);

    companion object {
        /** The tool open when the editor starts: filters for documents, the crop for text. */
        fun getDefaultFocus(scanMode: ScanMode): EditToolType = when (scanMode) {
            ScanMode.DOCUMENTS -> FILTER
            ScanMode.TO_TEXT -> CROP
        }
    }
}
