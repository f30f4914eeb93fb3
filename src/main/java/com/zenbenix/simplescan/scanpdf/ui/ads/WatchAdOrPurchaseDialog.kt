/*
 * Shows a modal prompt that lets the user unlock detailed solutions either by watching an ad or by
 * subscribing, with a close icon under the card. The public composable wraps the private content
 * in a Compose Dialog and passes its single dismiss callback both to the Dialog and to the close
 * icon, so a back press, an outside tap and a tap on the icon all run the same code. The dialog
 * holds no state of its own: the caller shows it by composing it and hides it by no longer
 * composing it. The preview renders only the inner content, without the Dialog window, using empty
 * callbacks.
 */
package com.zenbenix.simplescan.scanpdf.ui.ads

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3

/**
 * The caller's modifier is applied to the content column inside the dialog window, not to the
 * Dialog itself. None of the three callbacks closes the dialog on its own, so the caller's
 * handlers must also drop it from composition when that is wanted.
 */
@Composable
fun WatchAdOrPurchaseDialog(
    watchAdClick: () -> Unit,
    purchaseClick: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // With the default dialog properties, Compose calls onDismissRequest when the user presses
    // back or taps outside the content.
    Dialog(
        onDismissRequest = onDismissRequest
    ) {
        ContentWatchAdOrPurchase(
            watchAdClick = watchAdClick,
            purchaseClick = purchaseClick,
            modifier = modifier,
            dismissClick = onDismissRequest
        )
    }
}

@Composable
private fun ContentWatchAdOrPurchase(
    watchAdClick: () -> Unit,
    purchaseClick: () -> Unit,
    dismissClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The outer column stacks the white card and the close icon, so the icon sits outside the card
    // over the dialog scrim.
    Column(
        modifier = modifier
    ) {
        // The background is applied before the padding, so the white rounded card also covers the
        // 20 dp and 32 dp padding around the text and buttons.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.White, shape = RoundedCornerShape(16.dp))
                .padding(horizontal = 20.dp, vertical = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                text = stringResource(R.string.unlock_detailed_solutions),
                color = DsColor.Main.Primary,
                fontSize = 20.sp,
                fontWeight = FontWeight(700),
                fontFamily = SourceSans3
            )
            Spacer(modifier = Modifier.size(16.dp))
            Text(
                text = stringResource(R.string.watch_an_advertisement_or_subscribe_for_unlimited_access),
                fontSize = 16.sp,
                fontWeight = FontWeight(400),
                color = Color(0xFF1F1F1F),
                fontFamily = SourceSans3,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.size(20.dp))
            // RoundedCornerShape(100) means 100 percent corners, which gives a pill with fully
            // round ends. The clip comes before clickable so the press ripple stays inside the
            // pill, and the padding comes after it so the whole pill, padding included, responds
            // to taps.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(100))
                    .background(
                        color = DsColor.Main.Primary,
                        shape = RoundedCornerShape(100)
                    )
                    .clickable(onClick = watchAdClick)
                    .padding(12.dp),

                ) {
                // Text and icon are overlaid in the Box: the label is centred across the full
                // button width, and the icon is pinned to the end, 16 dp in from the inner edge.
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = stringResource(R.string.watch_ad),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(600),
                    color = Color.White,
                    fontFamily = SourceSans3
                )
                Icon(
                    painter = painterResource(R.drawable.ic_watch_ad),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .size(24.dp)
                        .align(Alignment.CenterEnd),
                    tint = Color.Unspecified
                )
            }
            Spacer(modifier = Modifier.size(12.dp))
            // The outlined pill uses the same clip, clickable and padding order as the watch-ad
            // button, but draws a 1 dp border instead of a fill.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(100))
                    .border(
                        width = 1.dp,
                        color = DsColor.Main.Primary,
                        shape = RoundedCornerShape(100),
                    )
                    .clickable(onClick = purchaseClick)
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weights 1, 5 and 1 share the row's inner width. For example, 280 dp splits into
                // 40, 200 and 40, so the leading spacer balances the crown icon and keeps the
                // label centred.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = stringResource(R.string.subscribe_for_premium),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(600),
                    color = DsColor.Main.Primary,
                    fontFamily = SourceSans3,
                    modifier = Modifier.weight(5f),
                    textAlign = TextAlign.Center
                )
                Icon(
                    painter = painterResource(R.drawable.ic_crown_small),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .weight(1f),
                    tint = Color.Unspecified
                )
            }
        }
        // The top padding is applied before size, so it adds 20 dp of space above a 24 dp
        // translucent circle. The inner 2 dp padding keeps the glyph inset from the circle's edge.
        Icon(
            painter = painterResource(R.drawable.ic_close_small),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 20.dp)
                .size(24.dp)
                .clip(CircleShape)
                .background(Color.White.copy(alpha = 0.3f))
                .padding(2.dp)
                .align(Alignment.CenterHorizontally)
                .clickable(onClick = dismissClick),
            tint = DsColor.Slate.S800
        )
    }
}

/**
 * The preview omits the Dialog, so the content is drawn inline.
 */
@Preview
@Composable
private fun PreviewContentWatchAdOrPurchase() {
    ContentWatchAdOrPurchase(
        watchAdClick = {},
        purchaseClick = {},
        dismissClick = {}
    )
}
