package com.talroza.egcamera

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import model.PaperSize

/** Horizontal list of ID photo sizes, each with its icon; a tap reports the size's position. */
class IdPhotoAdapter(
    private val sizes: List<PaperSize>,
    private val listener: OnItemListener
) : RecyclerView.Adapter<IdPhotoAdapter.SizeHolder>() {

    interface OnItemListener {
        fun onIdPhotoSizeSelected(itemPosition: Int)
    }

    class SizeHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SizeHolder {
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, parent.resources.displayMetrics).toInt()
        return SizeHolder(TextView(parent.context).apply {
            setPadding(padding, padding, padding, padding)
            compoundDrawablePadding = padding
        })
    }

    override fun onBindViewHolder(holder: SizeHolder, position: Int) {
        val size = sizes[position]
        holder.text.text = size.size
        holder.text.setCompoundDrawablesWithIntrinsicBounds(0, size.icon, 0, 0)
        holder.text.setOnClickListener { listener.onIdPhotoSizeSelected(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = sizes.size
}
