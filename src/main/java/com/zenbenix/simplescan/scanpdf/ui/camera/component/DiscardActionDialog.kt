/*
 * Shows a modal confirmation dialog in Compose: a white rounded card holding a bold title, an
 * optional body from the caller, and a right-aligned pair of text buttons for refusing and
 * confirming. All behaviour comes from three callbacks passed in by the caller, and the dialog
 * keeps no state of its own. It never closes itself, so it stays on screen for as long as the
 * caller keeps composing it.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import com.zenbenix.simplescan.scanpdf.ui.utils.SystemBarsEffect

/**
 * A back press or a tap outside goes to onDismiss, the left text to onDeny and the right text to
 * onConfirm, so a caller can treat dismissing and denying differently. confirmTextColor defaults
 * to the danger status colour.
 */
@Composable
fun DsAlertDialog(
    titleText: String,
    refuseText: String,
    confirmText: String,
    onDismiss: () -> Unit,
    onDeny: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
    confirmTextColor: Color = DsColor.Status.Danger,
    bodyDialog: @Composable ColumnScope.() -> Unit = {}
) {

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties()
    ) {
        // Called inside the dialog content, so the request to hide the status bar applies only
        // while the dialog is composed.
        SystemBarsEffect(statusBarVisible = false)
        // The caller's modifier comes before the background and padding, so any size it sets
        // bounds the whole card, including the 20 dp inset.
        Column(
            modifier = modifier
                .background(color = Color.White, shape = RoundedCornerShape(12.dp))
                .padding(20.dp)
        ) {

            // The title and body share this column so the 12 dp gap separates them. With the
            // default empty body no child is emitted, and spacedBy adds no trailing gap.
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(
                    text = titleText, style = TextStyle(
                        color = DsColor.Semantic.S1,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = SourceSans3,
                        lineHeight = 26.sp,
                    )
                )

                bodyDialog()
            }

            Spacer(Modifier.height(16.dp))

            // align(Alignment.End) is available because this Row sits in a Column, and it pushes
            // both buttons to the card's right edge.
            Row(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(horizontal = 12.dp, vertical = 8.dp)
            ) {
                // Only the text is clickable, so the tap target is just the bounds of refuseText.
                Text(
                    modifier = Modifier.clickable { onDeny() },
                    text = refuseText,
                    style = TextStyle(
                        color = DsColor.Slate.S500,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = SourceSans3,
                        lineHeight = 21.sp,
                    )
                )

                Spacer(Modifier.width(24.dp))

                Text(
                    modifier = Modifier.clickable {
                        // Confirming does not call onDismiss, so hiding the dialog afterwards is
                        // up to the caller.
                        onConfirm()
                    },
                    text = confirmText,
                    style = TextStyle(
                        color = confirmTextColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = SourceSans3,
                        lineHeight = 21.sp,
                    )
                )
            }
        }
    }
}

@Composable
@Preview
private fun PreviewDiscardActionDialog() {
    // The theme block has no content, so the preview draws nothing of the dialog.
    DsTheme {
    }
}
