package com.zenbenix.simplescan.scanpdf.ui.home.model

/** An entry of the file item dropdown menu. */
enum class FileDropdownMenuOption {
    SHARE,
    RENAME,
    DELETE,
}
