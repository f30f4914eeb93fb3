/*
 * Draws the node's content and, only while a drag is in progress, outlines it with a
 * primary-colour rectangle.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.edittool.arrange

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor

private class ArrangeDragBorder(
    private val isDragging: Boolean,
) : Function1<ContentDrawScope, Unit> {
    override fun invoke(drawWithContent: ContentDrawScope) {
        drawWithContent.drawContent()
        // The outline is drawn after drawContent, so it sits on top of the content. Its 1 dp width
        // is converted to pixels with the scope's density.
        if (isDragging) {
            drawWithContent.drawRect(
                color = DsColor.Main.Primary,
                style = Stroke(
                    width = with(drawWithContent) { 1.dp.toPx() },
                ),
            )
        }
    }
}
