package com.zenbenix.simplescan.scanpdf.ui.home.model

import kotlinx.datetime.Instant

/** A folder row on the home screen: its title, creation time and number of files. */
data class HomeFolderUiState(
    val title: String,
    val createdAt: Instant,
    val fileCount: Int,
)
