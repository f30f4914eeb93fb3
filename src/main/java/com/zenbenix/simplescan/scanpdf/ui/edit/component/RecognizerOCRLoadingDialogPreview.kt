/*
 * Shows a looping OCR loading animation inside a dimmed, rounded box for the design-time preview.
 * The composition is loaded from an asset, its progress is animated as state, and LottieAnimation
 * reads that progress through a lambda.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Preview
@Composable
private fun RecognizerOCRLoadingDialogPreview() {
    val composition by rememberLottieComposition(
        LottieCompositionSpec.Asset("lottie/ocr_scan_loading.json")
    )

    // Int.MAX_VALUE iterations keeps the animation repeating for as long as the preview runs.
    val progress by animateLottieCompositionAsState(
        composition,
        iterations = Int.MAX_VALUE
    )

    // Padding comes before clip and background, so the 16dp inset stays outside the dark fill,
    // which covers 104 by 68 dp (136−32 by 100−32).
    Box(
        modifier = Modifier
        .width(136.dp)
        .height(100.dp)
        .padding(horizontal = 16.dp, vertical = 16.dp)
        .clip(RoundedCornerShape(8.dp))
        .background(
            color = Color.Black.copy(alpha = 0.5f)
        ),
        contentAlignment = Alignment.TopStart
    ) {
        LottieAnimation(
            composition = composition,
            progress = { progress },
        )
    }
}
