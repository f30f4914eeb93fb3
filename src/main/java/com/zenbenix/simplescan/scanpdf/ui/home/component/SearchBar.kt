/*
 * Draws a single-line search field by wrapping Compose's BasicTextField in a decoration with a
 * rounded tinted background, a leading search icon and a placeholder. The query state is hoisted:
 * the caller owns the TextFieldValue and must store each value passed to onValueChange and pass it
 * back, or typed text never appears. The preview shows that wiring with local state.
 */
package com.zenbenix.simplescan.scanpdf.ui.home.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3

/**
 * Holds no text state of its own; what it shows is always the searchQuery passed in, and selection
 * and cursor position travel with it inside TextFieldValue.
 */
@Composable
fun SearchBar(
    searchQuery: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier
) {

    // Shared by the input and the placeholder, so the hint text lines up with and looks like typed
    // text.
    val textStyle = TextStyle(
        color = DsColor.Slate.S500,
        fontSize = 12.sp,
        fontWeight = FontWeight.W400,
        fontFamily = SourceSans3,
        lineHeight = 14.4.sp
    )

    // The background goes on the caller's modifier, so size modifiers passed in also size the
    // rounded fill.
    BasicTextField(
        value = searchQuery,
        onValueChange = onValueChange,
        modifier = modifier
            .background(
                color = DsColor.Background.Search,
                shape = RoundedCornerShape(8.dp)
            ),
        textStyle = textStyle,
        singleLine = true,
        visualTransformation = VisualTransformation.None,
        cursorBrush = SolidColor(DsColor.Main.Primary),
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier
                    .requiredHeight(39.dp)
                    .padding(start = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Left without a content description because the placeholder already labels the
                // field.
                Icon(
                    modifier = Modifier.size(16.dp),
                    tint = DsColor.Slate.S500,
                    painter = painterResource(id = R.drawable.ic_search),
                    contentDescription = null
                )

                Spacer(
                    modifier = Modifier.width(4.dp)
                )

                // Stacks the placeholder over the editable text in one box; innerTextField must
                // still be called every time, even while the placeholder shows.
                Box() {
                    innerTextField()
                    // Placeholder shown while the query is empty
                    if (searchQuery.text.isEmpty()) {
                        Text(
                            text = "Search",
                            style = textStyle
                        )
                    }
                }
            }
        }
    )
}

/**
 * Shows the bar filling the width inside the app theme.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewSearchBar() {

    // Local state stands in for the caller's hoisted query so typing in interactive preview
    // updates the field.
    var query by remember { mutableStateOf(TextFieldValue()) }
    DsTheme {
        // The remembered lambda keeps the same callback instance across recompositions.
        SearchBar(searchQuery = query, onValueChange = remember { { query = it } }, modifier = Modifier.fillMaxWidth())
    }

}
