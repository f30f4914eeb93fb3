package com.zenbenix.simplescan.scanpdf.ui.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * RecyclerView holder built around a view binding; the item view is the binding's root.
 */
open class BaseBindingViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
