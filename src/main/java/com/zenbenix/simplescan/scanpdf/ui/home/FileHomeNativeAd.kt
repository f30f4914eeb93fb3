/*
 * Draws a native ad as a rounded, light-filled card inside a NativeAdLayoutScope, whose AdIcon,
 * Headline, Body, CallToAction and AdBadge slots this layout only positions and styles. One row
 * holds the icon, a text column and the call-to-action button, and the badge is stacked over the
 * card's top-start corner. Because the composable is a scope extension, it can only be called
 * where that scope is the receiver, as the preview does through PreviewNativeAdLayout.
 */
package com.zenbenix.simplescan.scanpdf.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elrino.core.ads.ui.native_.NativeAdLayoutScope
import com.elrino.core.ads.ui.native_.PreviewNativeAdLayout
import com.elrino.core.ads.ui.native_.component.AdBadge
import com.elrino.core.ads.ui.native_.component.AdIcon
import com.elrino.core.ads.ui.native_.component.Body
import com.elrino.core.ads.ui.native_.component.CallToAction
import com.elrino.core.ads.ui.native_.component.Headline
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor

/**
 * The caller's modifier comes first in the chain, so any size or padding it sets applies outside
 * the clip and fill.
 */
@Composable
fun NativeAdLayoutScope.FileHomeNativeAd(
    modifier: Modifier = Modifier
) {
    // The clip comes before background so the fill follows the 8 dp rounded corners; in reverse
    // order the fill would keep square corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0xFFF8FAFC))
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The two padding calls add up, giving 16 dp at the start, 12 dp at the end and 12 dp
            // above and below.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(9.dp),
                modifier = Modifier
                    .padding(start = 16.dp, end = 12.dp)
                    .padding(vertical = 12.dp)
            ) {
                // The icon has a fixed 62 dp square, so only the text column changes width when
                // the card is narrower or wider.
                AdIcon(
                    modifier = Modifier
                        .size(62.dp)
                        .clip(RoundedCornerShape(8.dp))
                )

                // weight(1f) gives this column whatever width is left after the icon, the button
                // box and the two 9 dp gaps, so long text wraps here instead of pushing the button
                // off the card.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Headline(
                        modifier = Modifier.fillMaxWidth(),
                        style = TextStyle(
                            color = DsColor.Slate.S800,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W500
                        )
                    )

                    Body(
                        modifier = Modifier.fillMaxWidth(),
                        style = TextStyle(
                            color = Color(0xFF797C80),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W400
                        )
                    )
                }

                // The fixed 42 dp height with centred content keeps the button vertically steady
                // whatever the text column's height.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 4.dp)
                        .height(42.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Background comes before padding, so the 10 dp vertical padding lies inside
                    // the coloured area; widthIn bounds the button between 80 and 150 dp.
                    // RoundedCornerShape(100) uses 100 percent corners, giving a pill shape.
                    CallToAction(
                        modifier = Modifier
                            .wrapContentWidth()
                            .widthIn(min = 80.dp, max = 150.dp)
                            .background(DsColor.Main.Primary)
                            .padding(vertical = 10.dp, horizontal = 0.dp),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.W700,
                            textAlign = TextAlign.Center,
                            lineHeight = 10.sp
                        ),
                        shape = RoundedCornerShape(100)
                    )
                }
            }
        }

        // Added after the Column with no alignment modifier, the badge is drawn on top of the card
        // at the Box's default top-start corner. Unset corners in its shape default to zero, so
        // every corner is square.
        AdBadge(
            style = TextStyle(
                color = Color.White,
                fontSize = 8.sp,
                fontWeight = FontWeight.W500
            ),
            shape = RoundedCornerShape(
                bottomEnd = 0.dp
            ),
            modifier = Modifier
                .background(DsColor.AdBadge)
                .padding(horizontal = 4.dp, vertical = 2.dp)
        )
    }
}

/**
 * PreviewNativeAdLayout supplies the receiver scope that FileHomeNativeAd needs.
 */
@Composable
private fun PreviewFileHomeNativeAd() {
    PreviewNativeAdLayout {
        FileHomeNativeAd()
    }
}
