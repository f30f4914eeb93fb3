/*
 * Shows a brief fading hint on the camera screen saying whether auto capture is on or off, and
 * limits how often it appears using a stored count of past showings.
 * rememberAutoCaptureTextToastState reads the count for the current mode from a Preferences
 * DataStore. It passes the next attempt number to the caller's predicate, shows the hint for two
 * seconds if allowed, then saves the higher count. AutoCaptureTextToast only reads the state's
 * visible and autoCaptureEnabled values to pick the text and animate it in and out. Auto and
 * manual modes keep separate counts, so each mode has its own limit.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera.component

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlin.time.Duration.Companion.seconds

@Composable
fun rememberAutoCaptureTextToastState(
    toastEnabled: Boolean,
    autoCaptureEnabled: Boolean,
    shouldShowToastWithAttempt: (Int) -> Boolean
): AutoCaptureTextToastState {
    val context = LocalContext.current
    // Lets the running effect call the newest predicate without restarting when the caller passes
    // a fresh lambda on recomposition.
    val shouldShowToastWithAttemptRemembered = rememberUpdatedState(shouldShowToastWithAttempt)
    // Saveable, so a hint that is showing stays shown when the activity is recreated.
    val visibleState = rememberSaveable { mutableStateOf(false) }
    val autoCaptureEnabledState = remember { mutableStateOf(true) }
    val autoCaptureTextToastState = remember {
        AutoCaptureTextToastState(
            visible = visibleState,
            autoCaptureEnabled = autoCaptureEnabledState,
            onHide = { visibleState.value = false },
        )
    }.apply {
        // The state object is built only once, so after each composition this copies the latest
        // mode flag into it.
        SideEffect {
            autoCaptureEnabledState.value = autoCaptureEnabled
        }
    }

    // The effect restarts when the mode or toastEnabled changes, which cancels a pending delay.
    // The count is saved only after the full two seconds pass, so an interrupted hint is not
    // counted.
    LaunchedEffect(autoCaptureEnabled, toastEnabled) {
        // Separate attempt counters are kept for auto and manual capture modes
        val preferenceKey = if (autoCaptureEnabled) toastAutoAttemptCount else toastManualAttemptCount

        val currentToastCount = context.autoCaptureTextToastCount.data
            .map { it[preferenceKey] ?: 0 }
            .first()

        // The predicate gets the attempt about to happen. For example, a stored count of 2 asks
        // about attempt 3, and showing it saves 3. A rejected or disabled attempt hides the hint
        // and leaves the count unchanged.
        if (!shouldShowToastWithAttemptRemembered.value(currentToastCount + 1) || !toastEnabled) {
            visibleState.value = false
            return@LaunchedEffect
        }

        visibleState.value = true
        delay(2.seconds)
        visibleState.value = false

        context.autoCaptureTextToastCount.edit { preferences ->
            preferences[preferenceKey] = currentToastCount + 1
        }
    }

    return autoCaptureTextToastState
}

@Composable
fun AutoCaptureTextToast(
    state: AutoCaptureTextToastState,
    modifier: Modifier = Modifier
) {
    // The text follows the mode held in the state, which is updated by the SideEffect above.
    val text = if (state.autoCaptureEnabled) {
        stringResource(R.string.toast_document_scan_autocapture_on)
    } else {
        stringResource(R.string.toast_document_scan_autocapture_off)
    }
    AnimatedVisibility(
        visible = state.visible,
        modifier = modifier
            .background(
                color = Color.Black.copy(alpha = 0.5f),
                shape = RoundedCornerShape(8.dp)
            ),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Text(
            text = text,
            style = TextStyle(
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontFamily = SourceSans3,
                textAlign = TextAlign.Center,
                lineHeight = 16.8.sp,
            ),
        )
    }
}

@Preview(heightDp = 640, showBackground = true)
@Composable
private fun PreviewAutoCaptureTextToast() {
    DsTheme {
        Box {
            // The predicate always returns true, so the preview shows the hint whatever the stored
            // count is.
            AutoCaptureTextToast(
                state = rememberAutoCaptureTextToastState(
                    toastEnabled = true,
                    autoCaptureEnabled = true,
                    shouldShowToastWithAttempt = { true }
                )
            )
        }
    }
}

/**
 * One DataStore per process for this name holds both counts.
 */
private val Context.autoCaptureTextToastCount: DataStore<Preferences> by preferencesDataStore(name = "auto_capture_text_toast_count")

/**
 * A key that was never written is read as 0 by the effect above.
 */
private val toastManualAttemptCount = intPreferencesKey("toast_manual_attempt_count")
private val toastAutoAttemptCount = intPreferencesKey("toast_auto_attempt_count")
