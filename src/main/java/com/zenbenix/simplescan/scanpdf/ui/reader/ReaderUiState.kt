/*
 * Immutable state for the reader screen: the file, page position, bottom tools and status flags.
 */
package com.zenbenix.simplescan.scanpdf.ui.reader

import com.zenbenix.simplescan.scanpdf.ui.detailfile.model.DetailToolType
import java.io.File

data class ReaderUiState(
    val file: File? = null,
    val currentPage: Int = 0,
    val pageCount: Int? = null,
    val bottomValues: List<DetailToolType> = listOf(
        DetailToolType.SHARE,
        DetailToolType.MORE,
    ),
    val isLoading: Boolean = true,
    val isPassword: Boolean = false,
    val canShareInAppbar: Boolean = false,
)
