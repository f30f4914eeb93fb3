/*
 * A two-tab bar where tapping a tab marks it selected, shows its content, hides the other content
 * and then tells the listener which tab was picked. It starts on the first tab. Callbacks go to at
 * most one listener, and none go out before one is set.
 */
package com.zenbenix.simplescan.scanpdf.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.BottomViewBinding

class BottomView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    init {
        initViews(context, attrs)
    }

    fun initViews( context: Context, attrs: AttributeSet?) {
        // attachToRoot is true, so the inflated layout becomes a child of this view.
        val binding = BottomViewBinding.inflate(LayoutInflater.from(context), this, true)

        // Setup initial state
        binding.firstTab.isSelected = true
        binding.secondTab.isSelected = false
        binding.firstContent.visibility = VISIBLE
        binding.secondContent.visibility = GONE

        // Tab listeners
        binding.firstTab.setOnClickListener {
            binding.firstTab.isSelected = true
            binding.secondTab.isSelected = false
            binding.firstContent.visibility = VISIBLE
            binding.secondContent.visibility = GONE
            // Runs after the switch, so the listener sees the new tab already shown; tapping the
            // tab that is already selected fires it again.
            listener?.onSelectedAllDocument()
        }

        binding.secondTab.setOnClickListener {
            binding.firstTab.isSelected = false
            binding.secondTab.isSelected = true
            binding.firstContent.visibility = GONE
            binding.secondContent.visibility = VISIBLE
            listener?.onSelectedSettings()
        }

        // Close button
        binding.closeButton.setOnClickListener {
        }
    }


    /**
     * Each set call replaces this listener rather than adding another.
     */
    private var listener: OnBottomViewListener? = null

    fun setOnBottomViewListener(listener: OnBottomViewListener) {
        this.listener = listener
    }

    /** Hears which tab the user picks, and a request to create a document with the tapped button. */
    interface OnBottomViewListener {
        fun onCreateDocument(floatingActionButton: com.google.android.material.floatingactionbutton.FloatingActionButton)
        fun onSelectedAllDocument()
        fun onSelectedSettings()
    }
}
