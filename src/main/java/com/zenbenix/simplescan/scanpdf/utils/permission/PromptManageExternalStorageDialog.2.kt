/*
 * Shows a modal card asking the user to allow access to files, and reports the choice through two
 * callbacks. The public composable opens a Dialog window and passes both callbacks and the
 * caller's modifier to a private content composable. The content draws an illustration, a title, a
 * body text and two full-width buttons. Allowing access calls onAllowAccess; "not now" or the back
 * press calls onDismiss. The preview renders the content alone inside the theme.
 */
package com.zenbenix.simplescan.scanpdf.utils.permission

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.res.painterResource
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.component.DsButton
import com.zenbenix.simplescan.scanpdf.ui.component.DsTextButton
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import com.zenbenix.simplescan.scanpdf.utils.LocalScreenWindowInsets

@Deprecated("v4.0 uses androidx photoPicker")
@Composable
fun PromptManageExternalStorageDialog(
    onAllowAccess: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Back press still dismisses; outside clicks do not, and the platform width is not enforced
    val properties = remember {
        DialogProperties(
            true,
            false,
            false
        )
    }

    Dialog(
        onDismissRequest = onDismiss,
        properties = properties
    ) {
        // Read inside the Dialog block, so the insets come from the composition that the dialog
        // content runs in.
        val windowInset = LocalScreenWindowInsets.current
        // With the platform width off, widthIn before fillMaxWidth fills the window up to a 480dp
        // cap. An 800dp-wide window gives a 480dp card, and a 360dp window gives 360dp. The inset
        // padding comes before the content's background in the chain, so the white card is drawn
        // inside the insets.
        PromptManageExternalStorageDialogContent(
            onAllowAccess = onAllowAccess,
            onDismiss = onDismiss,
            modifier = modifier
                .widthIn(max = 480.dp)
                .fillMaxWidth()
                .windowInsetsPadding(windowInset)
        )
    }
}

@Composable
private fun PromptManageExternalStorageDialogContent(
    onAllowAccess: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The 25dp spacing separates the three blocks: the illustration, the text pair and the button
    // pair.
    Column(
        modifier = modifier
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(25.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // A null contentDescription marks the illustration as decorative, so accessibility
        // services skip it.
        Image(
            painter = painterResource(id = R.drawable.img_illus_prompt_external_storage_permisison_3x),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth()
        )

        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.title_dialog_prompt_external_allow_access_to_files),
                style = TextStyle(
                    color = DsColor.Slate.S800,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = SourceSans3,
                    lineHeight = 27.sp,
                )
            )

            Text(
                text = stringResource(R.string.body_dialog_prompt_external),
                style = TextStyle(
                    color = DsColor.Slate.S500,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = SourceSans3,
                    lineHeight = 19.5.sp,
                )
            )
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // One padding value is shared by both buttons, so their heights and text insets match.
            val paddingValue = PaddingValues(horizontal = 10.dp, vertical = 8.dp)

            // Only calls back. Any permission request or navigation is left to whoever supplies
            // onAllowAccess.
            DsButton(
                onClick = onAllowAccess,
                modifier = Modifier.fillMaxWidth(),
                contentPadding = paddingValue
            ) {
                Text(stringResource(id = R.string.title_btn_allow_access_to_files))
            }

            // Uses the same onDismiss as the dialog's dismiss request, so "not now" and the back
            // press behave alike.
            DsTextButton(
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth(),
                contentPadding = paddingValue
            ) {
                Text(stringResource(id = R.string.title_btn_not_now))
            }
        }
    }
}

@Deprecated("v4.0 uses androidx photoPicker")
@Preview
@Composable
private fun PreviewPromptManageExternalStorageDialog() {
    DsTheme {
        // Previews the content without the Dialog wrapper, so the card renders inline and no
        // window-inset value is read.
        PromptManageExternalStorageDialogContent(
            onAllowAccess = {},
            onDismiss = {},
            modifier = Modifier
        )
    }
}
