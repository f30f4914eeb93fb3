package com.zenbenix.simplescan.scanpdf.ui.edit.model

import com.elrino.core.data.model.InternalImage

/**
 * Progress of text recognition on the edited page.
 */
sealed interface RecognizerTextState {
    data object Loading : RecognizerTextState

    data object Failure : RecognizerTextState

    /** [text] was read from [image], the cropped and rotated page. */
    data class Success(val text: String, val image: InternalImage) : RecognizerTextState {
        val internalImage: InternalImage get() = image
    }
}
