/*
 * Renders a folder from a HomeFolderUiState in a horizontal or a vertical layout by passing its
 * title, creation instant and file count to shared item scaffolds, along with a folder-icon
 * thumbnail. Menu choices leave through onMenuClick: the horizontal form wraps it in MenuIcon as a
 * slot, while the vertical form hands it straight to its scaffold. Previews show both inside
 * DsTheme.
 */
package com.zenbenix.simplescan.scanpdf.ui.home.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.home.model.FileDropdownMenuOption
import com.zenbenix.simplescan.scanpdf.ui.home.model.HomeFolderUiState
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

/**
 * Sample data for the previews only; createdAt becomes an Instant through the machine's default
 * time zone, so the stored instant shifts between time zones.
 */
private val dummyHomeFolderUiState = HomeFolderUiState(
    title = "Folder A",
    createdAt = LocalDateTime(2023, 10, 23, 8, 16, 23).toInstant(TimeZone.currentSystemDefault()),
    fileCount = 1,
)

@Composable
fun HorizontalFolderItem(
    folder: HomeFolderUiState,
    modifier: Modifier = Modifier,
    onMenuClick: (FileDropdownMenuOption) -> Unit,
) {
    HorizontalItemScaffold(
        folder.title,
        {
            HorizontalFileCreateAtText(folder.createdAt)
        },
        folder.fileCount,
        {
            FolderThumbnail()
        },
        {
            MenuIcon(onMenuClick)
        },
        modifier,
    )
}

@Composable
internal fun FolderThumbnail() {
    // A null contentDescription marks the icon as decorative for accessibility services; the fixed
    // 62.dp size applies in both layouts.
    Image(
        painter = painterResource(R.drawable.ic_folder_3x),
        contentDescription = null,
        modifier = Modifier
            .size(62.dp),
    )
}

@Preview
@Composable
private fun PreviewHorizontalFolderItem() {
    DsTheme {
        HorizontalFolderItem(folder = dummyHomeFolderUiState, onMenuClick = {})
    }
}

@Composable
fun VerticalFolderItem(
    folder: HomeFolderUiState,
    onMenuClick: (FileDropdownMenuOption) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Here the slot after the thumbnail receives an empty lambda, and onMenuClick goes straight to
    // the scaffold.
    VerticalItemScaffold(
        folder.title,
        folder.createdAt,
        folder.fileCount,
        {
            FolderThumbnail()
        },
        {
        },
        modifier,
        onMenuClick,
    )
}

@Preview
@Composable
private fun PreviewVerticalFolderItem() {
    DsTheme {
        VerticalFolderItem(folder = dummyHomeFolderUiState, onMenuClick = {})
    }
}
