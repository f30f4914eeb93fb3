/*
 * Draws the camera screen's top bar: a back icon, an optional capture-mode selector in the title,
 * and icons for auto capture and flash. A ScanToolbarState holder, made and restored by
 * rememberScanToolbarState, carries the capture mode, flash mode and auto-capture flag. The bar
 * writes capture mode and auto capture straight into that state. Flash taps only go to the
 * caller's onClickFlashMode, so the caller must change state.flashMode for the flash icon to
 * change. The scan type and scan mode decide which controls appear.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera.component

import androidx.camera.integration.view.compose.FlashMode
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.camera.model.CaptureMode
import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanMode
import com.zenbenix.simplescan.scanpdf.ui.component.DsCenterAlignedTopAppBar
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.utils.CameraScanType
import com.zenbenix.simplescan.scanpdf.utils.LocalScreenWindowInsets
import com.zenbenix.simplescan.scanpdf.utils.clickableSingle

/**
 * Saves the state with ScanToolbarState.Saver so it survives recreation; the arguments only seed
 * the first value, so passing different ones later has no effect while a saved state exists.
 */
@Composable
fun rememberScanToolbarState(
    mode: CaptureMode = CaptureMode.SINGLE,
    flashMode: FlashMode = FlashMode.ON,
    autoCaptureEnabled: Boolean = true
) = rememberSaveable(saver = ScanToolbarState.Saver) {
    ScanToolbarState(
        captureMode = mode,
        flashMode = flashMode,
        autoCaptureEnabled = autoCaptureEnabled
    )
}

/**
 * enabled gates the back icon, the capture-mode selector and the flash icon; the auto-capture
 * toggle is not tied to it.
 */
@Composable
fun ScanToolbar(
    state: ScanToolbarState,
    captureModeEnabled: Boolean,
    onClickFlashMode: () -> Unit,
    onNavigateUp: () -> Unit,
    modifier: Modifier = Modifier,
    enabled : Boolean = true,
    windowInsets: WindowInsets = LocalScreenWindowInsets.current,
    cameraScanType: CameraScanType = CameraScanType.DEFAULT,
    scanMode: ScanMode = ScanMode.DOCUMENTS
) {
    DsCenterAlignedTopAppBar(
        title = {
            if (cameraScanType == CameraScanType.DEFAULT && scanMode != ScanMode.TO_TEXT) {
                // Shown only for the DEFAULT scan type outside TO_TEXT mode; enabled only when
                // both flags are true, so captureModeEnabled false with enabled true still
                // disables it.
                CaptureModeSegmentedButton(
                    mode = state.captureMode,
                    enabled = captureModeEnabled && enabled,
                    onSelectMode = { state.captureMode = it }
                )
            }
        },
        modifier = modifier.padding(vertical = 16.dp),
        navigationIcon = {
            val iconId = when(cameraScanType){
                // RETAKE and ADD_PAGE get the plain arrow; every other scan type, DEFAULT
                // included, gets the home-back icon.
                CameraScanType.RETAKE,
                CameraScanType.ADD_PAGE -> R.drawable.ic_arrow_back_no_line
                else -> R.drawable.ic_home_back
            }
            Icon(
                painter = painterResource(id = iconId),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickableSingle(enabled = enabled,onClick = onNavigateUp),
                tint = Color.White
            )
        },
        actions = {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Only DOCUMENTS mode offers auto capture; toggleable flips
                // state.autoCaptureEnabled, and the painter reads the same flag, so the on/off
                // drawable follows each tap.
                if (scanMode == ScanMode.DOCUMENTS){
                    Icon(
                        painter = painterResource(
                            if (state.autoCaptureEnabled) R.drawable.ic_auto_capture_on
                            else R.drawable.ic_auto_capture_off
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .toggleable(
                                value = state.autoCaptureEnabled,
                                onValueChange = { state.autoCaptureEnabled = it }
                            ),
                        tint = Color.White
                    )
                }
                // Always shown in every mode; the icon reflects state.flashMode but a tap only
                // calls onClickFlashMode.
                FlashModeIcon(
                    mode = state.flashMode,
                    modifier = Modifier.clickable(
                        enabled = enabled,
                        onClick = onClickFlashMode
                    )
                )
            }
        },
        windowInsets = windowInsets
    )
}

@Composable
private fun FlashModeIcon(
    mode: FlashMode,
    modifier: Modifier = Modifier
) {
    // The when is used as a value, so every FlashMode needs a branch here or the code will not
    // compile.
    Icon(
        painter = painterResource(id = when (mode) {
            FlashMode.AUTO -> R.drawable.ic_flash_auto
            FlashMode.OFF -> R.drawable.ic_flash_off
            FlashMode.ON -> R.drawable.ic_flash_on
        }),
        contentDescription = null,
        modifier = modifier.size(24.dp),
        tint = Color.White
    )
}

@Preview
@Composable
private fun PreviewScanToolbar() {
    // Default state gives single capture, flash on and auto capture on, and default scan type with
    // DOCUMENTS mode, so every control is visible.
    DsTheme {
        ScanToolbar(
            state = rememberScanToolbarState(),
            onNavigateUp = {},
            captureModeEnabled = true,
            onClickFlashMode = {}
        )
    }
}
