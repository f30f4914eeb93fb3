/*
 * On dispose, cancels the banner-loading job held in shared state and clears that state, so no job
 * is left behind.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.Job

class BannerJobDisposable(
    private val jobLoadBanner: MutableState<Job?>
) : DisposableEffectResult {
    override fun dispose() {
        jobLoadBanner.value?.cancel()
        jobLoadBanner.value = null
    }
}
