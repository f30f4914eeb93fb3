/*
 * Holds two prebuilt composable lambdas kept as singletons: one draws the delete dialog's body
 * text in a fixed style, the other composes DetailFileScreen with default state for previewing.
 * Each is built by composableLambdaInstance with a fixed key and tracked = false, then cast to its
 * composable function type so callers can pass it directly as content.
 */
package com.zenbenix.simplescan.scanpdf.ui.detailfile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.detailfile.model.DetailFileUiState
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import com.zenbenix.simplescan.scanpdf.utils.NoOp

// Body text of the delete confirmation dialog
internal val `lambda-1` = composableLambdaInstance(
    key = 742337839,
    tracked = false,
) @Composable { it: ColumnScope ->
    Text(
        text = stringResource(id = R.string.text_body_delete_dialog),
        style = TextStyle(
            color = DsColor.Semantic.S1,
            fontSize = 18.sp,
            fontWeight = FontWeight.W400,
            fontFamily = SourceSans3,
            lineHeight = 26.sp
        )
    )
} as @Composable ColumnScope.() -> Unit

// Preview content of the detail file screen
internal val `lambda-2` = composableLambdaInstance(
    key = 255424143,
    tracked = false,
) @Composable {
    // Uses a default DetailFileUiState and inert handlers, so interacting with the preview changes
    // nothing.
    DetailFileScreen(
        state = DetailFileUiState(),
        pagerState = rememberPagerState {
            // The page-count lambda returns 1, so the pager shows exactly one page whatever the
            // state holds.
            1
        },
        lazyListState = rememberLazyListState(),
        onNavigateUp = NoOp,
        onChangeViewMode = {},
        onToolMenuClicked = {},
    )
} as @Composable () -> Unit
