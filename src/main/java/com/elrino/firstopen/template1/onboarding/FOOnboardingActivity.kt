/*
 * Pairs each of the three content layouts with its onboarding ad slot, which is null when the
 * splash stored no ad config. A PagerAdapter inflates a page only when the pager instantiates it
 * and requests that page's ad at that time. The Next button on every page calls next(), which
 * advances the pager or, on the last page, clears canShowOnboarding and returns RESULT_OK. When
 * the language screen forwarded its result, that result goes straight to the splash.
 */
package com.elrino.firstopen.template1.onboarding

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.elrino.R
import com.elrino.firstopen.core.data.prefs.FOPrefsManager
import com.elrino.firstopen.template1.FOFirstOpenScreens
import com.elrino.firstopen.template1.requestFONativeAd

/**
 * The first-open onboarding: the template's three content pages in a pager, each with its native
 * ad slot. A page's Next goes to the following page; after the last one onboarding counts as shown
 * and the splash gets the result.
 */
class FOOnboardingActivity : AppCompatActivity() {
    /**
     * Set in onCreate; next() is reached only through buttons on pages the pager created, so it is
     * always initialised by then.
     */
    private lateinit var pager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the template's config the screen closes with no result set, and the splash reads
        // that as leaving.
        val uiConfig = FOFirstOpenScreens.uiConfig?.onboardingUiConfig ?: return finish()
        val adConfig = FOFirstOpenScreens.adConfig?.onboardingAdConfig
        setContentView(uiConfig.layoutId)
        val pages = listOf(
            uiConfig.onboarding1 to adConfig?.onboarding1,
            uiConfig.onboarding2 to adConfig?.onboarding2,
            uiConfig.onboarding3 to adConfig?.onboarding3,
        )
        pager = findViewById<ViewPager>(R.id.viewPagerOnboarding)!!
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = pages.size

            // Each page view is itself the key object that instantiateItem returns.
            override fun isViewFromObject(view: View, item: Any) = view === item

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val (ui, native) = pages[position]
                val page = layoutInflater.inflate(ui.layoutId, container, false)
                page.findViewById<View>(R.id.btnNextOnboarding)!!.setOnClickListener { next() }
                // A page that the pager destroyed and creates again requests its ad again.
                native?.let { requestFONativeAd(it, page.findViewById<FrameLayout>(R.id.nativeAdView)!!, page.findViewById<View>(R.id.shimmer_container_native)) }
                container.addView(page)
                return page
            }

            override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
        }
        // Without swiping the pages move only through Next.
        if (!uiConfig.isSwipeEnabled) pager.setOnTouchListener { _, _ -> true }
    }

    private fun next() {
        // With three pages, Next on index 0 or 1 moves one page forward; on index 2 (count - 1)
        // onboarding ends.
        if (pager.currentItem < pager.adapter!!.count - 1) {
            pager.currentItem += 1
        } else {
            // Cleared only after the last page, so leaving midway shows onboarding again on the
            // next run.
            FOPrefsManager.canShowOnboarding = false
            setResult(RESULT_OK)
            finish()
        }
    }
}
