package com.zenbenix.simplescan.scanpdf.ui.home.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import com.zenbenix.simplescan.scanpdf.utils.kotlinx.datetime.formatDateWithUserPreferences
import com.zenbenix.simplescan.scanpdf.utils.kotlinx.datetime.formatTimeWithUserPreference

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Displays the creation timestamp of a file, showing both date and time.
 *
 * This composable formats the provided [createdAt] timestamp using the system's default time zone
 * and user preferences to display the date and time in a human-readable format. The date and time
 * are placed side by side within a [FlowRow] container and wrap onto the next line when space runs out.
 *
 * @param createdAt The [Instant] representing when the file was created.
 * @param modifier Modifier to be applied to the layout container.
 *
 * @see FlowRow
 *
 * @see formatDateWithUserPreferences
 *
 * @see formatTimeWithUserPreference
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun VerticalFileCreatedAtText(
    createdAt: Instant,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Both strings are cached per createdAt and context, so they are recomputed only when one of
    // these changes; a later change of the system time zone alone does not refresh them.
    val (formattedCreatedAtDate, formattedCreatedAtTime) =
        remember(
            createdAt,
            context,
        ) {
            // The instant is shown in the device's current zone, so the same file can display a
            // different date on another device.
            val dateTime = createdAt.toLocalDateTime(TimeZone.currentSystemDefault())
            val formattedCreatedAtDate = dateTime.formatDateWithUserPreferences()
            // Only the time formatter takes the context; the date formatter does not.
            val formattedCreatedAtTime = dateTime.formatTimeWithUserPreference(context)
            formattedCreatedAtDate to formattedCreatedAtTime
        }
    // When the row is too narrow for both texts, the time wraps below the date, keeping the 8.dp
    // gap only between items on one line.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            text = formattedCreatedAtDate,
            style =
                TextStyle(
                    fontSize = 12.sp,
                    fontFamily = SourceSans3,
                    fontWeight = FontWeight(400),
                    color = DsColor.Slate.S500,
                ),
        )
        Text(
            text = formattedCreatedAtTime,
            style =
                TextStyle(
                    fontSize = 12.sp,
                    fontFamily = SourceSans3,
                    fontWeight = FontWeight(400),
                    color = DsColor.Slate.S500,
                ),
        )
    }
}
