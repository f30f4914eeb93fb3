/*
 * Shows a fixed palette of hex color strings as tinted swatches in a RecyclerView and marks one
 * selected position. Each bound holder tints its image from the string, reports clicks with
 * position and string to iColorItemListener, and shows the selection marker only at
 * currentPosition. Clicks do not change the selection; the caller must call setCurrentPosition,
 * which redraws the old and new rows.
 */
package com.zenbenix.simplescan.scanpdf.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.zenbenix.simplescan.scanpdf.R
import kotlinx.android.extensions.LayoutContainer

class ColorAdapterBrush (private val context: Context):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var iColorItemListener: IColorItemListener? = null
    private val listColor = ArrayList<String>()
    /**
     * Starts at 0, so the first swatch appears selected before setCurrentPosition is ever called.
     */
    private var currentPosition = 0
    override fun getItemCount(): Int {
        return listColor.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = listColor[position]
        (holder as ColorHolder).containerColor(item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ColorHolder(inflater.inflate(R.layout.color_brush_adapter, parent, false))
    }

    inner class ColorHolder(containerView: View) : RecyclerView.ViewHolder(containerView),
        LayoutContainer {
        override val containerView: View
            get() = itemView

        @SuppressLint("ResourceAsColor")
        fun containerColor(item: String, position: Int) {

            // Color.parseColor throws IllegalArgumentException on a malformed string; palette
            // entries use the #RRGGBB form.
            itemView.findViewById<ImageView>(R.id.imgColor)!!.setColorFilter(Color.parseColor(item))
            // Rebinding the click listener on every bind keeps the captured position and item in
            // step with the row this recycled view now shows.
            listener(position, item)
            // Both branches set visibility because a recycled view would otherwise keep the marker
            // state of its previous row.
            if (currentPosition == position) {
                itemView.findViewById<ImageView>(R.id.imgColorSelected)!!.visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.imgColorSelected)!!.visibility = View.GONE
            }
        }

        private fun listener(position: Int, item: String) {
            itemView.findViewById<RelativeLayout>(R.id.itemColor)!!.setOnClickListener {
                iColorItemListener?.onItemClick(position, item)

            }
        }
    }

    fun setCurrentPosition(position: Int) {
        // The old row is notified before currentPosition is overwritten, so moving the selection
        // from 0 to 3 redraws rows 0 and 3.
        notifyItemChanged(currentPosition)
        currentPosition = position
        notifyItemChanged(position)
    }

    init {
        listColor.addAll(COLOR_LIST)
    }
    companion object {
        val COLOR_LIST = arrayListOf(
            "#000000", "#F5F5F5", "#C4C4C4", "#FF2525", "#80FF1C", "#2169F5", "#EC16FF"
        )
    }
}
