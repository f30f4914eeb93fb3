/*
 * Shows a modal bottom sheet for a PDF project, with a header above a list of tappable actions.
 * MoreActionBottomSheet owns the sheet state and hosts MoreActionContent. MoreActionContent stacks
 * FileDetailsBottomSheetHeader (first-page thumbnail, name, creation time and a close icon) over
 * ActionContentBottomSheet, whose FileOperationItem rows each pass their BottomSheetAction back
 * through onItemActionClick. The close icon animates the sheet away before calling onDismiss,
 * while the sheet's own dismiss request calls onDismiss directly. The sheet adds no insets of its
 * own, so each part pads itself: screen insets at the sides and navigation-bar insets at the
 * bottom.
 */
package com.zenbenix.simplescan.scanpdf.ui.result.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elrino.core.data.model.PdfProject
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.edit.component.rememberAsyncInternalImagePainter
import com.zenbenix.simplescan.scanpdf.ui.result.model.BottomSheetAction
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import com.zenbenix.simplescan.scanpdf.utils.DateUtils
import com.zenbenix.simplescan.scanpdf.utils.LocalScreenWindowInsets

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch

@Composable
private fun MoreActionContent(
    modifier: Modifier = Modifier,
    project: PdfProject?,
    itemsAction: ImmutableList<BottomSheetAction>,
    onClose: () -> Unit,
    onItemActionClick: (BottomSheetAction) -> Unit,
) {
    val insets = LocalScreenWindowInsets.current

    // The background comes before the caller's modifier, so any padding the caller adds, such as
    // the navigation-bar bottom padding from MoreActionBottomSheet, is painted white too instead
    // of showing the scrim.
    Column(
        modifier = Modifier
            .background(Color.White)
            .then(modifier),
    ) {
        FileDetailsBottomSheetHeader(
            project = project,
            onClose = onClose,
        )
        // The list only takes horizontal insets, because the bottom inset is already applied to
        // the whole column by MoreActionBottomSheet.
        ActionContentBottomSheet(
            modifier = Modifier.windowInsetsPadding(
                insets = insets.only(
                    WindowInsetsSides.Horizontal,
                ),
            ),
            list = itemsAction,
            onItemClick = onItemActionClick,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MoreActionBottomSheet(
    project: PdfProject?,
    onDismiss: () -> Unit,
    onItemActionClick: (BottomSheetAction) -> Unit,
    actionList: ImmutableList<BottomSheetAction>,
    modifier: Modifier = Modifier,
) {
    // The same state drives the sheet and the animated hide in onClose, so both must refer to this
    // one remembered instance.
    val modalBottomSheetState = rememberModalBottomSheetState()

    val coroutineScope = rememberCoroutineScope()
    // Always call the latest onDismiss once the hide animation completes
    val onDismissUpdated by rememberUpdatedState(onDismiss)

    // WindowInsets(left = 0.dp) leaves every side at zero, so the sheet adds no automatic inset
    // padding and the content handles insets itself. dragHandle = null removes the handle row
    // entirely.
    ModalBottomSheet(
        contentWindowInsets = { WindowInsets(left = 0.dp) },
        onDismissRequest = onDismiss,
        sheetState = modalBottomSheetState,
        dragHandle = null,
        properties = ModalBottomSheetDefaults.properties(
            isFocusable = false,
        ),
    ) {
        // The caller's modifier is applied first, and the navigation-bar bottom padding is added
        // after it. This keeps the last action row above the system navigation bar.
        MoreActionContent(
            modifier = Modifier
                .then(modifier)
                .windowInsetsPadding(
                    insets = WindowInsets.navigationBars.only(WindowInsetsSides.Bottom),
                ),
            project = project,
            onClose = {
                coroutineScope.launch {
                    // hide() suspends until the slide-out animation ends.
                    modalBottomSheetState.hide()
                }.invokeOnCompletion {
                    // invokeOnCompletion fires on normal completion and on cancellation, so
                    // onDismiss still runs if the hide is interrupted. Through the updated-state
                    // delegate it calls the onDismiss from the latest recomposition.
                    onDismissUpdated()
                }
            },
            itemsAction = actionList,
            onItemActionClick = onItemActionClick,
        )
    }
}

@Composable
private fun FileDetailsBottomSheetHeader(
    modifier: Modifier = Modifier,
    project: PdfProject?,
    onClose: () -> Unit,
) {
    val insets = LocalScreenWindowInsets.current
    // drawBehind is placed before the padding, so its size covers the whole padded row. The
    // divider therefore sits at the row's true bottom edge, below the 16dp vertical padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .drawBehind {
                // Converting through the current density keeps the divider one dp thick, for
                // example 3 px at density 3.
                val strokeWidth = 1.dp.toPx()
                drawLine(
                    color = DsColor.Slate.S200,
                    start = Offset(0f, size.height),
                    end = Offset(size.width, size.height),
                    strokeWidth = strokeWidth,
                )
            }
            .padding(vertical = 16.dp)
            .windowInsetsPadding(insets.only(WindowInsetsSides.Horizontal)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives this inner row all the width left over, pushing the close icon to the far
        // end.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The thumbnail is omitted while the project is null. An empty page list passes a null
            // source to the painter.
            if (project != null) {
                val firstPage = project.pages.firstOrNull()
                val painter = rememberAsyncInternalImagePainter(firstPage?.source)
                // Size 44dp with aspect ratio 1 keeps the thumbnail square, and Crop fills it
                // without letterboxing.
                Image(
                    painter = painter,
                    contentDescription = "Thumbnail file",
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .size(size = 44.dp)
                        .aspectRatio(1f),
                    contentScale = ContentScale.Crop,
                )
            }
            // The spacer is always laid out, so the text keeps a 12dp indent even when no
            // thumbnail is shown.
            Spacer(modifier = Modifier.size(12.dp))
            Column {
                // The name row appears only when both the project and its name are non-null.
                project?.name?.let {
                    Text(
                        text = it,
                        style = TextStyle(
                            color = DsColor.Slate.S800,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W600,
                            fontFamily = SourceSans3,
                        ),
                    )
                }
                // The creation time is turned into epoch milliseconds and formatted with a
                // two-digit month/day/year and 24-hour time with seconds. The result fills the
                // argument of the created-with-time string resource.
                project?.let {
                    Text(
                        text = stringResource(
                            id = R.string.text_created_with_time,
                            DateUtils.formatDateFromMilliseconds(
                                it.createdAt.toEpochMilliseconds(),
                                "MM/dd/yy HH:mm:ss"
                            ),
                        ),
                        style = TextStyle(
                            color = DsColor.Slate.S500,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W600,
                            fontFamily = SourceSans3,
                        ),
                    )
                }
            }
        }
        // Only the 24dp icon itself is clickable. It has no content description.
        Icon(
            modifier = Modifier
                .size(size = 24.dp)
                .clickable(onClick = onClose),
            imageVector = Icons.Rounded.Close,
            contentDescription = null,
        )
    }
}

@Composable
private fun ActionContentBottomSheet(
    modifier: Modifier = Modifier,
    list: ImmutableList<BottomSheetAction>,
    onItemClick: (BottomSheetAction) -> Unit,
) {
    Column(
        modifier = modifier,
    ) {
        // Each action gets its own clickable row, and the click passes that exact action to
        // onItemClick. Rows follow the list's order.
        list.forEach {
            FileOperationItem(
                modifier = Modifier.clickable {
                    onItemClick(it)
                },
                action = it,
            )
        }
    }
}

@Composable
private fun FileOperationItem(
    modifier: Modifier = Modifier,
    action: BottomSheetAction,
) {
    // The caller's clickable modifier comes first, so the whole full-width row, including its 12dp
    // vertical padding, reacts to taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Color.Unspecified turns off tinting, so the drawable shows in its own colors.
        Icon(
            painter = painterResource(id = action.actionIcon),
            contentDescription = null,
            modifier = Modifier.size(size = 24.dp),
            tint = Color.Unspecified,
        )
        // Both the label and the icon come from resource ids stored on the action.
        // TextAlign.Center works only within the text's own width, since the text is not stretched
        // to fill the row.
        Text(
            text = stringResource(id = action.actionName),
            style = TextStyle(
                color = DsColor.Slate.S800,
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontFamily = SourceSans3,
                textAlign = TextAlign.Center,
            ),
        )
    }
}

@Preview
@Composable
private fun PreviewContentBottomSheet() {
    DsTheme {
    }
}
