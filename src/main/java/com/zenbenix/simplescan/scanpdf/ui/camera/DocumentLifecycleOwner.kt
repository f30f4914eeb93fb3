package com.zenbenix.simplescan.scanpdf.ui.camera

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * LifecycleOwner whose state is set manually through [registry].
 */
class DocumentLifecycleOwner internal constructor() : LifecycleOwner {
    /**
     * Starts at INITIALIZED. A registry built this way expects state changes on the main thread.
     */
    val registry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = registry
}
