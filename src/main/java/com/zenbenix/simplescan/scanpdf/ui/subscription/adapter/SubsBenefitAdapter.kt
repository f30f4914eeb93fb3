package com.zenbenix.simplescan.scanpdf.ui.subscription.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.mobile.core.ui.base.BaseViewHolder
import com.zenbenix.simplescan.scanpdf.databinding.ItemBenefitSubscriptionBinding

/** The benefit lines of the subscription screen, one text row each. */
class SubsBenefitAdapter :
    ListAdapter<String, BaseViewHolder<ItemBenefitSubscriptionBinding>>(BenefitDiffCallback) {
    companion object {
        private val BenefitDiffCallback = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<ItemBenefitSubscriptionBinding> =
        BaseViewHolder(ItemBenefitSubscriptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<ItemBenefitSubscriptionBinding>, position: Int) {
        holder.binding.tvBenefit.text = getItem(position)
    }
}
