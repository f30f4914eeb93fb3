/*
 * Binds each hex code of colorCodes to a dot tinted with that colour and keeps one selected
 * position. A tap moves the selection, rebinds the old and new rows so only the new one shows its
 * marker, and passes the tapped colour as an int to the listener.
 */
package com.zenbenix.simplescan.scanpdf.activity.process.watermark

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zenbenix.simplescan.scanpdf.R

/** The watermark colours ("#RRGGBB" [colorCodes]) as a row of dots; the tapped one is marked and told to [listener]. */
class ColorAdapter(
    private val context: Context,
    private val colorCodes: Array<String>,
    private val listener: ColorSelectListener
) : RecyclerView.Adapter<ColorAdapter.ColorHolder>() {

    interface ColorSelectListener {
        fun onColorSelected(color: Int)
    }

    /**
     * Starts at 0, so the first colour is marked before any tap.
     */
    private var selected = 0

    override fun getItemCount(): Int = colorCodes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorHolder =
        ColorHolder(LayoutInflater.from(context).inflate(R.layout.color_brush_adapter, parent, false))

    override fun onBindViewHolder(holder: ColorHolder, position: Int) {
        // Color.parseColor throws IllegalArgumentException for a code it cannot read.
        val color = Color.parseColor(colorCodes[position])
        holder.color.setColorFilter(color)
        holder.marker.visibility = if (position == selected) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            val previous = selected
            // Read when the tap happens, not when the row was bound, so it matches the row's
            // current place. For example, with 0 selected, tapping row 3 rebinds rows 0 and 3,
            // which hides 0's marker and shows 3's.
            selected = holder.bindingAdapterPosition
            notifyItemChanged(previous)
            notifyItemChanged(selected)
            listener.onColorSelected(color)
        }
    }

    class ColorHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val color: ImageView = itemView.findViewById(R.id.imgColor)!!
        val marker: ImageView = itemView.findViewById(R.id.imgColorSelected)!!
    }
}
