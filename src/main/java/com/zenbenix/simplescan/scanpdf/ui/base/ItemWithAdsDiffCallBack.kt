package com.zenbenix.simplescan.scanpdf.ui.base

import androidx.recyclerview.widget.DiffUtil
import com.zenbenix.simplescan.scanpdf.ui.home.model.ItemWithAd

/**
 * Diff callback for lists that mix items of type [V] with native ad slots: items are compared by
 * the subclass, ad slots only match other ad slots.
 */
abstract class ItemWithAdsDiffCallBack<V> : DiffUtil.ItemCallback<ItemWithAd>() {

    abstract fun areItemValuesTheSame(oldItem: V, newItem: V): Boolean

    abstract fun areItemValueContentsTheSame(oldItem: V, newItem: V): Boolean

    @Suppress("UNCHECKED_CAST")
    override fun areItemsTheSame(oldItem: ItemWithAd, newItem: ItemWithAd): Boolean =
        when {
            oldItem is ItemWithAd.Item && newItem is ItemWithAd.Item ->
                areItemValuesTheSame(oldItem.value as V, newItem.value as V)
            else -> oldItem is ItemWithAd.NativeAd && newItem is ItemWithAd.NativeAd
        }

    @Suppress("UNCHECKED_CAST")
    override fun areContentsTheSame(oldItem: ItemWithAd, newItem: ItemWithAd): Boolean =
        when {
            oldItem is ItemWithAd.Item && newItem is ItemWithAd.Item ->
                areItemValueContentsTheSame(oldItem.value as V, newItem.value as V)
            else -> oldItem is ItemWithAd.NativeAd && newItem is ItemWithAd.NativeAd
        }
}
