/*
 * When invoked, logs the filename and quality with the format fixed as PNG, then starts the
 * activity's image save for the given index.
 */
package com.zenbenix.simplescan.scanpdf.activity.process

import util.AnalyticsTracker

class ImageProcessSaveEventAction(
    private val filename: String,
    private val quality: String,
    private val activity: ImageProcessActivity,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.logParams(
            listOf(
                "filename", filename,
                "format", "PNG",
                "quality", quality
            )
        )
        ImageProcessActivity.saveImagesTask(activity, filename, index)
    }
}
