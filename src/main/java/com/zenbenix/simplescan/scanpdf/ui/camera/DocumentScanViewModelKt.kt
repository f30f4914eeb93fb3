/*
 * Starts a coroutine on the receiver scope that runs the given block through the model's
 * withLoading.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun CoroutineScope.launchWithLoading(
    model: DocumentScanViewModel,
    block: suspend CoroutineScope.() -> Unit
) {
    // The returned Job is dropped, so callers cannot wait for or cancel this block directly.
    launch { model.withLoading { block() } }
}
