package com.elrino.core.ads.ui.native_.component

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import com.elrino.core.ads.R
import com.elrino.core.ads.ui.native_.NativeAdLayoutScope

/**
 * Displays a badge to indicate that the item is an advertisement.
 *
 * @param modifier Modifier for styling.
 * @param style Text style for the badge. Default is the current local text style.
 * @param shape Shape of the badge. Default is a rectangle.
 */
@Composable
fun NativeAdLayoutScope.AdBadge(
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    shape: Shape = RectangleShape
) {
    // The text comes from the title_badge_ad string resource, and its color is read from style, so
    // recoloring the badge means passing a style with a different color.
    ShimmerText(
        text = stringResource(id = R.string.title_badge_ad),
        modifier = modifier,
        color = style.color,
        style = style,
        shape = shape,
    )
}
