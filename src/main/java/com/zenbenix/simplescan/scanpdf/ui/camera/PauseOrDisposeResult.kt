package com.zenbenix.simplescan.scanpdf.ui.camera

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

/**
 * Transitions [lifecycleOwner] to CREATED on pause or dispose.
 *
 * @param scope resume/pause effect scope this result belongs to
 * @param lifecycleOwner owner to roll back to CREATED on pause
 */
class PauseOrDisposeResult(
    private val scope: LifecycleResumePauseEffectScope,
    private val lifecycleOwner: DocumentLifecycleOwner,
) : LifecyclePauseOrDisposeEffectResult {

    override fun runPauseOrOnDisposeEffect() {
        // This runs both on pause and on leaving composition. Going from RESUMED to CREATED
        // dispatches ON_PAUSE, then ON_STOP.
        lifecycleOwner.registry.currentState = Lifecycle.State.CREATED
    }
}
