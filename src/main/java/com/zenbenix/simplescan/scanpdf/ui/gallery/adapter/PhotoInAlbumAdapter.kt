/*
 * Shows a short row of album thumbnails loaded with Glide, where the last cell can carry a "+N"
 * overlay counting photos not shown. The caller sets that count with setItemMore and supplies two
 * click callbacks. Taps on the thumbnail and on the overlay go to separate callbacks, and both
 * receive the row's item.
 */
package com.zenbenix.simplescan.scanpdf.ui.gallery.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.Glide
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.databinding.ItemPhotoInAlbumBinding
import com.zenbenix.simplescan.scanpdf.ui.gallery.model.Gallery
import com.mobile.core.ui.base.BaseViewHolder

class PhotoInAlbumAdapter : ListAdapter<Gallery, BaseViewHolder<ItemPhotoInAlbumBinding>>(DIFF) {
    private var itemMore: Int = 0
    private var onItemClickListener: (Gallery) -> Unit = {}
    private var onMoreClickListener: (Gallery) -> Unit = {}

    override fun onBindViewHolder(
        holder: BaseViewHolder<ItemPhotoInAlbumBinding>, position: Int
    ) {
        val item = getItem(position)
        // override(256) asks Glide for a 256 by 256 pixel decode; the same error drawable serves
        // as both the placeholder and the failure image.
        Glide.with(holder.context).load(item.imageModel.contentUri).override(256).error(R.drawable.error).placeholder(R.drawable.error)
            .into(
                holder.binding.ivThumbnail
            )

        // The "+N" overlay is shown only on the last item when there are more photos
        holder.binding.flOverlay.visibility =
            if (itemMore > 0 && position == itemCount - 1) View.VISIBLE else View.GONE
        // Set on every row even while the overlay is hidden; with itemMore 5 and four items, only
        // position 3 shows "+5".
        holder.binding.tvMore.text = "+$itemMore"

        holder.binding.ivThumbnail.setOnClickListener { onItemClickListener(item) }
        holder.binding.flOverlay.setOnClickListener { onMoreClickListener(item) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolder<ItemPhotoInAlbumBinding> {
        val binding = ItemPhotoInAlbumBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolder(binding)
    }

    companion object {
        /**
         * Contents compare only imageModel, so changes to other Gallery fields, such as selection,
         * do not rebind a row.
         */
        private val DIFF = object : DiffUtil.ItemCallback<Gallery>() {
            override fun areItemsTheSame(oldItem: Gallery, newItem: Gallery): Boolean {
                return oldItem.imageModel.id == newItem.imageModel.id
            }

            override fun areContentsTheSame(oldItem: Gallery, newItem: Gallery): Boolean {
                return oldItem.imageModel == newItem.imageModel
            }
        }
    }


    /**
     * Returns this so it can be chained; it does not notify, so the count appears only on rows
     * bound after the call.
     */
    fun setItemMore(itemMore: Int): PhotoInAlbumAdapter {
        this.itemMore = itemMore
        return this
    }

    fun setOnClickItemListener(listener: (Gallery) -> Unit) {
        this.onItemClickListener = listener
    }

    fun setOnClickMoreItemListener(listener: (Gallery) -> Unit) {
        this.onMoreClickListener = listener
    }
}
