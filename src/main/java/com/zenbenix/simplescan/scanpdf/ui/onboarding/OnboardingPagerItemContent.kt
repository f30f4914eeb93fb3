/*
 * Lays out one onboarding pager row, with a worm page indicator and clickable text pushed to
 * opposite ends and centered vertically. Tapping the text runs a handler built from the analytics
 * reporter, pager state and navigation callback, not onNavigateNextPage directly.
 */
package com.zenbenix.simplescan.scanpdf.ui.onboarding

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.zenbenix.simplescan.analytics.AnalyticsHelper
import com.zenbenix.simplescan.scanpdf.ui.component.WormPageIndicator

@Composable
fun ColumnScope.OnboardingPagerItemContent(
    placeholderContentModifier: Modifier,
    uiState: OnboardingUiState,
    analyticsReporter: AnalyticsHelper,
    pagerState: PagerState,
    placeholderTextModifier: Modifier,
    text: String,
    style: TextStyle,
    onNavigateNextPage: () -> Unit,
) {
    Row(
        modifier = placeholderContentModifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null realIndexOfOnboardingUi falls back to 0, so the first page shows as current.
        WormPageIndicator(
            totalPages = uiState.countOnboardingUi,
            currentPage = uiState.realIndexOfOnboardingUi ?: 0,
        )
        // The handler is rebuilt only when one of these three keys changes; a new
        // onNavigateNextPage lambda on each recomposition rebuilds it every time.
        val onNextPage = remember(analyticsReporter, pagerState, onNavigateNextPage) {
            NextPageParamsClickable(
                analyticsReporter = analyticsReporter,
                pagerState = pagerState,
                onNavigateNextPage = onNavigateNextPage,
            )
        }
        // Clipping before clickable keeps the click ripple inside the 24dp rounded corners.
        Text(
            text = text,
            modifier = Modifier.clip(RoundedCornerShape(24.dp))
                .clickable(
                    role = Role.Button,
                    onClick = onNextPage
                )
                .then(placeholderTextModifier), style = style
        )
    }
}
