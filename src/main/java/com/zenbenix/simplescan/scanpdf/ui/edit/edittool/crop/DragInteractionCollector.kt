/*
 * Copies drag interactions into a Compose state: a move stores its position, and a stop or cancel
 * resets it to Offset.Unspecified, so the state holds a position only while a drag is under way.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.edittool.crop

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MoveDragInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

@OptIn(ExperimentalFoundationApi::class)
private class DragInteractionCollector(
    private val draggingOffset: MutableState<Offset>
) : FlowCollector<Interaction> {
    override suspend fun emit(interaction: Interaction) {
        // Interactions of any other type leave the state unchanged.
        when (interaction) {
            is DragInteraction.Cancel,
            is DragInteraction.Stop -> {
                draggingOffset.value = Offset.Unspecified
            }

            is MoveDragInteraction -> {
                draggingOffset.value = interaction.position
                Timber.d("draggingOffset:${draggingOffset.value.toString()}")
            }
        }
    }
}
