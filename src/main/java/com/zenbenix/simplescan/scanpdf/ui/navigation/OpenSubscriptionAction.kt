package com.zenbenix.simplescan.scanpdf.ui.navigation

import com.zenbenix.simplescan.scanpdf.ui.DsAppState

/**
 * Adapts openSubscriptionScreen to a no-argument callback.
 */
private class OpenSubscriptionAction(
    private val dsAppState: DsAppState
) : () -> Unit {
    override fun invoke() {
        dsAppState.openSubscriptionScreen()
    }
}
