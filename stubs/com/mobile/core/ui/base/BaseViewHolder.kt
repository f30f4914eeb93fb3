// Stand-in for com.mobile.core's BaseViewHolder. This is a stand-in: a RecyclerView holder of a
// ViewBinding.
package com.mobile.core.ui.base

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Stand-in view holder keeping its binding. */
open class BaseViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root) {
    /** The context of the bound views. */
    val context: Context get() = binding.root.context
}
