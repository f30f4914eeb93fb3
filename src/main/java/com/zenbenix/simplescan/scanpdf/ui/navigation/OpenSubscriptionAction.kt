/*
 * Hands off to the app state to open the subscription screen and does no navigation of its own.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import com.zenbenix.simplescan.scanpdf.ui.DsAppState

internal class OpenSubscriptionAction(
    private val dsAppState: DsAppState
) : () -> Unit {
    override fun invoke() {
        dsAppState.openSubscriptionScreen()
    }
}
