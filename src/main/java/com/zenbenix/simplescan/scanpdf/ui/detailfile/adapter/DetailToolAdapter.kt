/*
 * Lists the detail screen's tools as rows with an icon and a name, and passes the tapped tool to
 * onItemClick. The caller assigns items, which redraws every row, and sets onItemClick to react to
 * taps.
 */
package com.zenbenix.simplescan.scanpdf.ui.detailfile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenbenix.simplescan.scanpdf.databinding.ItemDetailToolBinding
import com.zenbenix.simplescan.scanpdf.ui.detailfile.model.DetailToolType
import com.mobile.core.ui.base.BaseViewHolder
import kotlinx.collections.immutable.persistentListOf

class DetailToolAdapter: RecyclerView.Adapter<BaseViewHolder<ItemDetailToolBinding>>() {
    // List of items
    var items: List<DetailToolType> = persistentListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Defaults to a no-op, so taps made before a handler is set do nothing.
     */
    var onItemClick: (DetailToolType) -> Unit = {}

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseViewHolder<ItemDetailToolBinding>, position: Int) {
        items[position].let {
            holder.binding.tvToolName.setText(it.toolName)
            holder.binding.ivToolIcon.setImageResource(it.icon)

            // The lambda captures the tool bound at this position, so a tap reports the tool shown
            // in that row.
            holder.binding.root.setOnClickListener { _ ->
                onItemClick(it)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ItemDetailToolBinding> {
        val binding = ItemDetailToolBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolder(binding)
    }
}
