/*
 * Holds the loading screen's image together with its loading and failure flags, and starts in the
 * loading state.
 */
package com.zenbenix.simplescan.scanpdf.ui.guidepalmistry.loading

import com.elrino.core.data.model.InternalImage

data class LoadingPalmistryUiState(
    val imageSource: InternalImage,
    val isLoading: Boolean = true,
    val isFailed: Boolean = false,
)
