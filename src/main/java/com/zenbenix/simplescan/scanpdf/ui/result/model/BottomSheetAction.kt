package com.zenbenix.simplescan.scanpdf.ui.result.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenbenix.simplescan.scanpdf.R

/** One file operation offered in the more-action bottom sheet, with its icon and label. */
enum class BottomSheetAction(
    @DrawableRes val actionIcon: Int,
    @StringRes val actionName: Int,
) {
    EXPORT_PDF(R.drawable.ic_action_export_pdf, R.string.text_export_pdf),
    SHARE_PDF(R.drawable.ic_action_share_pdf, R.string.text_share_pdf),
    SAVE_JPG(R.drawable.ic_action_save_jpg, R.string.text_save_jpg),
    SHARE_JPG(R.drawable.ic_action_share_jpg, R.string.text_share_jpg),
    PRINT(R.drawable.ic_action_print, R.string.text_print),
    ADD_TO_BOOKMARK(R.drawable.ic_action_bookmark, R.string.text_add_to_bookmark),
}
