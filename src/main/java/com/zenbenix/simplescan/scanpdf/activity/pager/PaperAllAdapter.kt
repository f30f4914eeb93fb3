/*
 * ViewPager2 adapter over a caller-built fragment list, with stable ids taken from each fragment's
 * hash code. getItemId and containsItem have to agree so FragmentStateAdapter can tell which pages
 * still exist after a removal. pageIds is rebuilt on every add and remove to keep that id set
 * current.
 */
package com.zenbenix.simplescan.scanpdf.activity.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class PaperAllAdapter(fm: FragmentActivity) : FragmentStateAdapter(fm) {
    lateinit var pageIds: List<Long>
    var listFragment = ArrayList<Fragment>()

    fun removeFragment(position: Int) {
        // Positions at or past the end are ignored, and a negative position still reaches removeAt
        // and throws.
        if (position >= listFragment.size){
            return
        }
        listFragment.removeAt(position)
        pageIds = listFragment.map { it.hashCode().toLong() }
        notifyItemRangeChanged(position, listFragment.size)
        notifyDataSetChanged()
    }


    fun addFragment(fragment: Fragment) {
        listFragment.add(fragment)
        pageIds = listFragment.map { it.hashCode().toLong() }

    }

    override fun getItemCount(): Int = listFragment.size

    override fun createFragment(position: Int): Fragment = listFragment[position]

    /**
     * Two fragments with equal hash codes would share an id.
     */
    override fun getItemId(position: Int): Long = listFragment[position].hashCode().toLong()

    /**
     * Ids come from fragment hash codes, the same as getItemId, and pageIds is rebuilt by
     * addFragment and removeFragment.
     */
    override fun containsItem(itemId: Long): Boolean = itemId in pageIds
}
