package androidx.compose.foundation.interaction

import androidx.compose.ui.geometry.Offset

/**
 * Emitted while a crop handle is dragged, with the handle's drawn [position]; Compose has only
 * start/stop/cancel drag interactions.
 */
class MoveDragInteraction(val position: Offset) : Interaction
