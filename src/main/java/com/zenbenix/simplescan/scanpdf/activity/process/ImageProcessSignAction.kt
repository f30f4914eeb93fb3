/*
 * When invoked, saves the activity's shared bitmaps into its folder path with signIndex, using a
 * callback that closes the dialog and activity, then records analytics.
 */
package com.zenbenix.simplescan.scanpdf.activity.process

import storage.AnalyticsHelper
import util.ImageSaver

class ImageProcessSignAction(
    private val activity: ImageProcessActivity,
    private val signIndex: Int,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        val bitmaps = ImageProcessActivity.bitmaps
        val folder = activity.folderPath
        ImageSaver.saveImages(bitmaps, folder, activity, ImageProcessSignCallback(activity), signIndex)
        // Only the first two uses are counted
        if (position + 1 <= 2) {
            AnalyticsHelper.getInstance().putInt("sign", position + 1)
        }
    }
}
