/*
 * Builds the guide's pages in code, without a layout file, each as a centered vertical
 * LinearLayout made in instantiateItem. That layout is added to the pager's container and returned
 * as its own key, so isViewFromObject matches by identity and destroyItem removes that same view.
 * Pages map onto the size list by position, with one extra page after its end, and size picks go
 * to a listener that setListener can replace or clear.
 */
package com.talroza.egcamera

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.zenbenix.simplescan.scanpdf.R

/**
 * Pages of the ID photo guide: one per photo size, whose button picks that size, and a last page
 * that opens the list of other formats (VariousActivity, answered with request code 103).
 */
class PhotoPagerAdapter(
    private val context: Context,
    private var listener: OnSizeListener?
) : PagerAdapter() {

    /** Hears the size, by its position in the size list, picked on a page. */
    interface OnSizeListener {
        fun onIdSizeSelected(size: Int)
    }

    /**
     * Read once when the adapter is built; getCount, getPageTitle and every page index into this
     * list.
     */
    private val sizes = CameraV1Activity.PaperSizeProvider.list

    fun setListener(listener: OnSizeListener?) {
        this.listener = listener
    }

    /**
     * Adds one for the trailing other-formats page: with 3 sizes, positions 0 to 2 are sizes and 3
     * opens the other formats, and an empty list still gives that one page.
     */
    override fun getCount(): Int = sizes.size + 1

    override fun getPageTitle(position: Int): CharSequence =
        if (position < sizes.size) sizes[position].size else context.getString(R.string.legacy_a_other_sizes)

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // 16dp turned into pixels for the screen's density, e.g. 48 px at density 3.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
        val page = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
        }
        val button = Button(context)
        if (position < sizes.size) {
            val size = sizes[position]
            page.addView(TextView(context).apply {
                text = size.size
                gravity = Gravity.CENTER
                setCompoundDrawablesWithIntrinsicBounds(0, size.icon, 0, 0)
            })
            button.setText(R.string.legacy_a_choose)
            // Reports the item's own index field, not the page position, and reads the listener at
            // tap time, so a listener set later is the one heard and a null one drops the tap.
            button.setOnClickListener { listener?.onIdSizeSelected(size.index) }
        } else {
            button.setText(R.string.legacy_a_other_sizes)
            // Opens only when the context is an Activity; with any other context the tap does
            // nothing.
            button.setOnClickListener { (context as? Activity)?.let { VariousActivity.start(it) } }
        }
        page.addView(button)
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
