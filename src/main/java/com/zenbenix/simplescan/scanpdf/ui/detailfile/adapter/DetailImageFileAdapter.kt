/*
 * Shows document pages as a scrolling list of images, loading each into one ImageView with Coil.
 * ListAdapter keeps the current list and uses the DIFF callback to decide which rows change.
 * onCreateViewHolder inflates a page row, and onBindViewHolder starts an asynchronous load from
 * the item's Android Uri.
 */
package com.zenbenix.simplescan.scanpdf.ui.detailfile.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import com.elrino.core.data.model.InternalImage
import com.zenbenix.simplescan.scanpdf.data.model.getAndroidUri
import com.zenbenix.simplescan.scanpdf.databinding.ItemPagePdfBinding
import com.mobile.core.ui.base.BaseViewHolder

class DetailImageFileAdapter : ListAdapter<InternalImage, BaseViewHolder<ItemPagePdfBinding>>(DIFF) {
    override fun onBindViewHolder(holder: BaseViewHolder<ItemPagePdfBinding>, position: Int) {
        // Converts the stored image into an Android Uri, which Coil accepts as request data.
        val image: Uri = getItem(position)!!.getAndroidUri()
        val view: ImageView = holder.binding.ivPagePdf
        val loader: ImageLoader = Coil.imageLoader(view.context)
        val builder = ImageRequest.Builder(view.context).data(image).target(view)
        builder.crossfade(true)
        // enqueue returns at once, and the image appears when loading finishes, fading in because
        // crossfade is on.
        loader.enqueue(builder.build())
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ItemPagePdfBinding> {
        val binding = ItemPagePdfBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolder(binding)
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<InternalImage>() {
            // Both checks use plain equality, so a row counts as the same only when its item
            // equals the old one; otherwise the diff treats it as a removal plus an insertion.
            override fun areItemsTheSame(oldItem: InternalImage, newItem: InternalImage): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: InternalImage, newItem: InternalImage): Boolean {
                return oldItem == newItem
            }
        }
    }
}
