/*
 * Shows the subscription packs as RecyclerView rows, each with a title, a styled price line, a
 * check icon and an optional popular tag. The ListAdapter diffs each submitted list of
 * PackSubsUiState: rows are matched by packInfo and rebound when the whole state differs.
 * onCreateViewHolder inflates a row binding, and onBindViewHolder passes each item to
 * ViewHolder.onBindItem. Tapping a row calls the callback set through setOnItemClick, which does
 * nothing until one is set.
 */
package com.zenbenix.simplescan.scanpdf.ui.subscription.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.databinding.ItemPackSubscriptionBinding
import com.zenbenix.simplescan.scanpdf.ui.subscription.PackSubsUiState
import com.zenbenix.simplescan.scanpdf.ui.subscription.model.PackSubsType
import com.zenbenix.simplescan.scanpdf.ui.subscription.model.toPackSubsType
import com.zenbenix.simplescan.scanpdf.ui.subscription.model.toStringDescription
import com.zenbenix.simplescan.scanpdf.ui.subscription.model.toStringValue
import com.zenbenix.simplescan.scanpdf.utils.SubscriptionUtils

class PackSubsAdapter :
    ListAdapter<PackSubsUiState, PackSubsAdapter.ViewHolder>(SubItemDiffCallback) {
    companion object {
        private val SubItemDiffCallback = object : DiffUtil.ItemCallback<PackSubsUiState>() {
            override fun areItemsTheSame(
                oldItem: PackSubsUiState,
                newItem: PackSubsUiState
            ): Boolean {
                // Identity is packInfo alone, so a pack whose selection changes keeps its row and
                // is only rebound.
                return oldItem.packInfo == newItem.packInfo
            }

            override fun areContentsTheSame(
                oldItem: PackSubsUiState,
                newItem: PackSubsUiState
            ): Boolean {
                // Full state equality, so a change to isSelected or isPopular alone still causes a
                // rebind.
                return oldItem == newItem
            }
        }
    }

    inner class ViewHolder(private val binding: ItemPackSubscriptionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Builds text such as a bold, 1.5x price followed by a space and the period suffix. The
         * suffix is derived from the packIds string, and toPackSubsType throws if that string
         * contains none of the period keywords.
         */
        private fun getTextPrice(context: Context, item: PackSubsUiState): SpannedString {
            val str = SpannableStringBuilder()
            val spans = arrayListOf(StyleSpan(Typeface.BOLD), RelativeSizeSpan(1.5f))
            // The builder is empty, so this is 0 and the spans cover only the price.
            val oldLen: Int = str.length
            val price: String = when (item.packInfo.packType) {
                PackSubsType.LIFETIME -> {
                    SubscriptionUtils.getPriceWithCurrency(item.packInfo.packIds, 1)
                }

                else -> {
                    SubscriptionUtils.getPriceWithCurrency(item.packInfo.packIds)
                }
            }
            str.append(price)
            // Price is shown bold and enlarged
            for (i in spans.indices) {
                // With an exclusive end, the space and suffix appended afterwards stay unstyled.
                str.setSpan(spans[i], oldLen, str.length, SPAN_INCLUSIVE_EXCLUSIVE)
            }
            str.append(" ")
            str.append(context.getString(item.packInfo.packIds.toPackSubsType().toStringDescription()))
            return SpannedString(str)
        }

        fun onBindItem(item: PackSubsUiState) {
            binding.apply {
                tvTitlePack.text =
                    root.context.getString(item.packInfo.packType.toStringValue())
                tvPrice.text = getTextPrice(root.context, item)
                // The lambda reads the adapter's onItemClick when the row is tapped, so a callback
                // set after binding is still used.
                root.setOnClickListener { onItemClick(item) }
                ivIconCheck.setImageResource(if (item.isSelected) R.drawable.ic_checked_pack_sub else R.drawable.ic_uncheck_pack_sub)
                ctlRoot.isSelected = item.isSelected
                // The popular tag shows only when the pack is both popular and selected.
                tvPopular.visibility =
                    if (item.isPopular && item.isSelected) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemPackSubscriptionBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBindItem(getItem(position))
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Delegates to the default handling, which ignores payloads and runs the full bind.
        super.onBindViewHolder(holder, position, payloads)
    }

    private var onItemClick: (PackSubsUiState) -> Unit = {}
    /**
     * Returns the adapter so it can be chained after construction.
     */
    fun setOnItemClick(onItemClick: (PackSubsUiState) -> Unit): PackSubsAdapter {
        this.onItemClick = onItemClick
        return this
    }
}
