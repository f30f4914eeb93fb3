/*
 * Full-width enhance popup with a close button and a confirm button. Callers configure it through
 * chainable setters. updateUI applies close visibility and the confirm label to the views only
 * when it runs. The click callbacks are read when tapped, so they can be set later. Confirm runs
 * the try-now callback, then dismisses. Close dismisses and logs an event unless tracking is off.
 * Every dismissal, whichever way it happens, runs the optional dismiss listener.
 */
package com.zenbenix.simplescan.scanpdf.ui.scanphoto.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.databinding.PopupAnimationEnhanceBinding
import com.mobile.core.ui.base.BaseDialogBinding

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DialogAnimationEnhance : BaseDialogBinding<PopupAnimationEnhanceBinding>() {
    private var onDismiss: (() -> Unit)? = null
    private var onClickTryNow: () -> Unit = {}
    /**
     * When false, updateUI sets the close button to GONE.
     */
    private var canShowButtonDismiss: Boolean = true
    private var titleButtonConfirm = R.string.enhance_now
    private var canTracking: Boolean = true

    private fun handleClick() {
        binding.apply {
            btnClose.setOnClickListener {
                // With tracking off, close still dismisses but logs nothing.
                if (canTracking) track("popup_scan_photo_x_click")
                dismiss()
            }

            tvTryNow.setOnClickListener {
                // The callback runs before dismiss(), so it comes ahead of the dismiss listener.
                onClickTryNow()
                dismiss()
            }
        }
    }

    override fun getLayoutBinding(inflater: LayoutInflater): PopupAnimationEnhanceBinding {
        return PopupAnimationEnhanceBinding.inflate(inflater)
    }

    override fun isFullWidth(): Boolean {
        return true
    }

    override fun isFullHeight(): Boolean {
        return false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    /**
     * Kept per instance, so repeated resumes log the view event at most once.
     */
    private var isTracked: Boolean = false
    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Track the view once, only if the dialog is still resumed after 2 seconds
        lifecycleScope.launch {
            delay(2000L)
            // If the dialog is resumed at 0 s and paused at 1 s, the state at 2 s is below RESUMED
            // and nothing is logged. A later resume starts a new delayed check.
            if (canTracking && !isTracked && this@DialogAnimationEnhance.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                track("popup_scan_photo_view")
                isTracked = true
            }
        }
    }

    override fun updateUI(savedInstanceState: Bundle?) {
        binding.apply {
            btnClose.visibility = if (canShowButtonDismiss) View.VISIBLE else View.GONE
            tvTryNow.text = getString(titleButtonConfirm)
        }
        handleClick()
    }


    /**
     * Every setter returns this so calls can be chained before the dialog is shown.
     */
    fun setOnDismissListener(onDismiss: () -> Unit): DialogAnimationEnhance {
        this.onDismiss = onDismiss
        return this
    }

    fun setCanShowButtonDismiss(canShowButtonDismiss: Boolean): DialogAnimationEnhance {
        this.canShowButtonDismiss = canShowButtonDismiss
        return this
    }

    fun setCanTracking(canTracking: Boolean): DialogAnimationEnhance {
        this.canTracking = canTracking
        return this
    }

    fun setTitleButtonConfirm(@StringRes title: Int): DialogAnimationEnhance {
        this.titleButtonConfirm = title
        return this
    }

    fun setOnClickTryNow(onClickTryNow: () -> Unit): DialogAnimationEnhance {
        this.onClickTryNow = onClickTryNow
        return this
    }
}
