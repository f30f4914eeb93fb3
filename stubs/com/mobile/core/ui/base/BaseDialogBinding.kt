// Stand-in for com.mobile.core's BaseDialogBinding. This is a stand-in: a DialogFragment that
// inflates its ViewBinding, sizes its window (full width/height flags) and calls updateUI.
package com.mobile.core.ui.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.mobile.core.analytics.Analytics

/** Stand-in base dialog with a view binding. */
abstract class BaseDialogBinding<VB : ViewBinding> : DialogFragment() {
    private var _binding: VB? = null

    /** The binding; available between onCreateView and onDestroyView. */
    val binding: VB
        get() = _binding ?: throw IllegalStateException("Binding is used outside the view lifecycle")

    abstract fun getLayoutBinding(inflater: LayoutInflater): VB

    abstract fun updateUI(savedInstanceState: Bundle?)

    open fun isFullWidth(): Boolean = false

    open fun isFullHeight(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = getLayoutBinding(inflater)
        _binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateUI(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(
                if (isFullWidth()) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
                if (isFullHeight()) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun track(eventName: String, vararg params: Pair<String, Any?>) {
        Analytics.track(eventName, *params)
    }
}
