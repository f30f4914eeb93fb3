package com.zenbenix.simplescan.scanpdf.ui.home.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue

import com.zenbenix.simplescan.scanpdf.utils.NoOp
import com.zenbenix.simplescan.scanpdf.utils.NoOp1

internal object ComposableSingletonsToolbarHomeKt {

    /**
     * Both click handlers are empty lambdas, so taps have no effect.
     */
    val lambda1: @Composable () -> Unit = {
        HomeToolbar(onSettingClick = {}, onOpenSubscriptionClick = {})
    }

    /**
     * Search starts empty. Sort does nothing, and the other callbacks are whatever NoOp and NoOp1
     * are.
     */
    val lambda2: @Composable () -> Unit = {
        ToolbarHome(
            searchQuery = TextFieldValue(""),
            onValueChange = NoOp1,
            onSettingClick = NoOp,
            onSearchClick = {},
            onSubscriptionClick = NoOp
        )
    }
}
