/*
 * Shows import thumbnails in a RecyclerView and draws each row's selection state. Lists are diffed
 * by image id. When only the selected flag or the selected position changes, DIFF_CALLBACK yields
 * a payload, and updateViewPayload redraws just the badge and the frame. Any other change goes
 * through updateView for a full bind. The mode set by setTypeChoose picks the badge style, and a
 * row click passes that row's ImageModel to the listener.
 */
package com.zenbenix.simplescan.scanpdf.ui.importimage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import coil.load
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.data.model.image.ImageModel
import com.zenbenix.simplescan.scanpdf.databinding.ItemImportImageBinding
import com.zenbenix.simplescan.scanpdf.ui.importimage.model.ImagePickerMode
import com.zenbenix.simplescan.scanpdf.ui.importimage.model.ImageUiModel
import com.mobile.core.ui.base.BaseViewHolder

class AdapterImportImage :
    ListAdapter<ImageUiModel, BaseViewHolder<ItemImportImageBinding>>(DIFF_CALLBACK) {
    /**
     * Read inside the click lambda at click time, so replacing it takes effect even for rows that
     * are already bound.
     */
    private var onItemClickListener: (ImageModel) -> Unit = {}
    /**
     * Read on every bind; changing it does not rebind rows already shown, so set it before
     * submitting a list.
     */
    private var imagePickerMode: ImagePickerMode = ImagePickerMode.Single()

    /**
     * Full bind: loads the thumbnail from its content URI with a colour placeholder, draws the
     * badge and frame, and wires the click.
     */
    private fun updateView(
        item: ImageUiModel,
        viewHolder: BaseViewHolder<ItemImportImageBinding>
    ) {
        viewHolder.binding.ivThumb.load(item.image.contentUri) {
            placeholder(R.color.S300)
        }
        when (imagePickerMode) {
            is ImagePickerMode.Single -> {
                viewHolder.binding.txtCheck.setBackgroundResource(
                    if (item.isSelected) {
                        R.drawable.ic_checked_pack_sub
                    } else R.drawable.bg_radius_circle_slate100
                )
                viewHolder.binding.txtCheck.text = ""
            }

            is ImagePickerMode.Multiple -> {
                viewHolder.binding.txtCheck.setBackgroundResource(
                    if (item.isSelected) {
                        R.drawable.bg_radius_circle_primary
                    } else R.drawable.bg_radius_circle_slate100
                )
                // Multiple mode numbers the selected rows, so positionSelected 3 shows "3" on the
                // primary circle; unselected rows get empty text.
                viewHolder.binding.txtCheck.text =
                    if (item.isSelected) item.positionSelected.toString() else ""
            }
        }
        // Resource id 0 clears the background, so an unselected row drops any highlight left by a
        // recycled holder.
        viewHolder.binding.constraint.setBackgroundResource(
            if (item.isSelected) R.drawable.bg_selected_import_image else 0
        )
        viewHolder.binding.root.setOnClickListener {
            onItemClickListener(item.image)
        }
    }

    /**
     * Partial bind for PAYLOAD_SELECTED: the same badge and frame logic as updateView, but the
     * thumbnail and click listener from the last full bind are kept.
     */
    private fun updateViewPayload(
        item: ImageUiModel,
        viewHolder: BaseViewHolder<ItemImportImageBinding>
    ) {
        when (imagePickerMode) {
            is ImagePickerMode.Single -> {
                viewHolder.binding.txtCheck.setBackgroundResource(
                    if (item.isSelected) {
                        R.drawable.ic_checked_pack_sub
                    } else R.drawable.bg_radius_circle_slate100
                )
                viewHolder.binding.txtCheck.text = ""
            }

            is ImagePickerMode.Multiple -> {
                viewHolder.binding.txtCheck.setBackgroundResource(
                    if (item.isSelected) {
                        R.drawable.bg_radius_circle_primary
                    } else R.drawable.bg_radius_circle_slate100
                )
                viewHolder.binding.txtCheck.text =
                    if (item.isSelected) item.positionSelected.toString() else ""
            }
        }
        viewHolder.binding.constraint.setBackgroundResource(
            if (item.isSelected) R.drawable.bg_selected_import_image else 0
        )
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<ItemImportImageBinding>,
        position: Int
    ) {
        val item = getItem(position)
        updateView(item, holder)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<ItemImportImageBinding>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Merged diffs can deliver several payloads at once, so the check is membership, not just
        // the first entry.
        if (payloads.contains(PAYLOAD_SELECTED)) {
            val item = getItem(position)
            updateViewPayload(item, holder)
        } else {
            // With no matching payload, the base adapter calls the two-argument bind, which does a
            // full rebind.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ItemImportImageBinding> {
        val binding = ItemImportImageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BaseViewHolder(binding)
    }

    fun setOnItemClickListener(callback: (ImageModel) -> Unit) {
        this.onItemClickListener = callback
    }

    fun setTypeChoose(mode: ImagePickerMode) {
        this.imagePickerMode = mode
    }

    companion object {
        private const val PAYLOAD_SELECTED = "PAYLOAD_SELECTED"

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ImageUiModel>() {

            override fun areItemsTheSame(
                oldItem: ImageUiModel,
                newItem: ImageUiModel
            ): Boolean {
                return oldItem.image.id == newItem.image.id
            }

            override fun areContentsTheSame(
                oldItem: ImageUiModel,
                newItem: ImageUiModel
            ): Boolean {
                return oldItem == newItem
            }

            override fun getChangePayload(
                oldItem: ImageUiModel,
                newItem: ImageUiModel
            ): Any? {
                // The same flag and position means some other field changed; super returns null,
                // which forces a full bind. For example, selecting a row flips isSelected from
                // false to true and yields PAYLOAD_SELECTED.
                return if (oldItem.positionSelected == newItem.positionSelected && oldItem.isSelected == newItem.isSelected)
                    super.getChangePayload(oldItem, newItem)
                else
                    PAYLOAD_SELECTED
            }
        }
    }
}
