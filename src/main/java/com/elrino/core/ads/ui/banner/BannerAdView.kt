/*
 * Shows a banner ad in Compose. In inspection mode it draws a labelled placeholder box; otherwise
 * it inflates a banner layout into an AndroidView and asks the injected AdsAdapter to fill it. Two
 * remembered flags, keyed on the ad state and a token, control the work: one makes the load start
 * only once per key, and the other drops the banner from composition when the load reports
 * failure. The load runs in a coroutine, and its result goes to the latest onLoaded callback.
 */
package com.elrino.core.ads.ui.banner

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.elrino.core.ads.R
import com.elrino.core.ads.data.AdsAdapter
import com.elrino.core.ads.ext.destroyBannerView
import com.elrino.core.ads.ui.AdState
import com.elrino.core.util.findActivity
import java.util.UUID
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/** Placeholder drawn instead of the real banner in inspection mode. */
@Composable
fun PreviewBannerAdView(modifier: Modifier = Modifier) {
    val textMeasurer = rememberTextMeasurer()
    Box(
        modifier = modifier
            .height(56.dp)
            .fillMaxWidth()
            .drawWithContent {
                // The white fill is drawn after the content, so any child content is covered; the
                // two diagonals and the border then form a crossed box with the label centered.
                drawContent()
                drawRect(Color.White)
                drawLine(Color.Gray, Offset.Zero, Offset(size.width, size.height))
                drawRect(Color.Gray, style = Stroke(1.dp.toPx()))
                drawLine(Color.Gray, Offset(0f, size.height), Offset(size.width, 0f))
                val result = textMeasurer.measure("BannerAd")
                drawText(
                    result,
                    Color.Black,
                    topLeft = center - Offset(result.size.width / 2f, result.size.height / 2f)
                )
            }
    )
}

/**
 * token defaults to a saveable random UUID, so the load state survives configuration changes;
 * passing a different token resets the remembered flags and starts a fresh load.
 */
@Composable
fun BannerAdView(
    adState: AdState,
    modifier: Modifier = Modifier,
    isBannerCollapse: Boolean = false,
    token: String = rememberSaveable { UUID.randomUUID().toString() },
    onLoaded: (isLoaded: Boolean) -> Unit = {},
) {
    if (LocalInspectionMode.current) {
        PreviewBannerAdView(modifier = modifier)
    } else {
        InternalBannerAdView(
            adState = adState,
            token = token,
            onLoaded = onLoaded,
            modifier = modifier,
            isBannerCollapse = isBannerCollapse
        )
    }
}

@Composable
private fun InternalBannerAdView(
    adState: AdState,
    token: String,
    onLoaded: (isLoaded: Boolean) -> Unit,
    modifier: Modifier,
    isBannerCollapse: Boolean,
    adapter: AdsAdapter = koinInject()
) {
    // Read through updated state so the coroutine reports to the callback from the latest
    // composition, not the one that launched it.
    val updatedOnLoaded by rememberUpdatedState(newValue = onLoaded)
    val context = LocalContext.current
    // The context must resolve to an AppCompatActivity, or this cast throws.
    val activity = context.findActivity() as AppCompatActivity

    // Keyed on adState and token: changing either recreates both flags as false, which lets a new
    // load begin.
    var isBannerLoaded by remember(adState, token) { mutableStateOf(false) }
    var isLoadFailed by remember(adState, token) { mutableStateOf(false) }

    // Disabled ads and failed loads emit nothing, so a failure removes both the separator and the
    // banner view on the next recomposition.
    if (!adState.enabled || isLoadFailed) return

    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier.background(Color.White)
    ) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(2.dp)
                .background(Color.Gray)
        )
        // update runs after inflation and again whenever state it reads changes; the
        // isBannerLoaded guard means only the first call per key starts a load.
        AndroidView(
            factory = { ctx ->
                LayoutInflater.from(ctx).inflate(
                    /* resource = */ R.layout.layout_ad_banner,
                    /* root = */ null,
                    /* attachToRoot = */ false
                )
            },
            modifier = modifier,
            update = { view ->
                if (isBannerLoaded) return@AndroidView

                scope.launch {
                    val shimmer = view.findViewById<FrameLayout>(R.id.fl_shimemr)!!
                    // Pushes the shimmer frame behind its siblings in the inflated layout.
                    shimmer.z = -100f
                    // Clears any banner already attached to this view before loading into it.
                    view.destroyBannerView()
                    val isSuccess = if (!isBannerCollapse) {
                        adapter.loadBanner(activity, view, adState.adId)
                    } else {
                        adapter.loadBannerCollapse(activity, view, "bottom", adState.adId)
                    }
                    // A false result sets isLoadFailed, which hides the whole component through
                    // the early return above.
                    isLoadFailed = !isSuccess
                    updatedOnLoaded(isSuccess)
                }
                isBannerLoaded = true
            }
        )
    }
}
