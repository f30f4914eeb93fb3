package com.zenbenix.simplescan.scanpdf.ui.camera

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle

/**
 * Transitions [lifecycleOwner] to DESTROYED when the declaring composition scope leaves.
 *
 * @param lifecycleOwner owner whose registry is transitioned to DESTROYED
 */
class LifecycleDisposeResult(
    private val lifecycleOwner: DocumentLifecycleOwner,
) : DisposableEffectResult {

    override fun dispose() {
        // Observers get every remaining down event in order, ending with ON_DESTROY.
        lifecycleOwner.registry.currentState = Lifecycle.State.DESTROYED
    }
}
