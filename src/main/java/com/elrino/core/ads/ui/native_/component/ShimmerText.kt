/*
 * Draws one text asset of a native ad card: a grey shimmering block while the asset is null,
 * otherwise the text clipped to the given shape, optionally over a faint gradient.
 */
package com.elrino.core.ads.ui.native_.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.shimmer

/**
 * Text of a native ad asset. A null [text] (asset not loaded yet) draws a shimmering placeholder of
 * the same shape instead. With [gradient], the shape is filled with a horizontal gradient of the
 * text colour.
 */
@Composable
internal fun ShimmerText(
    text: String?,
    modifier: Modifier = Modifier,
    maxLines: Int = 1,
    style: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    shape: Shape = RectangleShape,
    textAllCaps: Boolean = false,
    gradient: Boolean = false,
) {
    // The placeholder ignores maxLines, style and colour; only the caller's modifier and the shape
    // decide how it looks.
    if (text == null) {
        // Clip comes before shimmer so the sweep stays inside the shape; the 48 by 12 dp floor
        // keeps the block visible when the caller sets no size.
        Box(
            modifier = modifier
                .clip(shape)
                .shimmer()
                .background(Color.LightGray)
                .defaultMinSize(minWidth = 48.dp, minHeight = 12.dp)
        )
        return
    }
    val shapeModifier = if (gradient) {
        // The gradient follows the style's colour, not the color argument; when the style has none
        // it falls back to white, fading from 25% to 5% alpha left to right.
        val base = if (style.color.isSpecified) style.color else Color.White
        Modifier.clip(shape).background(Brush.horizontalGradient(listOf(base.copy(alpha = 0.25f), base.copy(alpha = 0.05f))))
    } else {
        Modifier.clip(shape)
    }
    // Shape and fill sit outside the caller's modifier, so any padding it adds lies inside the
    // filled area.
    Text(
        text = if (textAllCaps) text.uppercase() else text,
        modifier = shapeModifier.then(modifier),
        color = color,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        style = style,
    )
}
