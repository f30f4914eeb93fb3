package com.zenbenix.simplescan.scanpdf.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gap sizes with space = 8: 16 between neighbours, none before the first item, 8 after the last.
 */
class EvenSpacingItemDecoration(
    private val space: Int,
    private val orientation: Int = HORIZONTAL
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Any orientation other than HORIZONTAL or VERTICAL leaves outRect unchanged.
        when (orientation) {
            HORIZONTAL -> handleHorizontalSpacing(outRect, view, parent)
            VERTICAL -> handleVerticalSpacing(outRect, view, parent)
        }
    }

    private fun handleHorizontalSpacing(outRect: Rect, view: View, parent: RecyclerView) {
        // NO_POSITION (-1) falls into the else branch and gets both sides.
        val position = parent.getChildAdapterPosition(view)

        if (position == 0) {
            // First item: add space at the end
            outRect.right = space
        } else {
            // Middle and last items: add spaces on both sides
            outRect.left = space
            // left and right are absolute sides, so right-to-left layouts are not mirrored.
            outRect.right = space
        }
    }

    private fun handleVerticalSpacing(outRect: Rect, view: View, parent: RecyclerView) {
        val position = parent.getChildAdapterPosition(view)

        if (position == 0) {
            // First item: add space at the end
            outRect.bottom = space
        } else {
            // Middle and last items: add spaces on both sides
            outRect.top = space
            outRect.bottom = space
        }
    }

    companion object {
        const val HORIZONTAL = 0
        const val VERTICAL = 1
    }
}
