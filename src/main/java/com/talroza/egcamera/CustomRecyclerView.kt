/*
 * RecyclerView that runs layoutCallback after every layout pass and tracks a current adapter
 * position. It tells the registered listeners whenever that position changes, either through
 * scrollToPosition or when scrolling stops.
 */
package com.talroza.egcamera

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class CustomRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    var layoutCallback: (() -> Unit)? = null

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        layoutCallback?.invoke()
    }

    private val itemChangedListeners = ArrayList<(ViewHolder?, Int) -> Unit>()
    private var currentItem = NO_POSITION

    /** Hears the item that becomes current: the one scrolled to, or the one left nearest the middle when a scroll stops. */
    fun addOnItemChangedListener(listener: (ViewHolder?, Int) -> Unit) {
        itemChangedListeners.add(listener)
    }

    override fun scrollToPosition(position: Int) {
        super.scrollToPosition(position)
        setCurrentItem(position)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // When scrolling settles, the child whose centre is nearest the horizontal middle becomes
        // current. With no children, nothing changes.
        if (state != SCROLL_STATE_IDLE) return
        val middle = width / 2
        val child = (0 until childCount).map { getChildAt(it) }
            .minByOrNull { Math.abs((it.left + it.right) / 2 - middle) } ?: return
        setCurrentItem(getChildAdapterPosition(child))
    }

    private fun setCurrentItem(position: Int) {
        // Positions outside the adapter, or equal to the current one, are ignored. The holder is
        // null if that position has no view.
        if (position < 0 || position >= (adapter?.itemCount ?: 0) || position == currentItem) return
        currentItem = position
        val holder = findViewHolderForAdapterPosition(position)
        itemChangedListeners.forEach { it(holder, position) }
    }
}
