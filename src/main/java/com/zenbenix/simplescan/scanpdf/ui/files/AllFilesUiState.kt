/*
 * Holds the file list's chosen filter, sort order and view mode, defaulting to all files, newest
 * first, shown as a list.
 */
package com.zenbenix.simplescan.scanpdf.ui.files

import com.zenbenix.simplescan.scanpdf.ui.files.component.FilterType
import com.zenbenix.simplescan.scanpdf.ui.files.component.SortType
import com.zenbenix.simplescan.scanpdf.ui.files.model.FileViewType

data class AllFilesUiState(
    val filterType: FilterType = FilterType.ALL_FILES,
    val sortType: SortType = SortType.NEWEST,
    val viewType: FileViewType = FileViewType.LIST,
)
