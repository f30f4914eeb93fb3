package com.zenbenix.simplescan.scanpdf.ui.onboarding.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elrino.core.ads.ui.native_.NativeAdLayoutScope
import com.elrino.core.ads.ui.native_.component.AdBadge
import com.elrino.core.ads.ui.native_.component.AdIcon
import com.elrino.core.ads.ui.native_.component.Body
import com.elrino.core.ads.ui.native_.component.CallToAction
import com.elrino.core.ads.ui.native_.component.Headline
import com.elrino.core.ads.ui.native_.component.MediaView
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor

private val ctaStyle = TextStyle(
    color = Color.White,
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
    textAlign = TextAlign.Center,
)

private val badgeStyle = TextStyle(color = Color.White, fontSize = 8.sp, fontWeight = FontWeight.Medium)

/** The native ad under an onboarding page: badge, icon, headline and body, media, call to action. */
@Composable
fun NativeAdLayoutScope.OnboardingNativeAd(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        AdBadge(
            modifier = Modifier
                .background(DsColor.Main.Primary)
                .padding(horizontal = 6.dp, vertical = 2.dp),
            style = badgeStyle,
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            AdIcon(modifier = Modifier.size(40.dp))
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Headline(modifier = Modifier.fillMaxWidth(), style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold))
                Body(modifier = Modifier.fillMaxWidth(), style = TextStyle(fontSize = 12.sp))
            }
        }
        MediaView(modifier = Modifier.fillMaxWidth().height(120.dp))
        CallToAction(
            modifier = Modifier
                .background(DsColor.Main.Primary)
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            style = ctaStyle,
            shape = RoundedCornerShape(100),
        )
    }
}

/** The full-screen native ad page of onboarding: media filling the page, assets and CTA below. */
@Composable
fun NativeAdLayoutScope.OnboardingNativeAdFullScreen(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        AdBadge(
            modifier = Modifier
                .background(DsColor.Main.Primary)
                .padding(horizontal = 6.dp, vertical = 2.dp),
            style = badgeStyle,
        )
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            MediaView(modifier = Modifier.fillMaxSize())
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            AdIcon(modifier = Modifier.size(48.dp))
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Headline(style = TextStyle(color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold))
                Body(style = TextStyle(color = Color.White, fontSize = 13.sp))
            }
        }
        CallToAction(
            modifier = Modifier
                .background(DsColor.Main.Primary)
                .fillMaxWidth()
                .padding(vertical = 14.dp),
            style = ctaStyle,
            shape = RoundedCornerShape(100),
        )
    }
}

/** The compact native ad of the third onboarding page for Meta ads: icon, texts and CTA in a row. */
@Composable
fun NativeAdLayoutScope.OnboardingNativeMetaAd3(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            AdIcon(modifier = Modifier.size(40.dp))
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Headline(style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold))
                Body(style = TextStyle(fontSize = 12.sp))
            }
            AdBadge(
                modifier = Modifier
                    .background(DsColor.Main.Primary)
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                style = badgeStyle,
            )
        }
        CallToAction(
            modifier = Modifier
                .background(DsColor.Main.Primary)
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            style = ctaStyle,
            shape = RoundedCornerShape(100),
        )
    }
}
