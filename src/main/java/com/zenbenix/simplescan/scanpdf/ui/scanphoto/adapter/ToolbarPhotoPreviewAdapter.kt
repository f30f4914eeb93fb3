/*
 * Shows every ItemToolbarPhoto entry as a tool row with an icon and a label, and passes taps to
 * one replaceable callback. Each bind looks up the item's drawable and string resources through
 * the row's context and sets a click listener on the row root.
 */
package com.zenbenix.simplescan.scanpdf.ui.scanphoto.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zenbenix.simplescan.scanpdf.databinding.ItemToolBarPhotoBinding
import com.zenbenix.simplescan.scanpdf.ui.scanphoto.model.ItemToolbarPhoto
import com.mobile.core.ui.base.BaseViewHolder

class ToolbarPhotoPreviewAdapter :
    RecyclerView.Adapter<BaseViewHolder<ItemToolBarPhotoBinding>>() {
    /**
     * Row count and order follow the declaration order of the enum entries.
     */
    private val itemToolbarPhoto = ItemToolbarPhoto.entries
    /**
     * No-op default, so taps before setOnItemClickListener are ignored.
     */
    private var onItemClickListener: (item: ItemToolbarPhoto) -> Unit = {}

    override fun getItemCount(): Int {
        return itemToolbarPhoto.size
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<ItemToolBarPhotoBinding>,
        position: Int
    ) {
        val item = itemToolbarPhoto[position]
        holder.binding.apply {
            ivToolIcon.setImageDrawable(
                ContextCompat.getDrawable(holder.itemView.context, item.icon)
            )
            tvToolName.text = ContextCompat.getString(holder.itemView.context, item.title)
            // The lambda reads the field when tapped, so a callback set after binding still
            // applies to rows already shown.
            root.setOnClickListener {
                onItemClickListener(item)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ItemToolBarPhotoBinding> {
        return BaseViewHolder(
            ItemToolBarPhotoBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    fun setOnItemClickListener(callback: (item: ItemToolbarPhoto) -> Unit) {
        this.onItemClickListener = callback
    }
}
