/*
 * Shows a failure message after text recognition, as a white rounded card with an error icon, a
 * bold title and a description, both read from string resources. RecognizerFailedDialog puts that
 * card inside a platform Dialog, and RecognizerFailedContent draws the card with a small round
 * close button over its top-right corner. Nothing here keeps any state. Dismissing the dialog
 * (back press or tap outside) and tapping the close button both call the same callback. The caller
 * must stop composing the dialog when that callback runs, or it stays on screen.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3

/**
 * Passes one callback both to the Dialog's own dismiss and to the close button, so every way of
 * closing goes through the caller.
 */
@Composable
fun RecognizerFailedDialog(
    onDismissRequest: () -> Unit
) {
    Dialog(
        onDismissRequest = onDismissRequest
    ) {
        RecognizerFailedContent(
            invokeDismiss = onDismissRequest
        )
    }
}

@Composable
fun RecognizerFailedContent(
    invokeDismiss: () -> Unit
) {
    // The card and the close button are layered in this Box. The card's 8dp top and end padding
    // leaves room for the button, aligned TopEnd, to sit over the card's corner.
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // The first padding comes before clip and background, so the 8dp margin stays transparent.
        // The 16dp padding after them is inner spacing on the white surface.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, end = 8.dp)
                .clip(shape = RoundedCornerShape(12.dp))
                .background(color = Color.White)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_error),
                contentDescription = null,
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.size(12.dp))
            Text(
                text = stringResource(id = R.string.fail_ocr_title),
                color = DsColor.Semantic.S1,
                fontSize = 18.sp,
                fontWeight = FontWeight(700),
                fontFamily = SourceSans3
            )
            Spacer(modifier = Modifier.size(12.dp))
            Text(
                text = stringResource(id = R.string.fail_ocr_description),
                color = DsColor.Semantic.S1,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                fontFamily = SourceSans3
            )
        }
        // Clip and background come before the 4dp padding, so the dark circle reaches 4dp past the
        // icon on every side.
        Box(
            modifier = Modifier
                .clip(shape = RoundedCornerShape(48.dp))
                .background(color = Color(0xFF191919))
                .align(Alignment.TopEnd)
                .padding(4.dp)
                .clickable(
                    onClick = invokeDismiss
                )
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_close_small),
                contentDescription = null,
                tint = Color.White
            )
        }
    }
}

@Preview
@Composable
private fun PreviewRecognizerFailedContent() {
    // A no-op callback is enough here because the preview only renders the card.
    RecognizerFailedContent(
        invokeDismiss = {},
    )
}
