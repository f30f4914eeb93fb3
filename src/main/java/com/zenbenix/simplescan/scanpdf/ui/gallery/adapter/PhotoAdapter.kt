/*
 * Shows gallery images as a selectable grid: each thumbnail loads with Coil, and each cell draws a
 * selection badge whose look depends on the current picker mode. ListAdapter diffs submitted lists
 * with DIFF. When only an item's selection flag or selection number changes, DIFF emits a payload,
 * and the payload bind redraws just the badge and row background. The thumbnail load and click
 * listener stay untouched in that case, and any other change goes through the full bind.
 */
package com.zenbenix.simplescan.scanpdf.ui.gallery.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import coil.load
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.databinding.ItemPhotoBinding
import com.zenbenix.simplescan.scanpdf.ui.gallery.model.Gallery
import com.zenbenix.simplescan.scanpdf.ui.importimage.model.ImagePickerMode
import com.mobile.core.ui.base.BaseViewHolder

class PhotoAdapter : ListAdapter<Gallery, BaseViewHolder<ItemPhotoBinding>>(DIFF) {
    /**
     * Default is a no-op, so taps before setOnItemClickListener do nothing.
     */
    private var onItemClickListener: (Gallery) -> Unit = {}
    /**
     * Read at bind time; changing it through setTypeChoose affects only rows bound afterwards,
     * since nothing here calls notify.
     */
    private var imagePickerMode: ImagePickerMode = ImagePickerMode.Single()

    /**
     * Full bind: starts the thumbnail load, draws the badge and background, and attaches a
     * listener that passes this row's item.
     */
    private fun updateView(item: Gallery, viewHolder: BaseViewHolder<ItemPhotoBinding>) {
        viewHolder.binding.ivThumb.load(item.imageModel.contentUri) {
            placeholder(R.color.S300)
        }
        when (imagePickerMode) {
            is ImagePickerMode.Multiple -> {
                viewHolder.binding.txtCheck.setBackgroundResource(
                    if (item.isSelected) R.drawable.bg_radius_circle_primary else R.drawable.bg_radius_circle_slate100
                )
                // In Multiple mode a selected item shows its selection number, e.g.
                // positionSelected 3 gives "3" on the primary circle; an unselected item shows
                // empty text on the slate circle.
                viewHolder.binding.txtCheck.text = if (item.isSelected) {
                    item.positionSelected.toString()
                } else ""
            }

            is ImagePickerMode.Single -> {
                viewHolder.binding.txtCheck.setBackgroundResource(
                    if (item.isSelected) R.drawable.ic_checked_pack_sub else R.drawable.bg_radius_circle_slate100
                )
                viewHolder.binding.txtCheck.text = ""
            }
        }
        // A resource id of 0 clears the background, so unselected rows drop any highlight left by
        // an earlier bind of a recycled holder.
        viewHolder.binding.constraint.setBackgroundResource(if (item.isSelected) R.drawable.bg_selected_import_image else 0)
        viewHolder.binding.root.setOnClickListener {
            onItemClickListener(item)
        }
    }

    /**
     * Same badge and background logic as updateView, but without the image load or listener, used
     * when only selection state changed.
     */
    private fun updateViewPayload(item: Gallery, holder: BaseViewHolder<ItemPhotoBinding>) {
        when (imagePickerMode) {
            is ImagePickerMode.Multiple -> {
                holder.binding.txtCheck.setBackgroundResource(
                    if (item.isSelected) R.drawable.bg_radius_circle_primary else R.drawable.bg_radius_circle_slate100
                )
                holder.binding.txtCheck.text = if (item.isSelected) {
                    item.positionSelected.toString()
                } else ""
            }

            is ImagePickerMode.Single -> {
                holder.binding.txtCheck.setBackgroundResource(
                    if (item.isSelected) R.drawable.ic_checked_pack_sub else R.drawable.bg_radius_circle_slate100
                )
                holder.binding.txtCheck.text = ""
            }
        }
        holder.binding.constraint.setBackgroundResource(if (item.isSelected) R.drawable.bg_selected_import_image else 0)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ItemPhotoBinding>, position: Int) {
        val item = getItem(position)
        updateView(item, holder)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<ItemPhotoBinding>, position: Int, payloads: MutableList<Any?>
    ) {
        // RecyclerView may merge several payloads into one list, so finding the marker anywhere is
        // enough. An empty list or other payloads fall through to super, which runs the full
        // two-argument bind.
        if (payloads.contains(PAYLOAD_SELECTED)) {
            val item = getItem(position)
            updateViewPayload(item, holder)
            return
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolder<ItemPhotoBinding> {
        val binding = ItemPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolder(binding)
    }

    fun setOnItemClickListener(listener: (Gallery) -> Unit) {
        onItemClickListener = listener
    }

    fun setTypeChoose(mode: ImagePickerMode) {
        imagePickerMode = mode
    }


    companion object {

        private const val PAYLOAD_SELECTED = "PAYLOAD_SELECTED"
        val DIFF = object : DiffUtil.ItemCallback<Gallery>() {
            override fun areItemsTheSame(oldItem: Gallery, newItem: Gallery): Boolean {
                return oldItem.imageModel.id == newItem.imageModel.id
            }

            override fun areContentsTheSame(oldItem: Gallery, newItem: Gallery): Boolean {
                return oldItem == newItem
            }

            // Called only after areContentsTheSame returned false. A selection-only difference
            // yields PAYLOAD_SELECTED, while anything else returns the default null payload and
            // triggers a full rebind.
            override fun getChangePayload(oldItem: Gallery, newItem: Gallery): Any? {
                return if (oldItem.positionSelected != newItem.positionSelected || oldItem.isSelected != newItem.isSelected) {
                    PAYLOAD_SELECTED
                } else {
                    super.getChangePayload(oldItem, newItem)
                }
            }
        }
    }
}
