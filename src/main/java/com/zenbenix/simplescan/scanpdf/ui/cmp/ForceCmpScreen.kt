/*
 * Shows a full-screen consent prompt made of a headline, a card with an outlined border, a list of
 * data uses, two button-like labels with a looping pointer animation, and a bottom continue
 * button. A count for the current route is collected as state, and every analytics report from
 * this screen carries it. The system back press and the continue button both end in the same
 * guarded callback, so the caller's onContinue runs at most once, and each press is reported to
 * analytics. The preview places the screen inside a one-destination NavHost, which supplies a real
 * back stack entry.
 */
package com.zenbenix.simplescan.scanpdf.ui.cmp

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Devices
import androidx.compose.material.icons.outlined.ExpandMore
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.inset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zenbenix.simplescan.analytics.AnalyticsHelper
import com.zenbenix.simplescan.analytics.LocalAnalyticsHelper
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.cmp.analytics.reportForceCmpBackClick
import com.zenbenix.simplescan.scanpdf.ui.cmp.analytics.reportForceCmpContinueClick
import com.zenbenix.simplescan.scanpdf.ui.cmp.analytics.reportForceCmpScreenEvent
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import com.zenbenix.simplescan.scanpdf.ui.utils.rememberScreenOpenedCountFlow
import com.zenbenix.simplescan.scanpdf.utils.DsScreenPreview
import com.zenbenix.simplescan.scanpdf.utils.LocalScreenWindowInsets
import kotlinx.coroutines.flow.flowOf
import java.util.Locale

/**
 * Needs a NavBackStackEntry only for its destination route, which is the key for the opened-count
 * flow. The caller's onContinue is reached only through updatedOnContinue, never directly.
 */
@Composable
fun ForceCmpScreen(
    navBackStackEntry: NavBackStackEntry,
    onContinue: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A destination with no route gives an empty string here instead of null, so the count flow
    // always gets a non-null key.
    val route = navBackStackEntry.destination.route.orEmpty()

    // The count starts at 0 until the flow emits, which is why the resume effect below ignores 0.
    // In previews and other inspection modes a fixed flow of 1 replaces the real one, so the
    // preview never reads the real count source.
    val screenOpenedCount by if (LocalInspectionMode.current) {
        flowOf(1)
    } else {
        rememberScreenOpenedCountFlow(route)
    }.collectAsStateWithLifecycle(0)

    // onContinue is delivered at most once, even across recreation
    val updatedOnContinue by run {
        // Kept with rememberSaveable so the flag survives configuration changes and process
        // recreation, not only recomposition. The flag is set only after onContinue returns.
        var onContinueInvoked by rememberSaveable { mutableStateOf(false) }
        // A fresh lambda is built on each recomposition. rememberUpdatedState keeps the returned
        // state pointing at the newest one, so handlers created earlier still call the current
        // onContinue.
        rememberUpdatedState<() -> Unit> {
            if (!onContinueInvoked) {
                onContinue()
                onContinueInvoked = true
            }
        }
    }

    // Both the resume effect and the two click paths report through this helper, each passing the
    // latest collected count.
    val analyticsHelper: AnalyticsHelper = LocalAnalyticsHelper.current

    // Keyed on the count, so the effect restarts once the count has emitted. It reports on every
    // resume, including a return from the background.
    LifecycleResumeEffect(screenOpenedCount) {
        // This reads the count state when the resume happens, and skips the initial value 0.
        if (screenOpenedCount > 0) {
            // For example, if the flow emits 3, the effect restarts with 3 and reports 3 on that
            // resume and on every later resume while the count stays 3.
            analyticsHelper.reportForceCmpScreenEvent(screenOpenedCount)
        }
        // LifecycleResumeEffect requires this block as its last statement, and this screen has
        // nothing to undo on pause.
        onPauseOrDispose {
            // nothing
        }
    }

    // Back does not pop this screen here. It reports the back click and then takes the same
    // once-only continue path as the button.
    BackHandler {
        analyticsHelper.reportForceCmpBackClick(screenOpenedCount)
        updatedOnContinue()
    }

    // The vertical scroll keeps all of the content reachable when the window is shorter than the
    // content.
    val scrollState = rememberScrollState()


    // The modifier order matters: the white background is drawn over the full size before
    // scrolling, and the window-inset padding is applied inside the scrolling content, so the
    // insets scroll with it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = Color.White)
            .verticalScroll(scrollState)
            .windowInsetsPadding(LocalScreenWindowInsets.current),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.force_cmp_headline),
                modifier = Modifier,
                color = DsColor.Slate.S800,
                fontSize = 22.sp,
                fontFamily = SourceSans3,
                fontWeight = FontWeight(weight = 700),
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.force_cmp_text_consent_instruction),
                modifier = Modifier,
                fontSize = 14.sp,
                fontFamily = SourceSans3,
                color = DsColor.Slate.S800,
                textAlign = TextAlign.Center,
            )

        }
        Spacer(modifier = Modifier.height(20.dp))

        // The three rings are drawn in drawBehind, so they take up no layout space. The padding of
        // 24.dp keeps the content clear of them.
        Column(
            modifier = Modifier
                .drawBehind {
                    // One colour is used for all three rings, at 0.3, 0.6 and full alpha from
                    // outside to inside.
                    val strokeColor = Color(0xFF4EA2FF)
                    val outlineWidth = 4.dp.toPx()
                    val stroke = Stroke(width = outlineWidth)

                    // Outer stroke
                    inset(outlineWidth / 2) {
                        // The corner radii drop by 4.dp per ring (32, 28, 24), matching the 4.dp
                        // step between centre lines, so the three rounded corners stay concentric.
                        drawRoundRect(
                            color = strokeColor.copy(alpha = 0.3f),
                            cornerRadius = CornerRadius(32.dp.toPx(), 32.dp.toPx()),
                            style = stroke,
                        )

                        // Middle stroke
                        inset(outlineWidth) {
                            drawRoundRect(
                                color = strokeColor.copy(alpha = 0.6f),
                                cornerRadius = CornerRadius(28.dp.toPx(), 28.dp.toPx()),
                                style = stroke,
                            )

                            // Main outline
                            inset(outlineWidth) {
                                drawRoundRect(
                                    color = strokeColor,
                                    cornerRadius = CornerRadius(24.dp.toPx(), 24.dp.toPx()),
                                    style = stroke,
                                )
                            }
                        }
                    }
                }
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image has no content description, so accessibility services skip it as
            // decoration.
            Image(
                painter = painterResource(R.drawable.img_splash),
                contentDescription = null,
                modifier = Modifier
                    .size(56.dp),
                contentScale = ContentScale.Fit,
            )

            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = "Documents Scanner asks for your content to use your personal data to:",
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(horizontal = 8.dp),
                fontSize = 16.sp,
                fontFamily = SourceSans3,
                fontWeight = FontWeight.Bold,
                lineHeight = 18.sp,
            )
            // These two colours are shared by the filled circle icons of the first two rows. The
            // third row uses a grey outline instead.
            val iconTintColor = Color(0xFF31659B)
            val iconBgColor = Color(0xFFC7DCED)
            Spacer(modifier = Modifier.height(20.dp))
            // spacedBy puts 12.dp between the rows without extra Spacers, and Start alignment
            // lines the icons up in one column.
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The background is applied before the padding, so the filled circle covers
                    // the icon plus 6.dp on each side.
                    Icon(
                        imageVector = Icons.Outlined.Person,
                        contentDescription = null,
                        modifier = Modifier
                            .background(
                                color = iconBgColor,
                                shape = CircleShape,
                            )
                            .padding(6.dp),
                        tint = iconTintColor
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    // weight(1f) gives the text the width left after the icon and spacer, so the
                    // long sentence wraps within the card instead of pushing the row wider.
                    Text(
                        text = "Personalised advertising and content, advertising and content measurement, audience research and services development",
                        modifier = Modifier.weight(1f),
                        fontSize = 14.sp,
                        fontFamily = SourceSans3,
                        fontWeight = FontWeight(weight = 500),
                        lineHeight = 18.sp,
                    )
                }

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Icon(
                        imageVector = Icons.Outlined.Devices,
                        contentDescription = null,
                        modifier = Modifier
                            .background(
                                color = iconBgColor,
                                shape = CircleShape,
                            )
                            .padding(6.dp),
                        tint = iconTintColor
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(
                        text = "Store and/or access information on a device",
                        modifier = Modifier.weight(1f),
                        fontSize = 14.sp,
                        fontFamily = SourceSans3,
                        fontWeight = FontWeight(weight = 500),
                        lineHeight = 18.sp
                    )
                }

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // This row uses a 1.5.dp grey ring drawn by border instead of a filled circle.
                    // It has no click handler, like the other rows.
                    Icon(
                        imageVector = Icons.Outlined.ExpandMore,
                        contentDescription = null,
                        modifier = Modifier
                            .border(1.5.dp, Color(0xFFE9E9E9), CircleShape)
                            .padding(6.dp),
                        tint = Color(0xFF666666)
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(
                        text = "Learn more",
                        modifier = Modifier.weight(1f),
                        fontSize = 14.sp,
                        fontFamily = SourceSans3,
                        fontWeight = FontWeight(weight = 500),
                        lineHeight = 18.sp
                    )
                }
            }
            Spacer(modifier = Modifier.height(18.dp))

            //Consent
            Box(
                modifier = Modifier.zIndex(100f)
            ) {
                // This label has no click handler. On this screen only the bottom continue button
                // and the back press call onContinue.
                Text(
                    text = "Consent",
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = DsColor.Main.Primary, shape = CircleShape)
                        .drawBehind {
                            // Ring drawn outside the button bounds
                            inset(-5.dp.toPx()) {
                                // Inside the negative inset, size is the enlarged area. Using its
                                // larger dimension as the corner radius makes the ends as round as
                                // the CircleShape fill, so the 2.5.dp ring follows the pill shape
                                // 5.dp outside it.
                                drawRoundRect(
                                    color = DsColor.Main.Primary,
                                    cornerRadius = CornerRadius(size.maxDimension),
                                    style = Stroke(
                                        width = 2.5.dp.toPx(),
                                    )
                                )
                            }
                        }
                        .padding(9.22.dp),
                    color = Color.White,
                    fontSize = 11.06.sp,
                    fontFamily = SourceSans3,
                    fontWeight = FontWeight(weight = 700),
                    textAlign = TextAlign.Center
                )

                // --- Lottie drawable ---
                val composition by rememberLottieComposition(
                    LottieCompositionSpec.RawRes(R.raw.point)
                )
                // Lottie treats Int.MAX_VALUE iterations as looping forever, so the pointer
                // animates for as long as the screen is shown.
                val progress by animateLottieCompositionAsState(
                    composition,
                    iterations = Int.MAX_VALUE
                )
                // The leading requiredSize(0.dp) makes the animation report a zero size to the
                // Box. The Box therefore keeps the size of the "Consent" label, while the inner
                // requiredSize still draws the animation at 81 by 83 dp anchored to the bottom-end
                // corner.
                LottieAnimation(
                    composition = composition,
                    progress = { progress },
                    modifier = Modifier
                        .requiredSize(0.dp)
                        .requiredSize(
                            width = 81.dp,
                            height = 83.dp
                        )
                        .align(Alignment.BottomEnd)
                        .graphicsLayer {
                            // The rotation and shift happen only in the graphics layer, so layout
                            // is unaffected. size here is the 81.dp-wide layer, so the animation
                            // is tilted 30 degrees counterclockwise and moved left by about
                            // 40.5.dp.
                            rotationZ = -30f
                            translationX = -(size.width / 2f)
                        },
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // This label is drawn in grey with no ring or handler, and it sits below the Consent
            // label's animation because of that Box's zIndex.
            Text(
                text = "Manage options",
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = Color(0xFFDADADA),
                        shape = CircleShape
                    )
                    .padding(9.22.dp),
                color = Color(0xFF282828),
                fontSize = 11.06.sp,
                fontFamily = SourceSans3,
                fontWeight = FontWeight(weight = 600),
                textAlign = TextAlign.Center
            )
        }
        Spacer(modifier = Modifier.height(30.dp))
        // Locale.ROOT makes the upper-casing the same on every device, regardless of locale rules
        // such as the Turkish dotted I. The bottom padding comes before the background, so the
        // 12.dp gap lies outside the pill. clickable comes before the inner padding, so the whole
        // pill responds to touch.
        Text(
            text = stringResource(R.string.force_cmp_action_continue).uppercase(locale = Locale.ROOT),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp)
                .background(
                    color = DsColor.Main.Primary,
                    shape = CircleShape
                )
                .clickable {
                    // Only the first call reaches the caller's onContinue, but this click is
                    // reported on every press.
                    updatedOnContinue()
                    analyticsHelper.reportForceCmpContinueClick(screenOpenedCount)
                }
                .padding(9.22.dp),
            color = Color.White,
            fontSize = 14.sp,
            fontFamily = SourceSans3,
            fontWeight = FontWeight(weight = 700),
            textAlign = TextAlign.Center
        )
    }
}


/**
 * The NavHost exists only to give the screen a real NavBackStackEntry. Since previews run in
 * inspection mode, the opened count is the fixed 1, and onContinue does nothing.
 */
@DsScreenPreview
@Composable
private fun PreviewCmpConsentScreen() {
    DsTheme {
        val navController = rememberNavController()
        NavHost(navController = navController, startDestination = "force_cmp") {
            composable("force_cmp") { backStackEntry ->
                ForceCmpScreen(navBackStackEntry = backStackEntry, onContinue = {})
            }
        }
    }
}
