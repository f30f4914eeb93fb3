/*
 * Gives a composable an EmptyResultRecipient held by remember, so recompositions get the same
 * instance for as long as the call stays in the composition.
 */
package com.zenbenix.simplescan.scanpdf.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.ramcosta.composedestinations.result.EmptyResultRecipient
import com.ramcosta.composedestinations.spec.DestinationSpec

@Composable
fun <R> rememberEmptyResultRecipient(): EmptyResultRecipient<DestinationSpec<*>, R> {
    return remember { EmptyResultRecipient() }
}
