/*
 * Draws the button at the given index of a list of enable-state and content pairs, drawing nothing
 * for an index out of range or a disabled entry.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.skydoves.orbital.OrbitalScope
import kotlin.collections.getOrNull
import kotlinx.collections.immutable.PersistentList

@Composable
fun BoxScope.CompositeCapturedImagesButton(
    index: Int,
    model: PersistentList<Pair<State<Boolean>, @Composable
    (OrbitalScope.() -> Unit)>>,
    orbitalScope: OrbitalScope
) {
    model.getOrNull(index)?.let { (enableState, button) ->
        if (enableState.value ) {
            button.invoke(orbitalScope)
        }
    }
}
