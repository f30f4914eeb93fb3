/*
 * Shows a file's creation instant as two small grey labels that wrap as needed: a localized
 * "created" text carrying the date, and the time. The instant is converted to local date-time in
 * the device's current time zone and formatted once per context and instant, and the two strings
 * feed the two Text calls.
 */
package com.zenbenix.simplescan.scanpdf.ui.home.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import com.zenbenix.simplescan.scanpdf.utils.kotlinx.datetime.formatDateWithUserPreferences
import com.zenbenix.simplescan.scanpdf.utils.kotlinx.datetime.formatTimeWithUserPreference

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun HorizontalFileCreateAtText(
    createdAt: Instant,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current

    // Formatting reruns only when context or createdAt changes; the system time zone is read
    // inside but is not a key, so the cached strings follow a zone change only after a key
    // changes.
    val (formattedDate, formattedTime) = remember(context, createdAt) {
        val dateTime = createdAt.toLocalDateTime(TimeZone.currentSystemDefault())
        val date = dateTime.formatDateWithUserPreferences()
        val time = dateTime.formatTimeWithUserPreference(context)
        date to time
    }

    // FlowRow moves the time label onto a new line when it does not fit beside the date, with 8.dp
    // between items.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
        verticalArrangement = Arrangement.Top,
    ) {
        // The date is the format argument of the text_home_created string resource, while the time
        // below is shown as is.
        Text(
            text = stringResource(R.string.text_home_created, formattedDate),
            style = TextStyle(
                fontSize = 12.sp,
                fontFamily = SourceSans3,
                fontWeight = FontWeight(400),
                color = DsColor.Slate.S500,
            ),
        )
        Text(
            text = formattedTime,
            style = TextStyle(
                fontSize = 12.sp,
                fontFamily = SourceSans3,
                fontWeight = FontWeight(400),
                color = DsColor.Slate.S500,
            ),
        )
    }
}
