package com.zenbenix.simplescan.scanpdf.ui.files.component

import androidx.compose.runtime.Composable
import com.zenbenix.simplescan.scanpdf.utils.NoOp
import com.zenbenix.simplescan.scanpdf.utils.NoOp1

internal object ComposableSingletonsAllFilesContentKt {
    /**
     * Renders AllFilesContent with NoOp and NoOp1 as its three callbacks.
     */
    internal val lambda_1: @Composable () -> Unit = {
        AllFilesContent(NoOp, NoOp1, NoOp1)
    }
}
