package com.zenbenix.simplescan.scanpdf.activity.process

import storage.AnalyticsHelper

class ImageProcessHdAction(
    private val activity: ImageProcessActivity,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        val fragment = ImageProcessActivity.fragments[activity.getBinding().viewPager.currentItem] as ImageProcessFragmentV2
        // Does nothing when hdProcessor is null, yet the one-based position is still recorded.
        fragment.hdProcessor?.setEnabled(true)?.start()
        AnalyticsHelper.getInstance().putInt("hd", position + 1)
    }
}
