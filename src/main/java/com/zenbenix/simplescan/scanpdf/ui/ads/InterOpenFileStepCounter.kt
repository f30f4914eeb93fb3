package com.zenbenix.simplescan.scanpdf.ui.ads

import com.core.remoteconfig.extension.remoteAds

/**
 * Counts file opens in this launch: the open-file interstitial shows on every
 * `inter_step_open_file`-th open (and is preloaded one open before). No open-file interstitial
 * shows in the launch that still goes through first open.
 */
object InterOpenFileStepCounter {
    @Volatile
    private var step = 0

    @Volatile
    private var isFirstOpenSession = false

    /** Starts counting for a launch; [isDoneFirstOpen] is false while first open is not done. */
    fun init(isDoneFirstOpen: Boolean) {
        isFirstOpenSession = !isDoneFirstOpen
    }

    fun reset() {
        step = 0
    }

    fun increment() {
        step++
    }

    private val stepInterval: Int
        get() = remoteAds.interStepOpenFile

    private val isEnabled: Boolean
        get() = remoteAds.enableInterOpenFile && stepInterval > 0 && !isFirstOpenSession

    fun canShowAd(): Boolean = isEnabled && step % stepInterval == 0

    fun canPreloadAd(): Boolean = isEnabled && (step + 1) % stepInterval == 0 || canShowAd()
}
