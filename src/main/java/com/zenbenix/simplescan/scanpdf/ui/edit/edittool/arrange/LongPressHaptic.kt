/*
 * Triggers a long-press haptic pulse through the given HapticFeedback; the call itself does not
 * suspend.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.edittool.arrange

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/** Performs a long-press haptic feedback. */
suspend fun longPressHaptic(haptic: HapticFeedback) {
    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
}
