/*
 * Renders a horizontal card for one OCR scan: a fixed OCR icon on the left and, beside it, the
 * scan's title preview above a caption reading "OCR Scan • date time". HorizontalOCRItem builds
 * the card layout and passes only the scan's createdAt instant to the private caption composable.
 * The caption converts that instant to the device's current time zone and formats it with the
 * user-preference helpers. A preview function builds a sample OCRScan stamped with the current
 * time to show the card in light and dark themes.
 */
package com.zenbenix.simplescan.scanpdf.ui.home.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elrino.core.data.model.OCRScan
import com.elrino.core.data.model.ProjectId
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import com.zenbenix.simplescan.scanpdf.utils.kotlinx.datetime.formatDateWithUserPreferences
import com.zenbenix.simplescan.scanpdf.utils.kotlinx.datetime.formatTimeWithUserPreference

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

@Composable
fun HorizontalOCRItem(
    ocrResult: OCRScan,
    modifier: Modifier = Modifier,
) {

    // Border and background come before padding, so they cover the padded area.
    // height(IntrinsicSize.Max) sizes the row to its tallest child's intrinsic height, which gives
    // the column's fillMaxHeight a bounded height to fill.
    Row(
        modifier = modifier
            .wrapContentHeight()
            .border(1.dp, DsColor.Slate.S200, shape = FileDefaults.itemShape)
            .background(color = Color.White, shape = FileDefaults.itemShape)
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This is a static drawable, not a page thumbnail. size(62.dp) with aspectRatio(1f) gives
        // a square 62x62 box, and Crop fills it without letterboxing.
        Image(
            painter = painterResource(id = R.drawable.ic_ocr),
            contentDescription = "Thumbnail file",
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .size(62.dp)
                .aspectRatio(1f),
            contentScale = ContentScale.Crop,
        )
        // weight(1f) gives the text column all the width left after the 62dp icon and the 12dp
        // spacing, so long titles cannot widen the card.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            FileTitle(ocrResult.titlePreview)
            Spacer(modifier = Modifier.height(4.dp))
            HorizontalOCRCreateAtText(ocrResult.createdAt)
        }
    }
}

/**
 * FlowRow needs the experimental opt-in. With maxItemsInEachRow at Int.MAX_VALUE, items wrap only
 * when width runs out, so on a narrow card the date and time text drops to a second line.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun HorizontalOCRCreateAtText(createdAt: Instant, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
        verticalArrangement = Arrangement.Top,
        maxItemsInEachRow = Int.MAX_VALUE,
    ) {
        // Keyed on context and createdAt, so the conversion and formatting rerun only when one of
        // them changes, not on every recomposition.
        val (date, time) = remember(context, createdAt) {
            // The zone is read when this block runs, so the shown time follows the system default
            // zone at that moment.
            val dateTime = createdAt.toLocalDateTime(TimeZone.currentSystemDefault())
            dateTime.formatDateWithUserPreferences() to dateTime.formatTimeWithUserPreference(context)
        }
        // All three captions share the same 12sp, weight-400, Slate S500 style.
        Text(
            text = "OCR Scan",
            style = TextStyle(
                color = DsColor.Slate.S500,
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                fontFamily = SourceSans3,
            )
        )
        Text(
            text = "•",
            style = TextStyle(
                color = DsColor.Slate.S500,
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                fontFamily = SourceSans3,
            )
        )
        // Date and time are joined with a single space into one item, so they wrap together.
        Text(
            text = "$date $time",
            style = TextStyle(
                color = DsColor.Slate.S500,
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                fontFamily = SourceSans3,
            )
        )
    }
}

@Composable
@PreviewLightDark
private fun PreviewHorizontalOCRItem() {
    // Clock.System.now() makes the preview caption show the moment the preview was rendered.
    HorizontalOCRItem(
        ocrResult = OCRScan(
            projectId = ProjectId(""),
            title = "Untitled",
            ocrResult = "S\nasbj\nasd",
            createdAt = Clock.System.now(),
        )
    )
}
