/*
 * Two text pieces for file and folder rows. Both use the SourceSans3 family and differ in colour,
 * size and weight: a 14sp W600 slate-800 title above a 12sp W400 slate-500 count.
 */
package com.zenbenix.simplescan.scanpdf.ui.home.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3

/** Name line of a file or folder item: one line, ellipsised when too long. */
@Composable
internal fun FileTitle(title: String, modifier: Modifier = Modifier) {
    // Setting maxLines to 1 with Ellipsis cuts a long name with a trailing ellipsis instead of
    // wrapping. The fixed 16.8sp line height is 1.2 times the 14sp font size.
    Text(
        text = title,
        modifier = modifier,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        style = TextStyle(
            color = DsColor.Slate.S800,
            fontSize = 14.sp,
            fontWeight = FontWeight.W600,
            fontFamily = SourceSans3,
            lineHeight = 16.8.sp,
        ),
    )
}

/** Count line of a file or folder item, e.g. "3 pages". */
@Composable
internal fun FilePageCount(count: Int, modifier: Modifier = Modifier) {
    // count is passed twice. The first chooses the plural form for the current locale, and the
    // second is the format argument filled into that form.
    Text(
        text = pluralStringResource(R.plurals.text_home_page_count, count, count),
        modifier = modifier,
        style = TextStyle(
            color = DsColor.Slate.S500,
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
            fontFamily = SourceSans3,
        ),
    )
}
