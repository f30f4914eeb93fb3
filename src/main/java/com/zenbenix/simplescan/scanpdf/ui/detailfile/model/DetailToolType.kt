package com.zenbenix.simplescan.scanpdf.ui.detailfile.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenbenix.simplescan.scanpdf.R

/** A tool of the detail file bottom bar, with its icon and label. */
enum class DetailToolType(
    @DrawableRes val icon: Int,
    @StringRes val toolName: Int,
) {
    SHARE(R.drawable.ic_tool_share, R.string.text_share),
    DELETE(R.drawable.ic_tool_delete, R.string.text_delete),
    SIGN(R.drawable.ic_tool_sign, R.string.text_sign),
    EXPORT(R.drawable.ic_tool_export, R.string.text_export),
    MORE(R.drawable.ic_tool_more, R.string.text_more),
}
