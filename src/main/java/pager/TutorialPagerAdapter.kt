/*
 * Feeds a ViewPager one ImageView per entry of a fixed drawable array. A view is created and added
 * when the pager asks for a position and removed when the pager drops it. The view itself is the
 * key object the pager passes back, which is what isViewFromObject and destroyItem rely on.
 */
package pager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.zenbenix.simplescan.scanpdf.R

/** The six pages of the tutorial, one picture each; the screen names each page's feature below it. */
class TutorialPagerAdapter(private val context: Context) : PagerAdapter() {

    /**
     * Six entries, with the first two pictures repeated at positions 4 and 5, so the page count
     * comes from this array's length, not from the number of distinct images.
     */
    private val pictures = intArrayOf(
        R.drawable.img_onboard,
        R.drawable.img_onboard_2,
        R.drawable.img_onboard_3,
        R.drawable.img_onboard_action,
        R.drawable.img_onboard,
        R.drawable.img_onboard_2,
    )

    override fun getCount(): Int = pictures.size

    /**
     * Identity comparison works because instantiateItem returns the very view it added to the
     * container.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    /**
     * position is used directly as an array index, so it must lie in 0 until getCount().
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = ImageView(context)
        page.setImageResource(pictures[position])
        page.scaleType = ImageView.ScaleType.FIT_CENTER
        container.addView(page)
        return page
    }

    /**
     * The cast holds only because instantiateItem returns the ImageView as its key.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
