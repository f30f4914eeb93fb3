/*
 * ViewPager2 adapter that builds one ShowDocumentFragment per DocumentModel, position for
 * position. The page count follows listDocument's size, so changes to this public list reach the
 * pager only through a notify call.
 */
package com.zenbenix.simplescan.scanpdf.activity.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.zenbenix.simplescan.scanpdf.fragment.ShowDocumentFragment
import com.zenbenix.simplescan.scanpdf.model.DocumentModel

class PaperAdapter(fm : FragmentActivity,
                   var listDocument : ArrayList<DocumentModel>
) : FragmentStateAdapter(fm) {
    override fun createFragment(position: Int): Fragment {
        return ShowDocumentFragment.newInstance(listDocument[position])
    }

    override fun getItemCount(): Int {
        return  listDocument.size
    }


}
