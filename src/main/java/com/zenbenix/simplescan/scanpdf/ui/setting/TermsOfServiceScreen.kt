/*
 * Shows the terms of service as a full screen: a toolbar with the document title and an up action,
 * then the body text in its own scrolling block. Title and body are read once from
 * LegalDocumentModel.TERMS_OF_SERVICE using the current context. Window insets come from
 * LocalScreenWindowInsets and are split between the column, which takes the top side, and the
 * text, which takes the horizontal sides.
 */
package com.zenbenix.simplescan.scanpdf.ui.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.zenbenix.simplescan.scanpdf.ui.setting.component.ToolbarSetting
import com.zenbenix.simplescan.scanpdf.ui.setting.model.LegalDocumentModel
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import com.zenbenix.simplescan.scanpdf.utils.LocalScreenWindowInsets
import com.zenbenix.simplescan.scanpdf.utils.DsDefaultScreenModifier

@Composable
@Deprecated("TermsOfServiceScreen points to www. link")
fun TermsOfServiceScreen(
    onNavigateUp : () -> Unit,
    modifier: Modifier = Modifier
){
    val context = LocalContext.current
    val windowInsets = LocalScreenWindowInsets.current

    // With no keys, remember runs getTitle and getContent only on first composition and reuses the
    // pair on every recomposition after that.
    val (title, content) = remember {
        val doc = LegalDocumentModel.TERMS_OF_SERVICE
        doc.getTitle(context) to doc.getContent(context)
    }

    // Only the top inset is applied here, so the toolbar sits below the system bar. No bottom
    // padding is added.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .then(DsDefaultScreenModifier)
            .background(Color.White)
            .windowInsetsPadding(windowInsets.only(WindowInsetsSides.Top))
    ) {
        ToolbarSetting(title, onNavigateUp)

        // The scroll modifier is on the text alone, so the body scrolls while the toolbar stays
        // fixed above it.
        Text(
            text = content,
            style = TextStyle(
                fontSize = 13.sp,
                lineHeight = 22.4.sp,
                fontFamily = SourceSans3,
                fontWeight = FontWeight.W400,
                color = Color(0xFF313335),
                letterSpacing = 0.1.sp
            ),
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .windowInsetsPadding(windowInsets.only(WindowInsetsSides.Horizontal))
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewTermsOfServiceScreen() {
    DsTheme {
        // The preview passes an empty lambda for onNavigateUp, so the up action does nothing here.
        TermsOfServiceScreen({})
    }
}
