// Stand-in for com.mobile.core's LazyPagerAdapter. This is a stand-in: a ViewPager adapter of
// fragment pages that tells BindingFragmentLazyPager pages when they are selected or left.
package com.mobile.core.ui.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager

/** Stand-in adapter of fragment pages with selection callbacks. */
class LazyPagerAdapter<T : ViewPagerItem>(
    fragmentManager: FragmentManager,
    val pages: List<T>,
    private val lifecycleOwner: LifecycleOwner,
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private var selectedPosition = -1

    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): Fragment = pages[position].fragment

    fun getItemAt(position: Int): Fragment? = pages.getOrNull(position)?.fragment

    /** Sets this adapter on [viewPager] and follows its page changes. */
    fun attachWithViewPager(viewPager: ViewPager) {
        viewPager.adapter = this
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                select(position)
            }
        })
        select(viewPager.currentItem)
    }

    private fun select(position: Int) {
        if (position == selectedPosition) return
        (getItemAt(selectedPosition) as? BindingFragmentLazyPager<*>)?.dispatchSelected(false)
        selectedPosition = position
        (getItemAt(position) as? BindingFragmentLazyPager<*>)?.dispatchSelected(true)
    }
}
