// Stand-in for com.mobile.core's BindingFragmentLazyPager. This is a stand-in: a pager page
// fragment with a ViewBinding that is told when its page is selected or left.
package com.mobile.core.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.mobile.core.analytics.Analytics

/** Stand-in base of lazily driven pager pages. */
abstract class BindingFragmentLazyPager<VB : ViewBinding> : Fragment() {
    private var _binding: VB? = null
    private var selectedPending = false
    private var isPageSelected = false

    /** The binding; available between onCreateView and onDestroyView. */
    val binding: VB
        get() = _binding ?: throw IllegalStateException("Binding is used outside the view lifecycle")

    abstract fun inflateBinding(inflater: LayoutInflater): VB

    /** Called once the view is created. */
    open fun updateUI() {}

    /** The page became the current page. */
    open fun onFragmentSelected() {}

    /** The page stopped being the current page. */
    open fun onFragmentUnSelected() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = inflateBinding(inflater)
        _binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateUI()
        if (selectedPending) {
            selectedPending = false
            onFragmentSelected()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** Called by [LazyPagerAdapter]; a selection before the view exists is delivered later. */
    internal fun dispatchSelected(selected: Boolean) {
        if (selected == isPageSelected) return
        isPageSelected = selected
        if (selected) {
            if (_binding != null) onFragmentSelected() else selectedPending = true
        } else {
            if (selectedPending) selectedPending = false else if (_binding != null) onFragmentUnSelected()
        }
    }

    fun track(eventName: String, vararg params: Pair<String, Any?>) {
        Analytics.track(eventName, *params)
    }
}
