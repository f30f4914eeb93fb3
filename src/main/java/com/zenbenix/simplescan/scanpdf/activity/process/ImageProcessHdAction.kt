package com.zenbenix.simplescan.scanpdf.activity.process

import storage.AnalyticsHelper

class ImageProcessHdAction(
    private val activity: ImageProcessActivity,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        val fragment = ImageProcessActivity.fragments[activity.binding.viewPager.currentItem] as ImageProcessFragment
        // Sharpens the page (a page still loading does nothing), and the one-based position is recorded.
        fragment.applyHd()
        AnalyticsHelper.getInstance().putInt("hd", position + 1)
    }
}
