package com.zenbenix.simplescan.scanpdf.utils

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

/**
 * Starts activities for a result and hands each result to the callback given with its request.
 * Create it before the caller is STARTED, as [ActivityResultCaller.registerForActivityResult]
 * requires.
 */
class RequestForResultManager<I, O>(
    caller: ActivityResultCaller,
    contract: ActivityResultContract<I, O>,
) {
    private var pendingCallback: ((O) -> Unit)? = null

    private val launcher: ActivityResultLauncher<I> =
        caller.registerForActivityResult(contract) { result ->
            val callback = pendingCallback
            pendingCallback = null
            callback?.invoke(result)
        }

    /** Launches [input]; [callback] gets its result. A newer request replaces an unanswered one. */
    fun startForResult(input: I, callback: (O) -> Unit) {
        pendingCallback = callback
        launcher.launch(input)
    }
}
