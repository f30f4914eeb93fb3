/*
 * Feeds a FragmentPagerAdapter from an in-memory list of fragments that callers fill with
 * addFragment. List order is page order, and a removal shifts every later page down one place
 * before the pager is told to refresh.
 */
package com.zenbenix.simplescan.scanpdf.activity.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class PagerAdapter1(fragmentManager: FragmentManager,) : FragmentPagerAdapter(fragmentManager) {
    /**
     * lateinit, so reading it before the first addFragment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pageIds: List<Long>
    var listFragment = ArrayList<Fragment>()

    fun removeFragment(position: Int) {
        listFragment.removeAt(position)
        notifyDataSetChanged()
    }


    fun addFragment(fragment: Fragment) {
        listFragment.add(fragment)
        // Rebuilt from the whole list on every add, giving one hash-code id per fragment in list
        // order.
        pageIds = listFragment.map { it.hashCode().toLong() }

    }

    override fun getCount(): Int = listFragment.size

    override fun getItem(position: Int): Fragment {
        return listFragment[position]
    }
}
