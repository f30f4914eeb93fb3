/*
 * Remembers a float state starting at 0F across recompositions of the calling composable.
 */
package com.zenbenix.simplescan.scanpdf.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember

@Composable
private fun FabTopToBottomOffsetState() = remember { mutableFloatStateOf(0F) }
