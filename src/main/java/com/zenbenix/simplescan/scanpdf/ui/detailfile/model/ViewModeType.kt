package com.zenbenix.simplescan.scanpdf.ui.detailfile.model

/** How the pages of a file are laid out: a vertical list or a horizontal pager. */
enum class ViewModeType {
    VERTICAL,
    HORIZONTAL,
}
