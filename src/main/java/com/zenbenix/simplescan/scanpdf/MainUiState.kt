/*
 * Holds main screen state; the permission flag starts false before preferences load.
 */
package com.zenbenix.simplescan.scanpdf

data class MainUiState(
    val isFirstTimeAskPermission: Boolean = false,
)
