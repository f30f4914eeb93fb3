/*
 * Renders edit tools as icon-and-label buttons, highlighting the checked tool and dimming disabled
 * ones. DIFF matches tools by editToolType. For a changed tool, it emits a payload that says
 * whether selection or enablement changed. The three-argument onBindViewHolder then patches only
 * those views, and an unrecognised or empty payload falls back to the full bind. Taps go to the
 * listener from setOnToolClickListener, carry only the tool type, and are ignored for disabled
 * tools.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.databinding.ItemToolBarEditBinding
import com.zenbenix.simplescan.scanpdf.ui.edit.model.EditToolType
import com.zenbenix.simplescan.scanpdf.ui.edit.model.EditToolUi
import com.mobile.core.ui.base.BaseViewHolder

class EditToolbarAdapter : ListAdapter<EditToolUi, BaseViewHolder<ItemToolBarEditBinding>>(DIFF) {
    companion object {
        private const val PAYLOAD_SELECTED = "PAYLOAD_SELECTED"
        private const val PAYLOAD_ENABLE = "PAYLOAD_ENABLE"
        /**
         * Icon and title come from editToolType, which is the identity key. They cannot differ
         * between matched items, so the payload paths never need to rebind them.
         */
        private val DIFF =
            object : DiffUtil.ItemCallback<EditToolUi>() {
                override fun areItemsTheSame(
                    oldItem: EditToolUi,
                    newItem: EditToolUi,
                ) = oldItem.editToolType == newItem.editToolType

                override fun areContentsTheSame(
                    oldItem: EditToolUi,
                    newItem: EditToolUi,
                ) = oldItem == newItem

                // Selection is checked first: if both isChecked and isEnable flip,
                // PAYLOAD_SELECTED is returned, and its bind branch also refreshes enablement, so
                // nothing is lost. When neither flag changed, the default payload is returned,
                // which leads to a full rebind.
                override fun getChangePayload(
                    oldItem: EditToolUi,
                    newItem: EditToolUi,
                ): Any? {
                    if (oldItem.editToolState.isChecked !=
                        newItem.editToolState.isChecked
                    ) {
                        return PAYLOAD_SELECTED
                    }
                    if (oldItem.editToolState.isEnable != newItem.editToolState.isEnable) {
                        return PAYLOAD_ENABLE
                    }
                    return super.getChangePayload(oldItem, newItem)
                }
            }
    }

    private var onToolClickListener: (EditToolType) -> Unit = {}

    fun setOnToolClickListener(onToolClickListener: (EditToolType) -> Unit) {
        this.onToolClickListener = onToolClickListener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ) = BaseViewHolder(
        ItemToolBarEditBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        ),
    )

    /**
     * The enable check reads the captured item, so the listener must be reattached on every bind,
     * payload binds included. Otherwise a tap would act on stale state. For example, a tool bound
     * while disabled and later enabled by a payload would go on ignoring taps.
     */
    private fun handleClick(
        holder: BaseViewHolder<ItemToolBarEditBinding>,
        item: EditToolUi,
    ) {
        holder.itemView.setOnClickListener {
            if (item.editToolState.isEnable) {
                onToolClickListener(item.editToolType)
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<ItemToolBarEditBinding>,
        position: Int,
    ) {
        val item = getItem(position)
        holder.binding.containerToolbarEdit.background =
            if (item.editToolState.isChecked) {
                ContextCompat.getDrawable(
                    holder.context,
                    R.drawable.background_toolbar_edit_selected,
                )
            } else {
                null
            }
        holder.binding.ivIcon.setImageResource(item.editToolType.icon)
        holder.binding.tvLabel.text = holder.context.getString(item.editToolType.title)
        holder.binding.containerToolbarEdit.isEnabled = item.editToolState.isEnable
        // A disabled tool stays visible at half opacity. The tap itself is blocked by the isEnable
        // check in handleClick.
        holder.binding.containerToolbarEdit.alpha = if (item.editToolState.isEnable) 1f else 0.5f
        handleClick(holder, item)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<ItemToolBarEditBinding>,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        val item = getItem(position)
        handleClick(holder, item)
        // payloads can hold several entries when updates are merged, so contains is used rather
        // than an exact match. SELECTED wins when both are present, because its branch also
        // applies enablement. An empty list reaches super, which runs the full two-argument bind.
        when {
            payloads.contains(PAYLOAD_SELECTED) -> {
                holder.binding.containerToolbarEdit.background =
                    if (item.editToolState.isChecked) {
                        ContextCompat.getDrawable(
                            holder.context,
                            R.drawable.background_toolbar_edit_selected,
                        )
                    } else {
                        null
                    }
                holder.binding.containerToolbarEdit.isEnabled = item.editToolState.isEnable
                holder.binding.containerToolbarEdit.alpha = if (item.editToolState.isEnable) 1f else 0.5f
            }
            payloads.contains(PAYLOAD_ENABLE) -> {
                holder.binding.containerToolbarEdit.isEnabled = item.editToolState.isEnable
                holder.binding.containerToolbarEdit.alpha = if (item.editToolState.isEnable) 1f else 0.5f
            }
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }
}
