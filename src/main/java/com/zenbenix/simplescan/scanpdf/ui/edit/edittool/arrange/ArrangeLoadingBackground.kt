/*
 * Shades the whole area behind the content with black at 0.15 alpha. With no size given, drawRect
 * fills the scope from its origin to its full size.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.edittool.arrange

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor

internal object ArrangeLoadingBackground : Function1<DrawScope, Unit> {
    override fun invoke(drawBehind: DrawScope) {
        with(DsColor.Pure) {
            drawBehind.drawRect(
                Color.Black.copy(
                    alpha = 0.15f,
                )
            )
        }
    }
}
