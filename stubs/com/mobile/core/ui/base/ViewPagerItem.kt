// Stand-in for com.mobile.core's ViewPagerItem. This is a stand-in: one page of a LazyPagerAdapter.
package com.mobile.core.ui.base

import androidx.fragment.app.Fragment

/** Stand-in pager page. */
sealed class ViewPagerItem {
    abstract val fragment: Fragment

    /** A page made of one fragment. */
    data class OnlyPage(override val fragment: Fragment) : ViewPagerItem()
}
