package com.zenbenix.simplescan.scanpdf.ui.edit.model

/**
 * One entry of the View edit toolbar: the tool and its state.
 */
data class EditToolUi(
    val editToolType: EditToolType,
    val editToolState: EditToolState = EditToolState(),
)

/**
 * Whether a toolbar tool can be used and whether it is the selected one.
 */
data class EditToolState(
    val isEnable: Boolean = true,
    val isChecked: Boolean = false,
)
