package com.talroza.egcamera

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import model.CategoryItem

/** Horizontal list of the first camera screen's capture categories; the selected one is bold, premium ones are starred for free users. */
class CategoryAdapter(
    private val context: Context,
    private val items: List<CategoryItem>,
    private val listener: OnCategoryListener,
    private val isPur: Boolean
) : RecyclerView.Adapter<CategoryAdapter.ItemHolder>() {

    /** Hears which category, by position, was tapped, with the ID card type it starts with. */
    interface OnCategoryListener {
        fun onCardTypeSelected(i: Int, typeIdCard: String)
    }

    class ItemHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var selected = 0

    fun setSelected(position: Int) {
        val old = selected
        selected = position
        notifyItemChanged(old)
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics).toInt()
        return ItemHolder(TextView(context).apply { setPadding(padding, padding, padding, padding) })
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        holder.text.text = if (item.isPro && !isPur) item.title + " \u2605" else item.title
        holder.text.setTypeface(null, if (position == selected) Typeface.BOLD else Typeface.NORMAL)
        holder.text.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            setSelected(pos)
            // A newly chosen ID card category starts on a single side.
            listener.onCardTypeSelected(pos, "single_side")
        }
    }

    override fun getItemCount(): Int = items.size
}
