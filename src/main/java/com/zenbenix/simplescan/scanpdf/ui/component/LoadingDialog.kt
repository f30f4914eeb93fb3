/*
 * Shows a blocking progress dialog: a translucent rounded row holding a looping Lottie spinner and
 * a caption. LoadingDialog places DsLoading inside a Compose Dialog, and the private preview
 * renders it under DsTheme.
 */
package com.zenbenix.simplescan.scanpdf.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import com.zenbenix.simplescan.scanpdf.ui.utils.SystemBarsEffect

@Composable
fun LoadingDialog(title: String, modifier: Modifier = Modifier) {
    // The dismiss handler is empty, so back presses and outside taps do not close the dialog; it
    // goes away only when the caller stops composing it.
    Dialog(onDismissRequest = {}) {
        // Passes black as the status bar colour to SystemBarsEffect for as long as the dialog
        // content is composed.
        SystemBarsEffect(statusBarColor = Color.Black)
        // Color(0x80000000) is ARGB black with alpha 0x80, roughly half opacity.
        Row(
            modifier = modifier.background(Color(0x80000000), RoundedCornerShape(8.dp)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            DsLoading(Modifier.size(48.dp))
            Text(
                text = title,
                style = TextStyle(
                    textAlign = TextAlign.Center,
                    fontSize = 14.sp,
                    lineHeight = 16.8.sp,
                    fontFamily = SourceSans3,
                    fontWeight = FontWeight.W600,
                    color = Color.White,
                )
            )
            // This spacer is placed after the text, so it adds 10dp on the right end only.
            Spacer(Modifier.size(10.dp))
        }
    }
}

@Composable
fun DsLoading(modifier: Modifier = Modifier) {
    // The composition stays null until the raw resource loads, and nothing is drawn until then.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.circle_loading))
    // IterateForever restarts progress from 0 after each pass, so the spinner loops for as long as
    // it is shown.
    val progress by animateLottieCompositionAsState(
        composition,
        iterations = LottieConstants.IterateForever,
    )
    // Progress is passed as a lambda, so it is read at draw time rather than on every
    // recomposition.
    LottieAnimation(
        composition,
        { progress },
        modifier = modifier
    )
}

/**
 * Renders the dialog with a sample caption under the app theme.
 */
@Composable
private fun PreviewLoadingDialog() {
    DsTheme {
        LoadingDialog("Converting...")
    }
}
