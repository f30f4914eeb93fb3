/*
 * Shows a fixed menu of the DetailSignatureType entries, each row with its icon and feature name,
 * and passes the tapped entry to a callback. The list never changes, so there is no submit or
 * notify step. A caller only registers the callback through setOnClickSignature.
 */
package com.zenbenix.simplescan.scanpdf.ui.detailfile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenbenix.simplescan.scanpdf.databinding.ItemSignatureBinding
import com.zenbenix.simplescan.scanpdf.ui.detailfile.model.DetailSignatureType
import com.mobile.core.ui.base.BaseViewHolder

class SignatureOptionAdapter : RecyclerView.Adapter<BaseViewHolder<ItemSignatureBinding>>() {
    /**
     * Rows follow the enum's declaration order, so position 0 is its first entry.
     */
    private val listSignature: List<DetailSignatureType> = DetailSignatureType.entries
    /**
     * Defaults to a no-op until setOnClickSignature replaces it.
     */
    private var onClickSignature: (DetailSignatureType) -> Unit = {}
    override fun getItemCount(): Int = listSignature.size

    override fun onBindViewHolder(holder: BaseViewHolder<ItemSignatureBinding>, position: Int) {
        listSignature[position].apply {
            // Every branch binds the entry's own icon and featureName in the same way.
            when (this) {
                DetailSignatureType.SIGNATURE -> {
                    holder.binding.ivSignature.setImageResource(icon)
                    holder.binding.tvSignature.setText(featureName)
                }

                DetailSignatureType.SCAN -> {
                    holder.binding.ivSignature.setImageResource(icon)
                    holder.binding.tvSignature.setText(featureName)
                }

                DetailSignatureType.IMPORT -> {
                    holder.binding.ivSignature.setImageResource(icon)
                    holder.binding.tvSignature.setText(featureName)
                }
            }
            // The listener captures the entry for this row and reports it on a tap.
            holder.itemView.setOnClickListener {
                onClickSignature(this)
            }
        }

        // Only the first row hides its divider.
        if (position == 0) {
            holder.binding.divider.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ItemSignatureBinding> {
        val binding = ItemSignatureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolder(binding)
    }

    /**
     * Returns the adapter so it can be chained with construction, as in
     * SignatureOptionAdapter().setOnClickSignature { }.
     */
    fun setOnClickSignature(onClickSignature: (DetailSignatureType) -> Unit): SignatureOptionAdapter{
        this.onClickSignature = onClickSignature
        return this
    }
}
