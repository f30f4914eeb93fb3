/*
 * Reports a home show-more analytics event only when invoked with true; false does nothing.
 */
package com.zenbenix.simplescan.scanpdf.ui.home

import com.zenbenix.simplescan.analytics.AnalyticsHelper
import com.zenbenix.simplescan.scanpdf.ui.home.analytics.reportHomeShowMoreClick

private class ShowMoreClickHandler(
    private val analyticsReporter: AnalyticsHelper
) : (Boolean) -> Unit {
    override fun invoke(isShowMore: Boolean) {
        if (isShowMore) {
            analyticsReporter.reportHomeShowMoreClick()
        }
    }
}
