/*
 * Shows back and forward arrow buttons around a 1-based "current of total" page label, all driven
 * by a Compose PagerState. Each click launches an animated scroll in a coroutine scope kept across
 * recompositions. Whether each arrow is enabled is derived from the pager's current page and page
 * count. When hasFakePage is set, the last pager page is left out of the shown total, and the
 * label takes the disabled colour while that page is showing.
 */
package com.zenbenix.simplescan.scanpdf.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberStableCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import kotlinx.coroutines.launch

@Composable
fun ChangePageRow(
    state: PagerState,
    modifier: Modifier = Modifier,
    textColor: Color = Color.White,
    disableColor: Color = DsColor.Disabled,
    enableColor: Color = DsColor.Slate.S400,
    hasFakePage: Boolean = false
) {
    // Click handlers are not suspend functions, so each page animation is launched in this scope.
    val coroutineScope = rememberStableCoroutineScope()
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.Center),
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Keyed on currentPage, so the derived state is rebuilt on every page change; back is
        // disabled only on page 0.
        val backEnable by remember(state.currentPage) {
            derivedStateOf { state.currentPage > 0 }
        }

        // A trailing fake page is not counted in the displayed page total
        val originPageCount by remember(state.pageCount) {
            derivedStateOf {
                // For example, pageCount 6 with a fake page gives a shown total of 5.
                if (hasFakePage) state.pageCount - 1 else state.pageCount
            }
        }

        // The last pager index, fake page included: pageCount 6 gives 5. It is keyed on pageCount,
        // so it is reset when pages are added or removed.
        val maximumValue by remember(state.pageCount) {
            mutableStateOf(state.pageCount - 1)
        }

        // Forward is disabled only on the last index. With a fake page, that index is the fake
        // page itself, which can still be reached by scrolling forward.
        val nextEnable by remember(state.currentPage, maximumValue) {
            derivedStateOf { state.currentPage < maximumValue }
        }

        Icon(
            painter = painterResource(R.drawable.ic_circle_arrow),
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .clickable(
                    enabled = backEnable,
                    onClick = remember(coroutineScope, state) {
                        {
                            coroutineScope.launch {
                                // The clamp at 0 keeps the target index from going negative, even
                                // though this button is already disabled on page 0.
                                val currentPage = (state.currentPage - 1).coerceAtLeast(0)
                                state.animateScrollToPage(currentPage)
                            }
                        }
                    }
                )
                .size(24.dp)
                .rotate(180f),
            tint = if (backEnable) enableColor else disableColor
        )
        // The shown page is clamped to the shown total. With pageCount 6 and a fake page, index 5
        // gives 6, which is clamped to 5, so the fake page reads as the last real page. The label
        // colour switches to disableColor only when a fake page exists and the pager is on the
        // last index.
        Text(
            text = stringResource(
                R.string.text_current_page_showing,
                (state.currentPage + 1).coerceAtMost(originPageCount),
                originPageCount
            ),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            style = TextStyle(
                color = if (hasFakePage && !nextEnable) disableColor else textColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.W600,
                fontFamily = SourceSans3,
                textAlign = TextAlign.Center,
                lineHeight = 18.sp,
            )
        )
        // This uses the same drawable as the back button but without the 180-degree rotation, so
        // it points the other way.
        Icon(
            painter = painterResource(R.drawable.ic_circle_arrow),
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .clickable(
                    enabled = nextEnable,
                    onClick = {
                        coroutineScope.launch {
                            // The target is clamped to maximumValue: on index 4 of 6 pages it
                            // scrolls to 5, and it never goes past the last index.
                            state.animateScrollToPage(
                                (state.currentPage + 1).coerceAtMost(
                                    maximumValue
                                )
                            )
                        }
                    }
                )
                .size(24.dp),
            tint = if (nextEnable) enableColor else disableColor
        )
    }
}

@PreviewLightDark
@Composable
private fun PreviewChangePageRow() = DsTheme {

}
