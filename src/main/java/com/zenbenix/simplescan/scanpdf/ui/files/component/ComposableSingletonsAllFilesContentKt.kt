package com.zenbenix.simplescan.scanpdf.ui.files.component

import androidx.compose.runtime.Composable
import com.zenbenix.simplescan.scanpdf.utils.noOp
import com.zenbenix.simplescan.scanpdf.utils.noOp1

internal object ComposableSingletonsAllFilesContentKt {
    /**
     * Renders AllFilesContent with noOp and noOp1 as its three callbacks.
     */
    internal val lambda_1: @Composable () -> Unit = {
        AllFilesContent(noOp, noOp1, noOp1)
    }
}
