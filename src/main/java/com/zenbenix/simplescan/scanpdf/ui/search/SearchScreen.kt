/*
 * Shows a static empty-state placeholder for search: a white, full-screen column holding an
 * illustration and two lines of text, centered horizontally. Two weighted spacers split the
 * leftover height 1:5, so the content sits in the upper part of the screen. A private preview
 * renders the screen inside DsTheme.
 */
package com.zenbenix.simplescan.scanpdf.ui.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import com.zenbenix.simplescan.scanpdf.utils.DsScreenPreview
import com.zenbenix.simplescan.scanpdf.utils.LocalScreenWindowInsets
import com.zenbenix.simplescan.scanpdf.utils.DsDefaultScreenModifier

@Composable
fun SearchScreen(
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first. The background is applied before windowInsetsPadding, so
    // white fills the inset areas too, and only the children are pushed inside the insets.
    Column(
        modifier =
            modifier
                .then(DsDefaultScreenModifier)
                .background(Color.White)
                .windowInsetsPadding(LocalScreenWindowInsets.current),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Weights 1 and 5 share whatever height the fixed children leave. For example, 600dp spare
        // gives 100dp above the image and 500dp below the last text.
        Spacer(modifier = Modifier.weight(1f))
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painterResource(R.drawable.img_search_empty),
            null,
            modifier = Modifier.size(width = 153.dp, height = 144.dp),
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = "Search in contents",
            style =
                TextStyle(
                    color = DsColor.Slate.S800,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = SourceSans3,
                ),
        )
        Spacer(modifier = Modifier.height(6.dp))
        // horizontalAlignment only centers the text's box, so textAlign is needed to center each
        // line when this longer text wraps.
        Text(
            text = "Search file names and content for your search terms",
            style =
                TextStyle(
                    color = DsColor.Slate.S500,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(600),
                    fontFamily = SourceSans3,
                ),
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.weight(5f))
    }
}

@DsScreenPreview
@Composable
private fun PreviewSearchScreen() {
    DsTheme {
        // Uses the default Modifier, so the preview shows the layout exactly as built here.
        SearchScreen()
    }
}
