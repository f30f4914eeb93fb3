/*
 * Renders a PDF project as a home-screen entry in a horizontal or a vertical form. Each form hands
 * layout to an item scaffold and fills it with the project's name, creation time, page count and a
 * thumbnail of the first page. Thumbnails load through the internal-image painter and fall back to
 * the error drawable when the project has no first page. Menu selections go straight to the
 * caller's callback, and no state is kept beyond a remembered request or painter.
 */
package com.zenbenix.simplescan.scanpdf.ui.home.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.PdfPage
import com.elrino.core.data.model.PdfPageId
import com.elrino.core.data.model.PdfProject
import com.elrino.core.data.model.ProjectId
import com.elrino.core.processing.image.model.RotateTransformation
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.edit.component.rememberAsyncInternalImagePainter
import com.zenbenix.simplescan.scanpdf.ui.home.model.FileDropdownMenuOption
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import kotlinx.collections.immutable.persistentListOf
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

/**
 * Horizontal variant: the creation time goes to the scaffold as a composable slot, and the
 * trailing slot holds only the menu icon. onMenuIconVisibility defaults to a no-op, so callers
 * that don't track menu visibility can leave it out.
 */
@Composable
fun HorizontalFileItem(
    project: PdfProject,
    onMenuOptionClick: (FileDropdownMenuOption) -> Unit,
    modifier: Modifier = Modifier,
    onMenuIconVisibility: (Boolean) -> Unit = {}
) {
    HorizontalItemScaffold(
        title = project.name,
        createdAt = { HorizontalFileCreateAtText(createdAt = project.createdAt) },
        itemCount = project.pages.size,
        leadingThumbnail = {
            FileThumbnail(
                source = project.pages.firstOrNull()?.source
            )
        },
        trailingActions = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                MenuIcon(
                    onMenuClick = onMenuOptionClick,
                    onMenuIconVisibility = onMenuIconVisibility
                )
            }
        },
        modifier = modifier
    )
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun PreviewHorizontalFileItem() {
    DsTheme {
    }
}

@Composable
@Deprecated("no usage")
private fun FileThumbnail(source: String, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // The request is keyed on source, so it is rebuilt only when the path changes. Recompositions
    // with the same path reuse it rather than restarting the load.
    val model by remember(source) { derivedStateOf { ImageRequest.Builder(context).data(source).crossfade(true).build() } }
    // Clipping comes before sizing, and both border and background use thumbnailShape, so the 62dp
    // square keeps rounded corners. Crop fills the square and trims the overflowing side. A failed
    // load shows the error drawable.
    AsyncImage(
        modifier = modifier

            .clip(RoundedCornerShape(4.dp))
            .size(62.dp)
            .border(
                width = 1.dp,
                color = DsColor.Home.File.Thumbnail.Border,
                shape = FileDefaults.thumbnailShape
            )
            .background(
                color = Color.Black.copy(alpha = 0.2f),
                shape = FileDefaults.thumbnailShape
            ).aspectRatio(1f),
        contentDescription = "Thumbnail file",
        error = painterResource(R.drawable.error),
        contentScale = ContentScale.Crop,
        model = model
    )
}

@Composable
private fun FileThumbnail(source: InternalImage?, modifier: Modifier = Modifier) {
    // With no image, the async painter is skipped and the static error drawable is used. Otherwise
    // the lambda configures the image request.
    val painter = when {
        (source != null) -> {
            rememberAsyncInternalImagePainter(
                internalImage = source,
            ) {
                crossfade(true)
                // The error drawable is also what appears while the image is still loading.
                placeholder(R.drawable.error)

            }
        }

        else -> {
            painterResource(R.drawable.error)
        }
    }

    Image(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .size(62.dp)
            .border(
                width = 1.dp,
                color = DsColor.Home.File.Thumbnail.Border,
                shape = FileDefaults.thumbnailShape
            )
            .background(
                color = Color.Black.copy(alpha = 0.2f),
                shape = FileDefaults.thumbnailShape
            )
            .aspectRatio(1f)
        ,
        contentScale = ContentScale.Crop,
        contentDescription = "Thumbnail file",
        painter = painter,
    )
}

@Composable
fun VerticalFileItem(
    project: PdfProject,
    onMenuClick: (FileDropdownMenuOption) -> Unit,
    modifier: Modifier = Modifier
) {
    // Vertical variant: createdAt goes to the scaffold as a raw value, the menu callback goes to
    // the scaffold directly, and the footer action slot is left empty.
    VerticalItemScaffold(
        title = project.name,
        createdAt = project.createdAt,
        itemCount = project.pages.size,
        headingThumbnail = {
            FileThumbnail(
                source = project.pages.firstOrNull()?.source
            )
        },
        trailingFootingActions = {},
        modifier = modifier,
        onMenuClick = onMenuClick
    )
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun PreviewVerticalFileItem() {
    DsTheme {
    }
}

/**
 * Sample project with a single page; the PdfPage arguments after belongTo are passed by position.
 * createdAt is built from a local date-time in the device's default time zone, so the resulting
 * instant differs between zones.
 */
val dummyUiState = PdfProject(
    id = ProjectId("129837128947891"),
    name = "Untitled 10-23-2023",
    pages = persistentListOf(
        PdfPage(
            id = PdfPageId("page-1"),
            source = InternalImage(""),
            belongTo = ProjectId(""),
            null,
            false,
            false,
            RotateTransformation(0f),
            null
        )
    ),
    createdAt = LocalDateTime(
        year = 2023,
        monthNumber = 10,
        dayOfMonth = 23,
        hour = 8,
        minute = 16,
        second = 23
    ).toInstant(TimeZone.currentSystemDefault())
)
