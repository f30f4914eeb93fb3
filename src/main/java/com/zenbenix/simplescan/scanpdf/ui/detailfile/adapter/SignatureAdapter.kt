/*
 * Shows saved signature files as selectable previews, each with a close button, and reports taps
 * and closes to listeners set from outside. A submitted list is diffed by file path. When only an
 * item's isSelected flag changes, getChangePayload tags the change so the payload bind redraws
 * just the border and does not reload the image. A full bind sets the border, wires both listeners
 * and enqueues a Coil load of the file.
 */
package com.zenbenix.simplescan.scanpdf.ui.detailfile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import coil.Coil
import coil.request.ImageRequest
import com.elrino.core.data.model.ItemSelector
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.databinding.ItemPreviewSignatureBinding
import com.mobile.core.ui.base.BaseViewHolder
import java.io.File

class SignatureAdapter : ListAdapter<ItemSelector<File>, BaseViewHolder<ItemPreviewSignatureBinding>>(DIFF_CALLBACK) {
    /**
     * Both listeners default to no-ops and are replaced through the setter methods below.
     */
    private var onItemClickListener: (ItemSelector<File>) -> Unit = {}
    private var onItemCloseListener: (ItemSelector<File>) -> Unit = {}

    override fun onBindViewHolder(
        holder: BaseViewHolder<ItemPreviewSignatureBinding>,
        position: Int
    ) {
        getItem(position).apply {
            // Selected items get the focus border, and all others get the white border.
            holder.binding.cvSignature.setBackgroundResource(if (isSelected) R.drawable.bg_focus_border_stroke_4 else R.drawable.bg_border_white_4)
            holder.binding.ivClose.setOnClickListener {
                onItemCloseListener(this)
            }
            val view: ImageView = holder.binding.ivSignature
            // The File itself is the request data, and it loads into the preview asynchronously.
            Coil.imageLoader(view.context)
                .enqueue(ImageRequest.Builder(view.context).data(item).target(view).build())
            holder.binding.ivSignature.setOnClickListener {
                onItemClickListener(this)
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<ItemPreviewSignatureBinding>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        getItem(position).apply {
            // PAYLOAD_SIGNATURE arrives only when the diff found a selection change, so only the
            // border is redrawn. An empty payload list or any other payload falls through to the
            // full bind.
            if (payloads.contains(PAYLOAD_SIGNATURE)) {
                holder.binding.cvSignature.setBackgroundResource(if (isSelected) R.drawable.bg_focus_border_stroke_4 else R.drawable.bg_border_white_4)
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ItemPreviewSignatureBinding> {
        val binding = ItemPreviewSignatureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolder(binding)
    }

    fun setOnItemClickListener(listener: (ItemSelector<File>) -> Unit) {
        onItemClickListener = listener
    }

    fun setOnItemCloseListener(listener: (ItemSelector<File>) -> Unit) {
        onItemCloseListener = listener
    }

    companion object {
        private const val PAYLOAD_SIGNATURE = "SIGNATURE_PAYLOAD"

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ItemSelector<File>>() {

            override fun areItemsTheSame(
                oldItem: ItemSelector<File>,
                newItem: ItemSelector<File>
            ): Boolean {
                // Rows are matched by file path, so an item with an unchanged path stays the same
                // row even if its other fields change.
                return oldItem.item.path == newItem.item.path
            }

            override fun areContentsTheSame(
                oldItem: ItemSelector<File>,
                newItem: ItemSelector<File>
            ): Boolean {
                return oldItem == newItem
            }

            override fun getChangePayload(
                oldItem: ItemSelector<File>,
                newItem: ItemSelector<File>
            ): Any? {
                // Called only when the paths match but the contents differ. For example, the same
                // path with isSelected going from false to true gives PAYLOAD_SIGNATURE; any other
                // difference gives the default null payload and a full rebind.
                return if (oldItem.isSelected != newItem.isSelected) PAYLOAD_SIGNATURE else super.getChangePayload(oldItem, newItem)
            }
        }
    }
}
