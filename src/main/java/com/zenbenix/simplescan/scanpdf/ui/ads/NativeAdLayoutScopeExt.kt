/*
 * Lays out three native ad cards as extensions on NativeAdLayoutScope, so each can only be called
 * where that scope is the receiver. Each card is built from the scope's slot components
 * (CallToAction, AdBadge, AdIcon, Headline, Advertiser, Body, MediaView) and styled with DsColor
 * values. The big top variant puts the button first and Body under the headline. Both bottom
 * variants put Advertiser under the headline and place the button below the media. No state is
 * shared between the cards, and each has a private preview.
 */
package com.zenbenix.simplescan.scanpdf.ui.ads

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elrino.core.ads.ui.native_.NativeAdLayoutScope
import com.elrino.core.ads.ui.native_.PreviewNativeAdLayout
import com.elrino.core.ads.ui.native_.component.AdBadge
import com.elrino.core.ads.ui.native_.component.AdIcon
import com.elrino.core.ads.ui.native_.component.Advertiser
import com.elrino.core.ads.ui.native_.component.Body
import com.elrino.core.ads.ui.native_.component.CallToAction
import com.elrino.core.ads.ui.native_.component.Headline
import com.elrino.core.ads.ui.native_.component.MediaView
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor

/**
 * Stacks a full-width button, the badge, an icon-and-text row and a 120dp media area in one
 * rounded card; the caller's modifier starts the chain, so padding it adds lies outside the clip
 * and background.
 */
@Composable
fun NativeAdLayoutScope.ResultNativeAdBigTopCta(
    modifier: Modifier = Modifier
) {
    // Clip precedes background so the fill gets the 8dp rounded corners, and with padding last the
    // fill also covers the padding; the 11dp spacing goes only between children.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0xFF152038))
            .padding(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 13.dp),
        verticalArrangement = Arrangement.spacedBy(space = 11.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // This 4dp inset plus the column's 8dp side padding puts the button 12dp from each card
        // edge.
        Box(modifier = Modifier.padding(horizontal = 4.dp)) {
            // With background before fillMaxWidth and padding, the fill spans the full width and
            // the 12dp vertical padding, so at default font scale the button is about 16 + 24 =
            // 40dp tall; a corner size of 100 percent makes the ends fully round.
            CallToAction(
                modifier = Modifier
                    .background(DsColor.Main.Primary)
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp,
                ),
                shape = RoundedCornerShape(100),
                gradient = true,
            )
        }
        // Follows the column's Start alignment, so the badge sits on the left padding edge; only
        // its top-start (8dp) and bottom-end (4dp) corners are rounded.
        AdBadge(
            modifier = Modifier
                .background(DsColor.Main.Primary)
                .padding(horizontal = 6.dp, vertical = 2.dp),
            style = TextStyle(
                color = Color.White,
                fontSize = 8.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 8.sp
            ),
            shape = RoundedCornerShape(topStart = 8.dp, bottomEnd = 4.dp)
        )
        // Top alignment keeps the 32dp icon level with the headline's first line when the text
        // wraps.
        Row(
            horizontalArrangement = Arrangement.spacedBy(space = 9.dp),
            verticalAlignment = Alignment.Top
        ) {
            AdIcon(
                modifier = Modifier
                    .size(32.dp)
            )
            // Row measures children in order, so fillMaxWidth here takes only the width left after
            // the 32dp icon and the 9dp gap.
            Column(verticalArrangement = Arrangement.spacedBy(space = 3.dp)) {
                Headline(
                    modifier = Modifier.fillMaxWidth(),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )
                )
                Body(
                    modifier = Modifier.fillMaxWidth(),
                    style = TextStyle(
                        color = DsColor.Slate.S100,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                    )
                )
            }
        }
        MediaView(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
        )
    }
}

/**
 * The lambda passed to PreviewNativeAdLayout must supply the NativeAdLayoutScope receiver that
 * this extension call needs.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewResultNativeAdTopCta() {
    PreviewNativeAdLayout {
        ResultNativeAdBigTopCta()
    }
}

/**
 * Draws the badge over the card's top-left corner, then the icon row with headline and advertiser,
 * the media, and a bottom row pairing Body with a white outlined button; the caller's modifier
 * goes on the inner column, not the background Box.
 */
@Composable
fun NativeAdLayoutScope.ResultNativeAdSmallBottomCta(
    modifier: Modifier = Modifier
) {
    // Box places both children at top-start in call order, so the column draws over the badge; the
    // column's 16dp top padding clears the badge, which is about 8 + 4 = 12dp tall at default font
    // scale.
    Box(
        modifier = Modifier.background(Color(0xFF152038))
    ) {
        AdBadge(
            modifier = Modifier
                .background(DsColor.Main.Primary)
                .padding(horizontal = 6.dp, vertical = 2.dp),
            style = TextStyle(
                color = Color.White,
                fontSize = 8.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 8.sp
            ),
            shape = RoundedCornerShape(topStart = 8.dp, bottomEnd = 4.dp)
        )
        Column(
            modifier = modifier
                .clip(RoundedCornerShape(8.dp))
                .padding(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 13.dp),
            verticalArrangement = Arrangement.spacedBy(space = 11.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(space = 9.dp),
                verticalAlignment = Alignment.Top
            ) {
                AdIcon(
                    modifier = Modifier
                        .size(32.dp)
                )
                Column(verticalArrangement = Arrangement.spacedBy(space = 3.dp)) {
                    Headline(
                        modifier = Modifier.fillMaxWidth(),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    )
                    // Advertiser takes the place Body has in the top-button card, and Body moves
                    // to the bottom row.
                    Advertiser(
                        modifier = Modifier.fillMaxWidth(),
                        style = TextStyle(
                            color = DsColor.Slate.S100,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                        )
                    )
                }
            }
            MediaView(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp)
            )
            // Adds to the column spacing on both sides, giving 11 + 4 + 11 = 26dp between the
            // media and the bottom row.
            Spacer(modifier = Modifier.height(4.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(9.dp),
                modifier = Modifier.padding(horizontal = 4.dp)
            ) {
                // fillMaxWidth(0.6f) reads the row's maximum width, so on a 300dp row Body gets
                // 180dp and, after the 9dp gap, the button Box gets the remaining 111dp; the 42dp
                // height sets the row height unless the button is taller.
                Body(
                    modifier = Modifier.fillMaxWidth(fraction = 0.6f).height(42.dp),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                    )
                )
                // Filling the leftover width and centering puts the button in the middle of the
                // space beside Body.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // The 2dp border and white fill are drawn around the padded area, so the
                    // outlined button is the text plus 24dp on each side and about 16 + 20 = 36dp
                    // tall.
                    CallToAction(
                        modifier = Modifier
                            .border(
                                2.dp,
                                DsColor.Main.Primary,
                                RoundedCornerShape(100)
                            )
                            .background(Color.White)
                            .padding(horizontal = 24.dp, vertical = 10.dp)
                            .wrapContentSize(),
                        style = TextStyle(
                            color = DsColor.Main.Primary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            lineHeight = 16.sp,
                        ),
                        shape = RoundedCornerShape(100),
                        gradient = true,
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewResultNativeAdSmallBottomCta() {
    PreviewNativeAdLayout {
        ResultNativeAdSmallBottomCta()
    }
}

/**
 * Same layout as the small bottom variant without Body, ending in a full-width filled button; the
 * caller's modifier again reaches only the inner column.
 */
@Composable
fun NativeAdLayoutScope.ResultNativeAdBigBottomCta(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = Modifier.background(Color(0xFF152038))
    ) {
        AdBadge(
            modifier = Modifier
                .background(DsColor.Main.Primary)
                .padding(horizontal = 6.dp, vertical = 2.dp),
            style = TextStyle(
                color = Color.White,
                fontSize = 8.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 8.sp
            ),
            shape = RoundedCornerShape(topStart = 8.dp, bottomEnd = 4.dp)
        )
        Column(
            modifier = modifier
                .clip(RoundedCornerShape(8.dp))
                .padding(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 13.dp),
            verticalArrangement = Arrangement.spacedBy(space = 11.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(space = 9.dp),
                verticalAlignment = Alignment.Top
            ) {
                AdIcon(
                    modifier = Modifier
                        .size(32.dp)
                )
                Column(verticalArrangement = Arrangement.spacedBy(space = 3.dp)) {
                    Headline(
                        modifier = Modifier.fillMaxWidth(),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    )
                    Advertiser(
                        modifier = Modifier.fillMaxWidth(),
                        style = TextStyle(
                            color = DsColor.Slate.S100,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                        )
                    )
                }
            }
            MediaView(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp)
            )
            // Gives the same 26dp gap as the small variant: 11dp spacing, this 4dp, then 11dp
            // again.
            Spacer(modifier = Modifier.height(4.dp))
            Box(
                modifier = Modifier.padding(horizontal = 4.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Its 14dp vertical padding makes this button about 16 + 28 = 44dp tall, 4dp
                // taller than the top-button card's button.
                CallToAction(
                    modifier = Modifier
                        .background(DsColor.Main.Primary)
                        .fillMaxWidth()
                        .padding(vertical = 14.dp),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 16.sp,
                    ),
                    shape = RoundedCornerShape(100),
                    gradient = true,
                )

            }
        }
    }
}

/**
 * Renders the big bottom variant inside the same preview scope as the other two previews.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewResultNativeAdBigBottomCta() {
    PreviewNativeAdLayout {
        ResultNativeAdBigBottomCta()
    }
}
