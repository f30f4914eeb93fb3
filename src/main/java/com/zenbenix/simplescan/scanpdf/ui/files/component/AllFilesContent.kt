/*
 * Builds a files screen in Compose: a header row with a filter dropdown, a view-type icon and a
 * sort control, above a scrolling grid of file cards. AllFilesContent holds no state of its own.
 * The chosen filter and view type come in as parameters, and every tap is reported upward through
 * callbacks, so the caller must pass back new values for the screen to change. The view type
 * drives both the header icon and AllFilesItems, which turns it into a column count and picks
 * between horizontal and vertical cards.
 */
package com.zenbenix.simplescan.scanpdf.ui.files.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material3.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elrino.core.data.model.PdfProject
import com.elrino.core.data.model.ProjectId
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.files.model.FileViewType
import com.zenbenix.simplescan.scanpdf.ui.home.component.HorizontalFileItem
import com.zenbenix.simplescan.scanpdf.ui.home.component.VerticalFileItem
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import com.zenbenix.simplescan.scanpdf.utils.LocalScreenWindowInsets
import com.zenbenix.simplescan.scanpdf.utils.plus
import com.zenbenix.simplescan.scanpdf.utils.rememberInsetsPaddingValues

import kotlinx.collections.immutable.toImmutableList
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

/**
 * Created once when the file loads from every FilterType entry, in declaration order, so the
 * dropdown lists the options in the order the enum declares them.
 */
private val dropDownList = FilterType.entries.toImmutableList()
/**
 * Column counts for the grid: two cards side by side in icon view, one per row in list view.
 */
private const val COUNT_ITEM_BY_ICON = 2
private const val COUNT_ITEM_BY_LIST = 1

@Composable
fun AllFilesContent(
    onSortByClick: () -> Unit,
    onItemFilterClick: (FilterType) -> Unit,
    onViewTypeClick: (FileViewType) -> Unit,
    modifier: Modifier = Modifier,
    currentViewType: FileViewType = FileViewType.LIST,
    currentFilterType: FilterType = FilterType.ALL_FILES,
    ) {
    // Reading the composition local here means the padding below updates whenever the provided
    // insets change.
    val windowInsets = LocalScreenWindowInsets.current
    // This when has no else branch, so a new FileViewType value must be mapped here and in
    // AllFilesItems before the code compiles.
    val viewTypeIcon = when (currentViewType) {
        FileViewType.LIST -> R.drawable.ic_view_type_list
        FileViewType.ICON -> R.drawable.ic_view_type_icon
    }
    // Only the horizontal insets are applied to the whole column. The grid handles the rest
    // through its own content padding, so the header gets no vertical inset padding.
    Column(
        modifier = modifier
            .background(color = Color.White)
            .windowInsetsPadding(windowInsets.only(WindowInsetsSides.Horizontal)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The dropdown starts on whatever filter the caller passes. A selection is only
            // reported through onItemFilterClick and does not change currentFilterType here.
            DsDropDown(
                values = dropDownList,
                onItemSelected = onItemFilterClick,
                initDropDown = currentFilterType
            )
            // This weighted spacer takes all the free width, which pushes the view icon, dot and
            // sort control to the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // The click passes the current view type, not the next one, so the caller decides what
            // to switch to. The remembered interaction source stays the same across
            // recompositions. The unbounded 16 dp ripple spreads beyond the 24 dp icon.
            Icon(
                painter = painterResource(id = viewTypeIcon),
                modifier = Modifier
                    .size(24.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(
                            bounded = false,
                            radius = 16.dp,
                        ),
                        role = Role.Button,
                        onClick = { onViewTypeClick.invoke(currentViewType) },
                    ),
                contentDescription = null,
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.size(8.dp))
            // A separator between the view icon and the sort control. It keeps its drawable
            // colours and does not respond to taps.
            Icon(
                painter = painterResource(id = R.drawable.ic_dot),
                tint = Color.Unspecified,
                contentDescription = null
            )
            Spacer(modifier = Modifier.size(8.dp))
            // Clip comes before clickable, so the ripple is confined to the 4 dp rounded shape
            // instead of a square.
            SortButton(
                modifier = Modifier
                    .clip(shape = RoundedCornerShape(4.dp))
                    .clickable(onClick = onSortByClick)
            )
        }
        AllFilesItems(viewType = currentViewType)
    }
}

@Composable
fun SortButton(modifier: Modifier = Modifier) {
    // The row has no click handling of its own. Taps work only through the modifier the caller
    // supplies.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.text_sort_by),
            style = TextStyle(
                fontSize = 12.sp,
                color = DsColor.Slate.S800,
                fontFamily = SourceSans3,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Center,
                lineHeight = 16.sp,
            )
        )
        Spacer(modifier = Modifier.size(4.dp))
        Icon(
            modifier = Modifier.size(24.dp),
            imageVector = Icons.Rounded.KeyboardArrowDown,
            contentDescription = null
        )
    }
}

@Composable
fun ColumnScope.AllFilesItems(modifier: Modifier = Modifier, viewType: FileViewType = FileViewType.LIST) {
    val windowInsets = LocalScreenWindowInsets.current
    // For example, ICON maps to 2, so Fixed(2) lays the cards out in two columns. LIST maps to 1,
    // so the grid behaves like a single-column list.
    val columns = when (viewType) {
        FileViewType.LIST -> COUNT_ITEM_BY_LIST
        FileViewType.ICON -> COUNT_ITEM_BY_ICON
    }
    // The content padding combines padding derived from the screen insets with an extra 16 dp at
    // the top, so the first row sits below the header.
    LazyVerticalStaggeredGrid(
        modifier = modifier
            .fillMaxWidth()
            .weight(1.0f),
        columns = StaggeredGridCells.Fixed(columns),
        contentPadding = rememberInsetsPaddingValues(windowInsets) + PaddingValues(top = 16.dp),
        verticalItemSpacing = 8.dp,
        horizontalArrangement = Arrangement.spacedBy(8.dp)

    ) {
        // Fixed number of sample items
        items(50) { index ->
            when (viewType) {
                // Each cell picks the horizontal card in list view, so the card shape matches the
                // single column chosen above.
                FileViewType.LIST -> {
                    FileItemByList()
                }

                // The vertical card is used in icon view to fit the narrower two-column cells.
                FileViewType.ICON -> {
                    FileItemByIcon()
                }
            }
        }
    }
}

/**
 * A new PdfProject is built on every composition. Its creation time is converted to an Instant
 * using the device's current default time zone, so the resulting instant depends on that zone.
 */
@Composable
private fun FileItemByIcon() {
    VerticalFileItem(
        project = PdfProject(
            id = ProjectId(""),
            name = "Untitled 10-23-2023",
            createdAt = LocalDateTime(2023, 10, 3, 8, 16)
                .toInstant(TimeZone.currentSystemDefault()),
        ),
        onMenuClick = { }
    )
}

/**
 * Builds the same project as FileItemByIcon, but passes it to the horizontal card, whose callback
 * parameter is named onMenuOptionClick.
 */
@Composable
private fun FileItemByList() {
    HorizontalFileItem(
        project = PdfProject(
            id = ProjectId(""),
            name = "Untitled 10-23-2023",
            createdAt = LocalDateTime(2023, 10, 3, 8, 16)
                .toInstant(TimeZone.currentSystemDefault()),
        ),
        onMenuOptionClick = { }
    )
}

/**
 * The preview relies on the defaults, list view and ALL_FILES, with empty callbacks, so tapping it
 * changes nothing.
 */
@Preview
@Composable
private fun PreviewAllFilesContent() {
    DsTheme {
        AllFilesContent(
            onSortByClick = {},
            onItemFilterClick = {},
            onViewTypeClick = {}
        )
    }
}
