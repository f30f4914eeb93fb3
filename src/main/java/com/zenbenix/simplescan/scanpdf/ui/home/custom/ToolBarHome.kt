/*
 * Wraps the inflated toolbar layout in a FrameLayout so the toolbar can be placed as a custom view
 * from XML or from code.
 */
package com.zenbenix.simplescan.scanpdf.ui.home.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenbenix.simplescan.scanpdf.databinding.ToolBarHomeBinding

/**
 * The View-era Home toolbar: the tool_bar_home layout in a frame.
 */
class ToolBarHome @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /**
     * With attachToParent true, the layout's root becomes a child of this frame. Callers reach the
     * inner views through binding.
     */
    val binding: ToolBarHomeBinding = ToolBarHomeBinding.inflate(LayoutInflater.from(context), this, true)
}
