/*
 * Full-width popup introducing enhancement, with close and try-now buttons wired in updateUI.
 * Try-now runs the caller's callback and then dismisses. Close logs an event and dismisses. Every
 * dismissal runs the optional dismiss listener. The view event is logged on each resume, but it
 * can be suppressed for one resume.
 */
package com.zenbenix.simplescan.scanpdf.ui.scanphoto.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater

import com.zenbenix.simplescan.scanpdf.databinding.PopupIntroduceEnhanceBinding
import com.mobile.core.ui.base.BaseDialogBinding

class DialogIntroduceEnhance : BaseDialogBinding<PopupIntroduceEnhanceBinding>() {

    private var onDismiss: (() -> Unit)? = null
    private var onClickTryNow: () -> Unit = {}
    private var canTracking: Boolean = true

    private fun handleClick() {
        binding.apply {
            btnClose.setOnClickListener {
                // This is logged whatever canTracking is set to.
                track("popup_scan_photo_x_click")
                dismiss()
            }

            tvTryNow.setOnClickListener {
                onClickTryNow()
                dismiss()
            }
        }
    }

    override fun getLayoutBinding(inflater: LayoutInflater): PopupIntroduceEnhanceBinding {
        return PopupIntroduceEnhanceBinding.inflate(inflater)
    }

    override fun isFullWidth(): Boolean {
        return true
    }

    override fun isFullHeight(): Boolean {
        return false
    }

    /**
     * Runs for every dismissal, not only those from the two buttons.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    override fun onResume() {
        super.onResume()
        // A skipped tracking only applies to a single resume
        if (canTracking) {
            track("popup_scan_photo_view")
        } else {
            canTracking = true
        }
    }

    override fun updateUI(savedInstanceState: Bundle?) {
        handleClick()
    }


    fun setOnDismissListener(onDismiss: () -> Unit): DialogIntroduceEnhance {
        this.onDismiss = onDismiss
        return this
    }

    /**
     * Suppresses only the next resume's view event, not the close event.
     */
    fun setCanTracking(canTracking: Boolean): DialogIntroduceEnhance {
        this.canTracking = canTracking
        return this
    }

    fun setOnClickTryNow(onClickTryNow: () -> Unit): DialogIntroduceEnhance {
        this.onClickTryNow = onClickTryNow
        return this
    }
}
