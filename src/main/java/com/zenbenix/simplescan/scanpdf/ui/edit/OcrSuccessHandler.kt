/*
 * Routes a successful text recognition result: purchasers go straight to the result-screen
 * callback, others get a pending result and a dialog flag.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.elrino.core.data.model.InternalImage
import com.zenbenix.simplescan.scanpdf.ui.edit.model.RecognizerTextState

class OcrSuccessHandler(
    private val isPurchased: State<Boolean>,
    private val updateOnNavigateOCRResultScreen: State<(String, InternalImage) -> Unit>,
    private val ocrResult: MutableState<Pair<String, InternalImage>?>,
    private val showDialogWatchAdOrPurchase: MutableState<Boolean>,
) {
    suspend operator fun invoke(success: RecognizerTextState.Success) {
        // Callback and purchase flag are read from State at call time; otherwise ocrResult is set
        // before the dialog flag is raised.
        if (isPurchased.value) { updateOnNavigateOCRResultScreen.value(success.text, success.internalImage) }
        else { ocrResult.value = success.text to success.internalImage; showDialogWatchAdOrPurchase.value = true }
    }
}
