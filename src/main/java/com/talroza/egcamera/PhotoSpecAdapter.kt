/*
 * Shows each format as one full-width padded TextView whose first line is the name and whose
 * second line is the size and background. Taps go, as positions, to an optional listener that can
 * be set, replaced or cleared at any time.
 */
package com.talroza.egcamera

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import model.PhotoSpec

/** List of ID photo formats; a tap reports the tapped position. */
class PhotoSpecAdapter(
    private val specs: List<PhotoSpec>,
    private val context: Context
) : RecyclerView.Adapter<PhotoSpecAdapter.SpecViewHolder>() {

    /** Hears which format the user picked, by its position in the list. */
    interface OnSpecSelectedListener {
        fun onSpecSelected(spec: Int)
    }

    private var listener: OnSpecSelectedListener? = null

    fun setOnSpecSelectedListener(listener: OnSpecSelectedListener?) {
        this.listener = listener
    }

    class SpecViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecViewHolder {
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
        val text = TextView(context).apply {
            // Full width so the whole row, not just its text, takes the tap.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
        }
        return SpecViewHolder(text)
    }

    override fun onBindViewHolder(holder: SpecViewHolder, position: Int) {
        val spec = specs[position]
        holder.text.text = "${spec.name}\n${spec.size} · ${spec.background}"
        // The position is read from the holder when the tap happens rather than captured at bind,
        // so it stays right after items above it move.
        holder.text.setOnClickListener { listener?.onSpecSelected(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = specs.size
}
