/*
 * Shows the camera's scan modes as a RecyclerView list. Items are matched by their scan mode, and
 * when only the selection flag differs the item gets a light payload rebind that restyles just the
 * label and indicator. A full bind sets the badge icon, the label text, the selection styling and
 * the click handler. The click lambda is read when a click happens, so calling
 * setOnClickItemListener after items are bound still takes effect.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elrino.core.data.model.ScanUiMode
import com.core.remoteconfig.extension.remoteUi
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.databinding.ItemScanModeBinding
import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanModeBadges
import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanModeSelector

class ScanModeAdapter : ListAdapter<ScanModeSelector, ScanModeAdapter.ScanModeVH>(DIFF) {
    inner class ScanModeVH(val binding: ItemScanModeBinding) : RecyclerView.ViewHolder(binding.root)

    private var onClickItem: (ScanModeSelector) -> Unit = {}
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScanModeVH {
        val binding =
            ItemScanModeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ScanModeVH(
            binding
        )
    }

    /**
     * Selected items get the primary label color and a visible indicator, and others get white
     * with the indicator gone. The full bind and the payload path both call this, so their styling
     * always matches.
     */
    private fun updateSelected(holder: ScanModeVH, item: ScanModeSelector) {
        val colorId = if (item.isSelected) R.color.primary else R.color.white
        val color = ContextCompat.getColor(holder.itemView.context, colorId)
        holder.binding.viewSelected.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        holder.binding.tvLabel.setTextColor(color)
        holder.binding.tvLabel.setTextAppearance(com.elrino.base.R.style.Font_SourceSans3_600)
    }

    override fun onBindViewHolder(
        holder: ScanModeVH,
        position: Int,
        payloads: List<Any?>
    ) {
        // Selection-only changes just refresh the selected state
        if (payloads.contains(PAYLOAD_SELECTED)) {
            val item = getItem(position)
            updateSelected(holder, item)
            return
        }
        // An empty payload list, or payloads without the selection marker, fall through to the
        // default, which calls the two-argument overload for a full rebind.
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onBindViewHolder(holder: ScanModeVH, position: Int) {
        val item = getItem(position)
        val context = holder.itemView.context
        // Every branch sets visibility, so a recycled holder never keeps a badge icon from the
        // item it showed before.
        when (item.scanModeBadge) {
            ScanModeBadges.DEFAULT -> holder.binding.ivCrown.visibility = View.GONE
            ScanModeBadges.PREMIUM -> {
                holder.binding.ivCrown.visibility = View.VISIBLE
                holder.binding.ivCrown.setImageResource(R.drawable.ic_crown_small)
            }
            ScanModeBadges.NEW -> {
                holder.binding.ivCrown.visibility = View.VISIBLE
                holder.binding.ivCrown.setImageResource(R.drawable.ic_new)
            }
        }
        holder.binding.tvLabel.text = when (item.scanMode) {
            ScanUiMode.Document -> context.getString(R.string.text_documents)
            ScanUiMode.OCR -> context.getString(R.string.text_to_text)
            ScanUiMode.IdCard -> context.getString(R.string.text_id_card)
            // The remote flag is read at bind time, so a changed flag only relabels this item when
            // it is fully rebound again.
            ScanUiMode.PhotoEnhance ->
                context.getString(
                    if (remoteUi.enableContentEnhance) R.string.enhance
                    else R.string.scan_photo
                )
            ScanUiMode.Palmistry -> context.getString(R.string.palmistry)
        }
        updateSelected(holder, item)
        // The lambda captures the item from this full bind, and the payload path does not replace
        // it.
        holder.itemView.setOnClickListener {
            onClickItem.invoke(item)
        }
    }

    /**
     * Replaces any earlier listener, and only one is kept.
     */
    fun setOnClickItemListener(onClickItem: (ScanModeSelector) -> Unit) {
        this.onClickItem = onClickItem
    }

    private companion object {
        const val PAYLOAD_SELECTED = "PAYLOAD_SELECTED"

        val DIFF: DiffUtil.ItemCallback<ScanModeSelector> =
            object : DiffUtil.ItemCallback<ScanModeSelector>() {
                override fun areItemsTheSame(
                    oldItem: ScanModeSelector,
                    newItem: ScanModeSelector
                ): Boolean {
                    // Identity is the scan mode alone, so two entries with the same mode count as
                    // the same item.
                    return oldItem.scanMode == newItem.scanMode
                }

                override fun areContentsTheSame(
                    oldItem: ScanModeSelector,
                    newItem: ScanModeSelector
                ): Boolean {
                    // Any difference under ScanModeSelector's equals marks the item as changed,
                    // which leads to the payload check below.
                    return oldItem == newItem
                }

                override fun getChangePayload(
                    oldItem: ScanModeSelector,
                    newItem: ScanModeSelector
                ): Any? {
                    // For example, an item whose isSelected goes from false to true gets
                    // PAYLOAD_SELECTED and a partial rebind. Otherwise the default returns null,
                    // which means a full rebind.
                    if (oldItem.isSelected != newItem.isSelected) return PAYLOAD_SELECTED
                    return super.getChangePayload(oldItem, newItem)
                }
            }
    }
}
