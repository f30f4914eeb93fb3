/*
 * Builds the home screen's top bar in Jetpack Compose. HomeToolbar shows a two-colored title, an
 * animated button for opening subscriptions while the user is not subscribed, and a settings icon.
 * The subscription flag comes from a repository injected through Koin and is collected as Compose
 * state, so the bar recomposes whenever it changes. ToolbarHome is a deprecated layout with a
 * search bar, a crown icon and a settings icon. Both composables leave every action to
 * caller-supplied callbacks and apply only horizontal screen insets by default.
 */
package com.zenbenix.simplescan.scanpdf.ui.home.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.elrino.core.ads.data.SubscriptionRepository
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsDesignSystemDefaults
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import com.zenbenix.simplescan.scanpdf.utils.LocalScreenWindowInsets
import com.zenbenix.simplescan.scanpdf.utils.DsScreenPreview

import org.koin.compose.koinInject

@Composable
fun HomeToolbar(
    onSettingClick: () -> Unit,
    onOpenSubscriptionClick: () -> Unit,
    modifier: Modifier = Modifier,
    windowInsets: WindowInsets = LocalScreenWindowInsets.current.only(WindowInsetsSides.Horizontal),
) {
    // The repository is resolved through Koin while composing, so a Koin context must be available
    // wherever HomeToolbar is shown.
    val subscriptionRepository = koinInject<SubscriptionRepository>()
    // collectAsState with no initial value reads the flow's current value on first composition,
    // and every later emission recomposes this toolbar to show or hide the animated button.
    val hasSubscribed by subscriptionRepository.isSubscribed().collectAsState()
    // requiredHeightIn enforces the minimum toolbar height even if the parent offers less, and the
    // 12dp vertical padding is applied inside the inset padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .requiredHeightIn(min = DsDesignSystemDefaults.minScreenToolbarHeight)
            .background(DsColor.Pure.White)
            .windowInsetsPadding(windowInsets)
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // remember has no keys, so the styled title is built once and reused on every
        // recomposition rather than being rebuilt.
        val title = remember {
            // Both halves copy this base style and change only the color, so they keep the same
            // size, weight and font.
            val abstractSpanStyle = SpanStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = SourceSans3,
            )
            buildAnnotatedString {
                withStyle(
                    style = abstractSpanStyle.copy(color = DsColor.Main.Primary)
                ) {
                    append("Doc")
                }
                withStyle(
                    style = abstractSpanStyle.copy(color = DsColor.Semantic.S1)
                ) {
                    append("scanner")
                }
            }
        }
        Text(text = title)
        // The weighted spacer takes all leftover width, which pushes the animated button and the
        // settings icon to the end of the row.
        Spacer(Modifier.weight(1f))
        // When the user is subscribed, both the animation and its 8dp gap are skipped, and the
        // settings icon sits alone at the right edge.
        if (!hasSubscribed) {
            // The composition loads asynchronously. Until it is ready, nothing is drawn inside the
            // 30dp box, but the box and its background still take space and respond to clicks.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.anim_diamond))
            // IterateForever loops the animation for as long as this branch stays composed, and
            // progress advances every frame.
            val progress by animateLottieCompositionAsState(
                composition = composition,
                iterations = LottieConstants.IterateForever,
            )
            LottieAnimation(
                composition = composition,
                progress = { progress },
                modifier = Modifier
                    .size(30.dp)
                    .background(
                        brush = Brush.radialGradient(
                            colors = listOf(Color(0xFFFFC700), Color.Transparent)
                        ),
                        alpha = 0.4f
                    )
                    .clickable(onClick = onOpenSubscriptionClick),
                maintainOriginalImageBounds = true,
            )
            Spacer(Modifier.size(8.dp))
        }
        // Color.Unspecified draws the drawable in its own colors, and the null contentDescription
        // leaves the icon unannounced by screen readers.
        Icon(
            painter = painterResource(R.drawable.ic_setting),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clickable(onClick = onSettingClick),
            tint = Color.Unspecified
        )
    }
}

@Deprecated("DS-2291, v4.0.0 design removed this")
@Composable
fun ToolbarHome(
    searchQuery: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onSettingClick: () -> Unit,
    onSearchClick: () -> Unit,
    onSubscriptionClick: () -> Unit,
    modifier: Modifier = Modifier,
    windowInsets: WindowInsets = LocalScreenWindowInsets.current.only(WindowInsetsSides.Horizontal),
) {
    // spacedBy inserts an 8dp gap between each pair of children, so the search bar, crown and
    // settings icons need no spacers.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .requiredHeightIn(min = DsDesignSystemDefaults.minScreenToolbarHeight)
            .background(Color.White)
            .windowInsetsPadding(windowInsets)
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The caller owns searchQuery and receives every edit through onValueChange, while taps on
        // the bar are sent to onSearchClick.
        SearchBar(
            modifier = Modifier
                .weight(1f)
                .clickable(onClick = onSearchClick),
            searchQuery = searchQuery,
            onValueChange = onValueChange,
        )
        // Unlike HomeToolbar, this crown icon is shown whatever the subscription state.
        Icon(
            painter = painterResource(R.drawable.ic_crown),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clickable(onClick = onSubscriptionClick),
            tint = Color.Unspecified
        )
        Icon(
            painter = painterResource(R.drawable.ic_setting),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clickable(onClick = onSettingClick),
            tint = Color.Unspecified
        )
    }
}

@DsScreenPreview
@Composable
private fun PreviewHomeToolbar() {
    DsTheme {
        HomeToolbar(
            onSettingClick = {},
            onOpenSubscriptionClick = {}
        )
    }
}

@DsScreenPreview
@Composable
private fun PreviewToolbarHome() {
    DsTheme {
        ToolbarHome(
            onValueChange = {},
            searchQuery = TextFieldValue(),
            onSettingClick = {},
            onSearchClick = {},
            onSubscriptionClick = {}
        )
    }
}
