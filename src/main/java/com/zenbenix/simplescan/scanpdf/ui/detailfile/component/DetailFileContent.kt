/*
 * Shows a PDF project's page images in two layouts: a horizontal pager with a page-change row
 * below it, and a vertically scrolling list. In both layouts, each page's source URI becomes a
 * Coil ImageRequest that AsyncImage loads. Each request is remembered, keyed on the context and
 * the page, so recomposition reuses it. Screen insets come from LocalScreenWindowInsets, and their
 * horizontal sides become content padding. The caller owns the pager state, and ChangePageRow
 * reads that same state, so the row and the pager stay in sync.
 */
package com.zenbenix.simplescan.scanpdf.ui.detailfile.component

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.elrino.core.data.model.PdfProject
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.data.model.androidUri
import com.zenbenix.simplescan.scanpdf.ui.component.ChangePageRow
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.utils.LocalScreenWindowInsets
import com.zenbenix.simplescan.scanpdf.utils.plus
import com.zenbenix.simplescan.scanpdf.utils.rememberInsetsPaddingValues

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HorizontalDetailFileContent(
    project: PdfProject?,
    pagerState: PagerState,
    modifier: Modifier = Modifier
) {
    // These insets are used twice: their horizontal part pads the pager, and the whole set pads
    // ChangePageRow.
    val insets = LocalScreenWindowInsets.current
    val context = LocalContext.current

    Column(
        modifier = modifier.background(DsColor.Slate.S300),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val horizontalInsets = insets.only(WindowInsetsSides.Horizontal)
        val contentPadding = rememberInsetsPaddingValues(horizontalInsets)
        // Page spacing equals the total horizontal padding, so neighbouring pages stay off-screen.
        // With left L, right R and width W, the page is W-L-R wide, so the next page starts at
        // L+(W-L-R)+(L+R)=W+L, past the viewport.
        val pageSpacing = contentPadding.calculateHorizontalPadding()
        // Marking the horizontal insets as consumed stops descendants from applying them again.
        // The weight lets the pager take the height the row leaves, and one page beyond the
        // viewport on each side is composed early, so its image starts loading before a swipe.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .consumeWindowInsets(horizontalInsets)
                .weight(1f)
                .padding(top = 32.dp),
            contentPadding = contentPadding,
            beyondViewportPageCount = 1,
            pageSpacing = pageSpacing
        ) { index ->
            val model = remember(context, project?.pages?.get(index)) {
                // A different page object at this index gives a new request; otherwise the same
                // request is reused, and AsyncImage does not restart the load on recomposition.
                derivedStateOf {
                    ImageRequest.Builder(context)
                        .data(project?.pages?.get(index)?.source?.androidUri)
                        .crossfade(true)
                        .build()
                }
            }.value

            // The error drawable shows when the image fails to load.
            AsyncImage(
                model = model,
                contentDescription = "Image",
                modifier = Modifier.fillMaxWidth(),
                error = painterResource(R.drawable.error)
            )
        }

        // The padding here uses the full insets, not just the horizontal sides, so the row also
        // clears the system bars, with 16dp added above and below.
        ChangePageRow(
            pagerState,
            modifier = Modifier.windowInsetsPadding(insets).padding(vertical = 16.dp),
            textColor = DsColor.Slate.S600,
            disableColor = DsColor.Slate.S400,
            enableColor = DsColor.Slate.S600
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun VerticalDetailFileContent(
    project: PdfProject?,
    modifier: Modifier = Modifier,
    lazyListState: LazyListState = rememberLazyListState(),
    screenInsets: WindowInsets = LocalScreenWindowInsets.current,
) {
    // In inspection mode there is no real project, so the list shows 50 items with the error
    // drawable as a placeholder.
    val disablePlaceHolder = LocalInspectionMode.current
    val context = LocalContext.current
    // Content padding is the horizontal insets plus 32dp at the top and bottom, combined with the
    // utils plus operator.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(DsColor.Slate.S300),
        state = lazyListState,
        contentPadding = screenInsets.only(WindowInsetsSides.Horizontal).asPaddingValues() + PaddingValues(
            vertical = 32.dp
        ),
        reverseLayout = false,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Without inspection mode the count is the number of pages, or 0 when the project or its
        // pages are null. Items are keyed by index, and every item's content type is Unit, so all
        // items share one type for composition reuse.
        items(
            count = if (disablePlaceHolder) 50 else project?.pages?.size ?: 0,
            key = { it },
            contentType = {}
        ) { index ->
            val model = remember(context, project?.pages?.get(index)) {
                derivedStateOf {
                    ImageRequest.Builder(context)
                        .data(project?.pages?.get(index)?.source?.androidUri)
                        .crossfade(true)
                        .build()
                }
            }.value
            // FillWidth scales each image to the list width, so its height follows the aspect
            // ratio. animateContentSize smooths the height change when the image arrives, and
            // animateItemPlacement animates moves between positions.
            AsyncImage(
                model = model,
                contentDescription = "Thumbnail file",
                modifier = Modifier
                    .fillParentMaxWidth()
                    .animateItemPlacement()
                    .animateContentSize(),
                placeholder = if (LocalInspectionMode.current) painterResource(R.drawable.error) else null,
                contentScale = ContentScale.FillWidth
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewHorizontalDetailFileContent() {
    DsTheme {

    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewVerticalDetailFileContent() {
    DsTheme {

    }
}

/** Sum of the left and right padding. */
private fun PaddingValues.calculateHorizontalPadding(): Dp =
    calculateLeftPadding(LayoutDirection.Ltr) + calculateRightPadding(LayoutDirection.Ltr)
