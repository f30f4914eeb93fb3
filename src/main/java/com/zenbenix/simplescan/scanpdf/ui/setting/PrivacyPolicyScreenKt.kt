/*
 * Draws the privacy policy as a white full-screen column: a settings toolbar whose back action
 * calls onNavigateUp, then the policy text from LegalDocumentModel. Window insets from a
 * composition local are split, so the column pads only the top and the text pads only its sides.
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

@Deprecated("PrivacyPolicyScreen points to www. link")
@Composable
fun PrivacyPolicyScreen(
    onNavigateUp: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The context is needed because LegalDocumentModel gets both the title and the content through
    // it.
    val context = LocalContext.current
    // The insets come from a composition local, not a parameter, so they depend on what an
    // enclosing provider supplies.
    val windowInsets = LocalScreenWindowInsets.current
    // The caller's modifier is applied first, then the shared screen modifier, background and
    // insets, so the caller's settings are outermost.
    Column(
        modifier = modifier
            .then(DsDefaultScreenModifier)
            .background(Color.White)
            .windowInsetsPadding(
                windowInsets.only(WindowInsetsSides.Top)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ToolbarSetting(LegalDocumentModel.PRIVACY_POLICY.getTitle(context), onNavigateUp)
        val content = LegalDocumentModel.PRIVACY_POLICY.getContent(context)
        // Only the text scrolls, so the toolbar stays at the top when the content is taller than
        // the screen.
        Text(
            text = content,
            modifier = Modifier.verticalScroll(rememberScrollState()).windowInsetsPadding(windowInsets.only(WindowInsetsSides.Horizontal)),
            style = TextStyle(
                color = Color(0xFF313335),
                fontSize = 13.sp,
                fontWeight = FontWeight(400),
                fontFamily = SourceSans3,
                letterSpacing = 0.1.sp,
                lineHeight = 22.4.sp,
            )
        )
    }
}

@Preview
@Composable
private fun PreviewPrivacyPolicyScreen() {
    // The screen is wrapped in DsTheme so the preview uses the app theme.
    DsTheme {
        PrivacyPolicyScreen(
            onNavigateUp = {}
        )
    }
}
