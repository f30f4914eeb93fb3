/*
 * Shows the splash layout and routes the user onward once a destination is known. The stateful
 * overload combines the view model's direction with its remote-config flag, so the destination
 * stays null until the fetch finishes. Onboarding and first-language are then navigated to at
 * once, while home first shows a banner and navigates only when that banner reports done. The
 * stateless overload draws the logo, titles and an indeterminate progress bar, and forwards hidden
 * taps as ad inspection modes.
 */
package com.zenbenix.simplescan.scanpdf.ui.splash

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.elrino.core.ads.ext.AdInspection
import com.zenbenix.simplescan.analytics.TrackScreenViewEvent
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.splash.componets.SplashScreenBanner
import com.zenbenix.simplescan.scanpdf.ui.splash.model.SplashDirectionType
import com.zenbenix.simplescan.scanpdf.ui.splash.model.SplashDirectionType.TO_FIRST_LANGUAGE
import com.zenbenix.simplescan.scanpdf.ui.splash.model.SplashDirectionType.TO_HOME
import com.zenbenix.simplescan.scanpdf.ui.splash.model.SplashDirectionType.TO_ON_BOARDING
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import com.zenbenix.simplescan.scanpdf.utils.DsScreenPreview
import com.zenbenix.simplescan.scanpdf.utils.DsDefaultScreenModifier

import kotlinx.coroutines.flow.combine

/**
 * The caller's modifier goes to the inner content, not to the outer column.
 */
@Composable
fun SplashScreen(
    viewModel: SplashViewModel,
    onNavigateNextScreen: (SplashDirectionType) -> Unit,
    onClickEnableInspectionAd: (AdInspection.Mode) -> Unit,
    modifier: Modifier = Modifier
) {
    TrackScreenViewEvent("splash_scr_view")
    // The effect below is keyed only on the direction, so reading the callback through this state
    // lets it call the latest lambda without restarting when only the callback changes.
    val onNavigateNextScreenState = rememberUpdatedState(onNavigateNextScreen)
    // The direction is only exposed once the remote config fetch has finished.
    val directionType by viewModel.typeDirectionState.combine(viewModel.fetchRemoteConfigDone) { type, fetchDone ->
        if (fetchDone) type else null
    }.collectAsStateWithLifecycle(initialValue = null)
    // Runs once per distinct direction value. Null and TO_HOME fall to the else branch, so nothing
    // navigates here for them. The `!!` is needed because a delegated property can't be
    // smart-cast, and this branch only matches non-null constants.
    LaunchedEffect(key1 = directionType) {
        when (directionType) {
            TO_ON_BOARDING,
            TO_FIRST_LANGUAGE,
                -> onNavigateNextScreenState.value(directionType!!)

            else -> {
                // Do nothing
            }
        }
    }

    // The content takes all height the banner leaves over, and the whole column while no banner is
    // shown.
    Column(modifier = Modifier.fillMaxSize()) {
        SplashScreen(
            modifier = modifier.weight(1f),
            onClickEnableInspectionAd = onClickEnableInspectionAd
        )
        // Home is reached only through the banner's onDone callback, never directly from the
        // effect above.
        if (directionType == TO_HOME) {
            SplashScreenBanner(
                onDone = { onNavigateNextScreenState.value(TO_HOME) },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * Both parameters have defaults, so the preview can call this with no arguments.
 */
@Composable
fun SplashScreen(
    modifier: Modifier = Modifier,
    onClickEnableInspectionAd: (AdInspection.Mode) -> Unit = {}
) {
    // A vertical bias of -0.1 puts the logo, which sets no alignment of its own, slightly above
    // center at 30% of the box width. With no indication, taps on the logo show no ripple.
    Box(
        modifier = modifier
            .then(DsDefaultScreenModifier)
            .background(Color.White),
        contentAlignment = BiasAlignment(verticalBias = -0.1f, horizontalBias = 0f)
    ) {
        // Hidden taps on the logo and the title open the ad inspection modes.
        Image(
            modifier = Modifier
                .fillMaxWidth(0.3f)
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                    onClick = {
                        onClickEnableInspectionAd(AdInspection.Mode.ToastAdUnitId)
                    }
                ),
            painter = painterResource(id = R.drawable.img_splash),
            contentDescription = null
        )
        // Taps on the text block ask for the mediation selection mode, while the logo asks for the
        // ad unit id toast mode. The 36 dp bottom padding lifts the text clear of the 6 dp
        // progress bar, which shares the bottom alignment.
        Column(
            modifier = Modifier
                .padding(bottom = 36.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                    onClick = { onClickEnableInspectionAd(AdInspection.Mode.SelectMediation) }
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                modifier = Modifier,
                text = stringResource(id = R.string.text_document_scan),
                style = TextStyle(
                    fontSize = 24.sp,
                    lineHeight = 28.8.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = SourceSans3,
                    textAlign = TextAlign.Center,
                    color = DsColor.Slate.S800,
                )
            )
            Spacer(modifier = Modifier.size(12.dp))
            Text(
                modifier = Modifier,
                text = stringResource(id = R.string.text_content_splash),
                style = TextStyle(
                    fontSize = 14.sp,
                    lineHeight = 16.8.sp,
                    fontFamily = SourceSans3,
                    textAlign = TextAlign.Center,
                    color = DsColor.Slate.S500,
                    fontWeight = FontWeight.W400,
                )
            )
        }
        // No progress value is given, so the bar animates indefinitely rather than tracking the
        // fetch.
        LinearProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .height(6.dp)
                .align(Alignment.BottomCenter),
            color = DsColor.Main.Primary,
            trackColor = Color(0xFFD9D9D9)
        )
    }
}

/**
 * Renders the stateless layout with a no-op callback, inside the app theme so its colors and fonts
 * resolve.
 */
@DsScreenPreview
@Composable
private fun PreviewSplashScreen() {
    DsTheme {
        SplashScreen()
    }
}
