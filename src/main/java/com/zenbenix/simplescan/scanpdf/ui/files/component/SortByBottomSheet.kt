/*
 * Shows a modal bottom sheet where the user picks one sort order from all SortType entries and
 * confirms it. SortByBottomSheet keeps a local draft selection, seeded from currentSortType, that
 * row taps change. Only the Show button hands the draft to onApplySort. The close icon and sheet
 * dismissal call onDismiss without applying it. SortItem draws one stateless row with a checked or
 * unchecked circle.
 */
package com.zenbenix.simplescan.scanpdf.ui.files.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.component.DsButton
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import com.zenbenix.simplescan.scanpdf.utils.LocalScreenWindowInsets
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Built once at file level so every recomposition iterates the same immutable list, and rows
 * appear in enum declaration order.
 */
private val sortTypeList: ImmutableList<SortType> = SortType.entries.toImmutableList()

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SortByBottomSheet(
  currentSortType: SortType,
  onApplySort: (SortType) -> Unit,
  onDismiss: () -> Unit,
  modifier: Modifier = Modifier
) {
  val sheetState = rememberModalBottomSheetState()
  val windowInsets = LocalScreenWindowInsets.current
  // Remembered without a key, so currentSortType only seeds the draft. A later change to it while
  // the sheet stays composed does not reset the choice. Taps change only this draft, so dismissing
  // discards it.
  val selectedSortType = remember { mutableStateOf(currentSortType) }
  // The default drag handle is removed; the header row's close icon takes its place.
  ModalBottomSheet(
    onDismissRequest = onDismiss,
    sheetState = sheetState,
    dragHandle = null,
  ) {
    // Only horizontal insets are applied here; vertical spacing comes from the fixed padding and
    // spacers below.
    Column(
      modifier = modifier
        .windowInsetsPadding(
          windowInsets.only(WindowInsetsSides.Horizontal)
        ),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .padding(top = 24.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
      ) {
        Text(
          text = stringResource(R.string.text_sort_by),
          style = TextStyle(
            color = DsColor.Slate.S800,
            fontSize = 18.sp,
            fontWeight = FontWeight.W700,
            fontFamily = SourceSans3,
            lineHeight = 24.sp,
          )
        )
        // Calls onDismiss, the same callback as an outside tap or swipe, so the draft is not
        // applied.
        Icon(
          modifier = Modifier.clickable { onDismiss() },
          imageVector = Icons.Rounded.Close,
          contentDescription = null
        )
      }
      Spacer(modifier = Modifier.size(16.dp))
      for (sortType in sortTypeList) {
        // The draft holds a single value, so exactly one row shows as checked at a time.
        val isSelected = selectedSortType.value == sortType
        SortItem(
          modifier = Modifier.clickable { selectedSortType.value = sortType },
          item = sortType,
          isSelected = isSelected
        )
      }
      Spacer(modifier = Modifier.size(16.dp))
      // Reports the draft but does not call onDismiss, so closing the sheet afterwards is left to
      // the caller.
      DsButton(
        modifier = Modifier.fillMaxWidth(),
        onClick = { onApplySort(selectedSortType.value) },
      ) {
        Text(
          text = stringResource(R.string.text_show),
          style = MaterialTheme.typography.bodyMedium
        )
      }
      Spacer(modifier = Modifier.size(32.dp))
    }
  }
}

/**
 * The caller passes the click handler through modifier. It sits before fillMaxWidth and padding in
 * the chain, so the whole padded row is the tap target.
 */
@Composable
fun SortItem(
  item: SortType,
  isSelected: Boolean,
  modifier: Modifier = Modifier
) {
  Row(
    modifier = modifier
      .fillMaxWidth()
      .padding(vertical = 12.dp, horizontal = 0.dp),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
  ) {
    Text(
      text = stringResource(item.sortName),
      style = TextStyle(
        color = DsColor.Slate.S800,
        fontSize = 16.sp,
        fontWeight = FontWeight.W600,
        fontFamily = SourceSans3,
        lineHeight = 19.2.sp,
      )
    )
    // Color.Unspecified keeps the drawable's own colors instead of tinting it with the current
    // content color.
    Icon(
      painter = painterResource(
        if (isSelected) R.drawable.ic_circle_checked else R.drawable.ic_circle_unchecked
      ),
      tint = Color.Unspecified,
      contentDescription = null,
    )
  }
}

/**
 * Renders the sheet with NEWEST preselected and no-op callbacks, so taps in the preview change
 * only the draft.
 */
@Preview(showSystemUi = true, showBackground = false)
@Composable
private fun PreviewSortByBottomSheet() {
  DsTheme {
    SortByBottomSheet(
      currentSortType = SortType.NEWEST,
      onApplySort = { },
      onDismiss = { },
    )
  }
}
