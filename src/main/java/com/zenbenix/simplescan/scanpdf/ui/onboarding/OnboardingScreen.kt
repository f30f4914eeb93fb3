/*
 * Shows a horizontal onboarding pager that mixes info pages with full-screen native ad pages and
 * moves forward either when "Next" is tapped or on a timer. The public composable collects the
 * view model's state and sizes the pager from `listOnboarding`. It also reports each page change
 * back to the view model and switches app-open resume off while a full-screen ad page is current.
 * A remembered main-thread Runnable advances the pager after 3000 ms on a resumed ad page, or at
 * once if that ad failed. `navigateNextPage` either scrolls one page forward or, on the last page,
 * leaves onboarding. The private overload and `OnBoardingPagerItem` only draw pages and call back
 * through the ad-slot lambdas.
 */
package com.zenbenix.simplescan.scanpdf.ui.onboarding

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import coil.compose.rememberAsyncImagePainter
import com.ads.control.admob.AppOpenManager
import com.zenbenix.simplescan.analytics.LocalAnalyticsHelper
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.ads.AdUnitManager
import com.zenbenix.simplescan.scanpdf.ui.ads.DsNativeAdLayout
import com.zenbenix.simplescan.scanpdf.ui.ads.rememberDsLoadNativeAd
import com.zenbenix.simplescan.scanpdf.ui.onboarding.analytics.reportOnboardingPageScreenView
import com.zenbenix.simplescan.scanpdf.ui.onboarding.model.OnBoardingData
import com.zenbenix.simplescan.scanpdf.ui.onboarding.model.OnboardingAdFullScreen
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import com.zenbenix.simplescan.scanpdf.utils.LocalScreenWindowInsets
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

@Composable
fun OnboardingScreen(
    onNavigateNext: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: OnboardingViewModel = koinViewModel()
) {
    // This is kept as a `State` rather than a plain value, so the remembered Runnable and
    // `navigateNextPage` read the latest `uiState.value` when they run, not the value from when
    // they were created.
    val uiState = viewModel.onboardingUiState.collectAsState()
    val listOnboarding = uiState.value.listOnboarding
    // The page count comes from the list size. Each pager page index is used directly as an index
    // into `listOnboarding`.
    val pagerState = rememberPagerState { listOnboarding.size }
    // This runs again on every page change, including the first page 0, so the view model's page
    // index follows the pager.
    LaunchedEffect(pagerState.currentPage) {
        viewModel.updateCurrentPageIndex(pagerState.currentPage)
    }
    val coroutineScope = rememberCoroutineScope()
    // One Handler and one Runnable are kept across recompositions, so `removeCallbacks` always
    // targets the same instance that was posted. The Runnable captures `coroutineScope`,
    // `pagerState`, `onNavigateNext`, `viewModel` and `uiState` as they were at first composition.
    val (handler, jobNextScreen) = remember {
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler to Runnable {
            // Resume is turned back on before advancing, because the effect below turns it off
            // while an ad page is current.
            AppOpenManager.getInstance().enableAppResume()
            navigateNextPage(
                coroutineScope, pagerState, onNavigateNext, viewModel, uiState
            )
        }
    }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // The lifecycle state is exposed as Compose state so the DisposableEffect below is re-keyed
    // when the screen pauses or resumes.
    val lifecycleEvent = lifecycle.currentStateFlow.collectAsState()
    LaunchedEffect(pagerState.currentPage) {
        // `getOrNull` gives null for an out-of-range page, for example page 0 of an empty list.
        // That case falls to the else branch and enables resume.
        if (uiState.value.listOnboarding.getOrNull(pagerState.currentPage) is OnboardingAdFullScreen) {
            AppOpenManager.getInstance().disableAppResume()
        } else {
            AppOpenManager.getInstance().enableAppResume()
        }
    }
    val currentOnboardingUi = uiState.value.currentOnboardingAdFullScreen
    // A change in any of the three keys first runs the previous `onDispose`, which removes the
    // pending advance, and then reschedules from scratch.
    DisposableEffect(
        pagerState.currentPage,
        currentOnboardingUi,
        lifecycleEvent.value
    ) {
        val currentOnboardingAd = uiState.value.currentOnboardingAdFullScreen
        // Example: the app moves from RESUMED to STARTED 2 s into the wait, so the post is
        // removed. On returning to RESUMED the effect reruns and a full new 3000 ms wait begins.
        if (currentOnboardingAd == null || lifecycleEvent.value != Lifecycle.State.RESUMED) {
            handler.removeCallbacks(jobNextScreen)
        } else if (currentOnboardingAd.hasFailToLoad) {
            // Need to move to next page,
            handler.removeCallbacks(jobNextScreen)
            // A plain `post` with no delay skips a failed ad page on the next pass of the main
            // looper.
            handler.post(jobNextScreen)
        } else {
            handler.removeCallbacks(jobNextScreen)
            // Every branch removes the callback before posting, so at most one advance is queued
            // at a time.
            handler.postDelayed(jobNextScreen, 3000)
        }
        onDispose {
            handler.removeCallbacks(jobNextScreen)
        }
    }
    // List order maps bottom-ad index 0, 1 and 2 to TUTORIAL, TUTORIAL_2 and TUTORIAL_3.
    val adConfigs = remember {
        persistentListOf(
            AdUnitManager.Native.TUTORIAL,
            AdUnitManager.Native.TUTORIAL_2,
            AdUnitManager.Native.TUTORIAL_3
        )
    }
    // The list has a fixed size, so these composable calls happen in the same number and order on
    // every composition.
    adConfigs.forEach {
        rememberDsLoadNativeAd(it)
    }
    // Bottom slots receive an index among the OnBoardingData items only. Full-screen slots receive
    // the pager page, and `tokenInstance` is distinct per page. Only the slot whose index matches
    // the state's `realIndexOfOnboardingUi` or the current page gets `shouldRequestLayoutNativeAd`
    // true.
    OnboardingScreen(
        pagerState = pagerState,
        onNavigateNextPage = {
            navigateNextPage(coroutineScope, pagerState, onNavigateNext, viewModel, uiState)
        },
        bottomNativeAdSlot = { index ->
            if (index != null) {
                val nativeAdId = remember(index) {
                    // An index beyond the three configs, such as a fourth info page at index 3,
                    // throws here.
                    adConfigs.getOrNull(index) ?: error("Unknown page index $index")
                }
                Box(modifier = Modifier.heightIn(min = 270.dp)) {
                    DsNativeAdLayout(
                        adId = nativeAdId,
                        shouldRequestLayoutNativeAd = index == uiState.value.realIndexOfOnboardingUi,
                        content = {
                        }
                    )
                }
            }
        },
        fullScreenNativeAdSlot = { index ->
            DsNativeAdLayout(
                adId = AdUnitManager.Native.NATIVE_FULL_SCREEN,
                tokenInstance = "NATIVE_FULL_SCREEN_$index",
                modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
                onFailAd = {
                    viewModel.onAdFailToLoad()
                },
                shouldRequestLayoutNativeAd = index != null && pagerState.currentPage == index,
                content = {
                }
            )
        },
        modifier = modifier,
        uiState = uiState.value
    )
}

/**
 * This is shared by the "Next" tap and the timed Runnable, so both follow the same rules for
 * advancing and finishing.
 */
private fun navigateNextPage(
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
    onNavigateNext: () -> Unit,
    viewModel: OnboardingViewModel,
    uiState: State<OnboardingUiState>
) {
    coroutineScope.launch {
        // Example: with 4 items, page 2 scrolls to page 3, while page 3 finishes. With an empty
        // list, `0 < -1` is false, so it finishes.
        if (pagerState.currentPage < uiState.value.listOnboarding.size - 1) {
            pagerState.animateScrollToPage(pagerState.currentPage + 1)
        } else {
            // The navigation callback runs before the view model is told onboarding is finished,
            // and both run inside the launched coroutine.
            onNavigateNext()
            viewModel.setFinishOnboarding()
        }
    }
}

@Composable
private fun OnboardingScreen(
    pagerState: PagerState,
    onNavigateNextPage: () -> Unit,
    bottomNativeAdSlot: @Composable (Int?) -> Unit,
    fullScreenNativeAdSlot: @Composable (Int?) -> Unit,
    modifier: Modifier = Modifier,
    uiState: OnboardingUiState
) {
    val analyticsHelper = LocalAnalyticsHelper.current
    val placeholderContentModifier = Modifier
        .heightIn(38.dp)
        .fillMaxWidth()
        .padding(bottom = 12.dp)
    val placeholderTextModifier = Modifier.padding(8.dp)
    val nextText = stringResource(R.string.text_next)
    val nextTextStyle = remember {
        TextStyle(
            color = DsColor.Main.Primary,
            fontSize = 16.sp,
            fontWeight = FontWeight.W600,
            fontFamily = SourceSans3,
            textAlign = TextAlign.Right,
            lineHeight = 22.sp,
        )
    }
    // Each page, including the initial one, is reported again on every change of current page.
    LaunchedEffect(pagerState.currentPage) {
        // Report page view event
        analyticsHelper.reportOnboardingPageScreenView(pagerState.currentPage)
    }
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // Two pages beyond the visible one on each side are also composed, so neighbouring pages'
        // ad slots are composed before they are scrolled to.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.matchParentSize(),
            beyondViewportPageCount = 2
        ) { page ->
            // pager view
            val currentItem = uiState.listOnboarding[page]
            // Item types other than the two handled here render an empty page.
            when (currentItem) {
                is OnBoardingData -> {
                    // This compares this item's own page, not the pager's current page.
                    val isLastItemOfPager = page == pagerState.pageCount - 1
                    // The action view shows only when this info item sits on the pager's final
                    // page. `indexOf` uses equality, so equal duplicate items share the first
                    // index, and -1 becomes null, which renders no bottom ad.
                    OnBoardingPagerItem(
                        data = currentItem,
                        isShowActionView = isLastItemOfPager,
                        bottomNativeAd = {
                            bottomNativeAdSlot(
                                uiState.listOnboarding
                                    .filterIsInstance<OnBoardingData>()
                                    .indexOf(currentItem)
                                    .takeIf { it >= 0 }
                            )
                        },
                        placeholderContent = {
                            Box(modifier = placeholderContentModifier) {
                                // Tapping "Next" uses the same `navigateNextPage` path as the
                                // timed advance.
                                Text(
                                    text = nextText,
                                    modifier = placeholderTextModifier
                                        .align(Alignment.CenterEnd)
                                        .clickable { onNavigateNextPage() },
                                    style = nextTextStyle
                                )
                            }
                        }
                    )
                }

                is OnboardingAdFullScreen -> {
                    fullScreenNativeAdSlot(page)
                }

                else -> Unit

            }
        }
    }
}

@Composable
internal fun OnBoardingPagerItem(
    data: OnBoardingData,
    modifier: Modifier = Modifier,
    isShowActionView: Boolean = false,
    bottomNativeAd: @Composable ColumnScope.() -> Unit = {},
    placeholderContent: @Composable ColumnScope.() -> Unit
) {
    // The image loads asynchronously with Coil and is painted stretched to fill the whole page
    // box.
    val painter = rememberAsyncImagePainter(data.image)
    val screenInsets = LocalScreenWindowInsets.current

    // Alpha runs from fully transparent at the top to opaque white from 35% of the brush's height
    // downward.
    val parentGradientBackground = remember {
        Brush.verticalGradient(
            0.0f to Color.White.copy(alpha = 0f),
            0.35f to Color.White
        )
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .paint(painter, contentScale = ContentScale.FillBounds)
    ) {
        // This gradient covers the bottom 68% of the page and is drawn behind the bottom-aligned
        // text column.
        Box(
            modifier = Modifier
                .fillMaxHeight(0.68f)
                .background(parentGradientBackground)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        )
        // Stacked bottom-up are an 8 dp spacer, the bottom ad, and then the text column holding
        // the optional action image, the title, the content text and the placeholder row.
        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(modifier = Modifier) {
                if (isShowActionView) {
                    Image(
                        painter = painterResource(R.drawable.img_onboard_action),
                        contentDescription = null,
                        modifier = Modifier
                            .height(72.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                }
                Text(
                    text = stringResource(data.title),
                    style = TextStyle(
                        color = DsColor.Slate.S800,
                        fontSize = 24.sp,
                        lineHeight = 36.sp,
                        fontWeight = FontWeight.W700,
                        fontFamily = SourceSans3
                    )
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    text = stringResource(data.content),
                    style = TextStyle(
                        color = DsColor.Slate.S800,
                        fontSize = 16.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = SourceSans3
                    )
                )
                placeholderContent()
            }
            // The ad sits outside the inner column, below the "Next" placeholder.
            bottomNativeAd()
            Spacer(Modifier.size(8.dp))
        }
    }
}

@Composable
@Preview
private fun PreviewOnBoardingPagerItem() {
    DsTheme {

    }
}
