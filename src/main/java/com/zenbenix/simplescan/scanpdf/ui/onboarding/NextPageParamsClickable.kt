package com.zenbenix.simplescan.scanpdf.ui.onboarding

import androidx.compose.foundation.pager.PagerState
import com.zenbenix.simplescan.analytics.AnalyticsHelper
import com.zenbenix.simplescan.scanpdf.ui.onboarding.analytics.reportOnboardingNextPageClick

/** The "next" tap of an onboarding page: reports the click for the current page, then moves on. */
class NextPageParamsClickable(
    private val analyticsReporter: AnalyticsHelper,
    private val pagerState: PagerState,
    private val onNavigateNextPage: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        analyticsReporter.reportOnboardingNextPageClick(pagerState.currentPage)
        onNavigateNextPage()
    }
}
