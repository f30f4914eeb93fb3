/*
 * Shows a modal dialog about camera permission with a looping Lottie animation, a title, a body
 * text with a bold inserted passage, and two full-width buttons. The public entry point loads the
 * animation from a raw resource and renders the private Content only once that load has succeeded,
 * or always in a preview. Content owns the animation clock and lays out the card, passing the two
 * caller callbacks straight to the buttons and the dialog's dismiss request. No state is kept here
 * beyond what Compose remembers.
 */
package com.zenbenix.simplescan.scanpdf.ui.permission

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.component.DsButton
import com.zenbenix.simplescan.scanpdf.ui.component.DsTextButton
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import com.zenbenix.simplescan.scanpdf.ui.utils.SystemBarsEffect
import com.zenbenix.simplescan.scanpdf.utils.LocalScreenWindowInsets

@Composable
fun CameraPermissionRationaleDialog(
    onGotoSettings: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Loading is asynchronous, so the first compositions see a result that is neither success nor
    // failure yet.
    val compositionResult =
        rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.anim_camera_permission))

    // While the animation is loading, and for good if it fails, nothing is emitted at all, so the
    // dialog never appears without its animation. Preview mode bypasses this so the layout can be
    // inspected without the asset.
    if (LocalInspectionMode.current || compositionResult.isSuccess) {
        // Content declares onDismiss before onGotoSettings, so the named arguments here are what
        // keep the two callbacks from being swapped.
        Content(
            compositionResult = compositionResult,
            onGotoSettings = onGotoSettings,
            onDismiss = onDismiss,
            modifier = modifier
        )
    }
}

@Composable
private fun Content(
    compositionResult: LottieCompositionResult,
    onDismiss: () -> Unit,
    onGotoSettings: () -> Unit,
    modifier: Modifier = Modifier
) {
    // IterateForever makes the progress loop without end for as long as the dialog is composed.
    val animationState = animateLottieCompositionAsState(
        compositionResult.value,
        iterations = LottieConstants.IterateForever
    )
    // Clicks outside the card are ignored, so onDismiss comes only from the dialog's default back
    // handling or the close button. Disabling the platform width lets the Column's own width rules
    // decide the card size.
    Dialog(
        onDismiss,
        remember { DialogProperties(dismissOnClickOutside = false, usePlatformDefaultWidth = false) }
    ) {
        SystemBarsEffect(false)
        // The order matters: insets are applied before the background so the white rounded card
        // sits inside the screen insets. The card fills the width up to 480dp, and the trailing
        // padding (24dp horizontal, 12dp vertical) is inside the white area.
        Column(
            modifier = modifier
                .widthIn(max = 480.dp)
                .fillMaxWidth()
                .windowInsetsPadding(LocalScreenWindowInsets.current)
                .background(Color.White, RoundedCornerShape(12.dp))
                .padding(24.dp, 12.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Passing progress as a lambda means animationState is read inside the animation
                // rather than here.
                LottieAnimation(
                    composition = compositionResult.value,
                    progress = { animationState.value },
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 132.dp)
                )

                Text(
                    stringResource(R.string.dialog_permission_camera_title),
                    Modifier.fillMaxWidth(),
                    style = TextStyle(
                        color = DsColor.Slate.S800,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W700,
                        fontFamily = SourceSans3,
                        textAlign = TextAlign.Center,
                        lineHeight = 27.sp
                    ),
                )

                // The body holds a "%s" placeholder where the bold steps are inserted.
                val body = stringResource(R.string.dialog_permission_camera_body)
                // The body must contain "%s" exactly once. With none, the split yields a single
                // element and the destructuring throws. With two, the text after the second marker
                // is dropped.
                val (beforeSteps, afterSteps) = body.split("%s")
                // For example, "Open %s and allow" becomes "Open ", then the steps text in weight
                // 700, then " and allow".
                val textContent = buildAnnotatedString {
                    append(beforeSteps)
                    withStyle(SpanStyle(fontWeight = FontWeight.W700)) {
                        append(stringResource(R.string.dialog_permission_camera_steps))
                    }
                    append(afterSteps)
                }
                Text(
                    textContent, style = TextStyle(
                        color = DsColor.Slate.S800,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = SourceSans3,
                        textAlign = TextAlign.Center,
                        lineHeight = 19.5.sp
                    ),
                )
            }

            Column {
                // One instance is shared so both buttons get the same 10dp horizontal and 8dp
                // vertical padding.
                val paddingValues = PaddingValues(10.dp, 8.dp)

                DsButton(
                    onClick = onGotoSettings,
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = paddingValues
                ) {
                    // Long translations are cut to one line with an ellipsis instead of growing
                    // the button.
                    Text(
                        stringResource(R.string.dialog_permission_camera_settings),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }

                DsTextButton(
                    onClick = onDismiss,
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = paddingValues
                ) {
                    Text(
                        stringResource(R.string.dialog_permission_camera_close),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        color = DsColor.Text.Secondary
                    )
                }
            }
        }
    }
}

/**
 * Renders in both light and dark themes. The inspection-mode check above lets the dialog appear
 * here even though the animation is not loaded.
 */
@PreviewLightDark
@Composable
private fun PreviewCameraPermissionRationaleDialog() {
    DsTheme {
        Surface {
            CameraPermissionRationaleDialog(
                onGotoSettings = {},
                onDismiss = {},
            )
        }
    }
}
