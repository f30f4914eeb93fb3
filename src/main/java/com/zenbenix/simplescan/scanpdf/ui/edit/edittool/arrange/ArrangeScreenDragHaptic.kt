package com.zenbenix.simplescan.scanpdf.ui.edit.edittool.arrange

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlinx.coroutines.CoroutineScope

// Haptic tick launched while pages are dragged to a new position.
internal fun ArrangeScreenDragHaptic(haptic: HapticFeedback): suspend CoroutineScope.() -> Unit =
    {
        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
    }
