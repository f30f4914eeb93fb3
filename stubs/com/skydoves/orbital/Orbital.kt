// Stand-in for com.skydoves.orbital (Orbital: Compose shared-element / movement animations).
// This is a stand-in: a small Compose implementation. Orbital is a Box whose scope knows the
// Box's coordinates; animateMovement animates a placement change inside it, animateTransformation
// animates a size change, animateSharedElementTransition does both.
package com.skydoves.orbital

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.round
import kotlinx.coroutines.launch

/** Scope of an [Orbital] layout: a [BoxScope] that knows the Orbital's coordinates. */
class OrbitalScope internal constructor(
    boxScope: BoxScope,
    private val root: OrbitalRoot,
) : BoxScope by boxScope {
    /** Position of [coordinates] inside the Orbital layout (in the window before it is placed). */
    internal fun positionOf(coordinates: LayoutCoordinates): IntOffset {
        val rootCoordinates = root.coordinates
        return if (rootCoordinates != null && rootCoordinates.isAttached && coordinates.isAttached) {
            rootCoordinates.localPositionOf(coordinates, Offset.Zero).round()
        } else {
            coordinates.positionInRoot().round()
        }
    }
}

/** Holds the coordinates of an [Orbital] layout once it is placed. */
internal class OrbitalRoot {
    var coordinates: LayoutCoordinates? = null
}

/** A Box whose children can animate their movement and size with the Orbital modifiers. */
@Composable
fun Orbital(
    modifier: Modifier = Modifier,
    content: @Composable OrbitalScope.() -> Unit,
) {
    val root = remember { OrbitalRoot() }
    Box(modifier = modifier.onPlaced { root.coordinates = it }) {
        val scope = remember(this, root) { OrbitalScope(this, root) }
        scope.content()
    }
}

/** Animates a change of this element's position inside the Orbital layout. */
fun Modifier.animateMovement(
    orbitalScope: OrbitalScope,
    animationSpec: FiniteAnimationSpec<IntOffset> = spring(stiffness = Spring.StiffnessMediumLow),
): Modifier = composed {
    val coroutineScope = rememberCoroutineScope()
    var targetOffset by remember { mutableStateOf<IntOffset?>(null) }
    var animatable by remember { mutableStateOf<Animatable<IntOffset, AnimationVector2D>?>(null) }
    this
        .onPlaced { coordinates -> targetOffset = orbitalScope.positionOf(coordinates) }
        .offset {
            val target = targetOffset ?: return@offset IntOffset.Zero
            val anim = animatable ?: Animatable(target, IntOffset.VectorConverter).also { animatable = it }
            if (anim.targetValue != target) {
                coroutineScope.launch { anim.animateTo(target, animationSpec) }
            }
            anim.value - target
        }
}

/** Animates a change of this element's size. */
fun Modifier.animateTransformation(
    orbitalScope: OrbitalScope,
    transformSpec: FiniteAnimationSpec<IntSize> = spring(stiffness = Spring.StiffnessMediumLow),
): Modifier = animateContentSize(transformSpec)

/** Animates both the position and the size of an element moved between places in the layout. */
fun Modifier.animateSharedElementTransition(
    orbitalScope: OrbitalScope,
    movementSpec: FiniteAnimationSpec<IntOffset> = spring(stiffness = Spring.StiffnessMediumLow),
    transformSpec: FiniteAnimationSpec<IntSize> = spring(stiffness = Spring.StiffnessMediumLow),
): Modifier = animateTransformation(orbitalScope, transformSpec).animateMovement(orbitalScope, movementSpec)
