package com.zenbenix.simplescan.scanpdf.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle

/**
 * The current state of [lifecycle] (by default the composition's lifecycle owner), updated as it
 * moves.
 */
@Composable
fun rememberLifecycleState(
    lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle,
): State<Lifecycle.State> = lifecycle.currentStateFlow.collectAsState()
