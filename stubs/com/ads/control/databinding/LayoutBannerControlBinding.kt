// Stand-in for the Apero SDK's generated view binding LayoutBannerControlBinding (the banner
// placeholder layout). This is a stand-in: its root is a plain frame built in code.
package com.ads.control.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/** Stand-in binding of the banner placeholder: an empty 50dp-high frame. */
class LayoutBannerControlBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutBannerControlBinding {
            val context = inflater.context
            val height = (50 * context.resources.displayMetrics.density).toInt()
            val frame = FrameLayout(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            }
            return LayoutBannerControlBinding(frame)
        }
    }
}
