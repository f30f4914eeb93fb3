package com.zenbenix.simplescan.scanpdf.ui.camera.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.camera.model.CaptureMode
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3

// Fully rounded (pill) shape shared by the container border and the selected segment.
private val buttonShape = RoundedCornerShape(100)

/**
 * A segmented button component that allows switching between two capture modes.
 *
 * This component displays a segmented control with two options, representing different
 * capture modes (multiple or single). It highlights the given mode and triggers a callback
 * when the user selects a mode.
 *
 * @param mode The currently selected capture mode.
 * @param enabled Whether the button is enabled or disabled.
 * @param onSelectMode Callback invoked when the user selects a mode.
 * @param modifier Optional [Modifier] for customizing the layout or appearance.
 */
@Composable
fun CaptureModeSegmentedButton(
    mode: CaptureMode,
    enabled: Boolean,
    onSelectMode: (CaptureMode) -> Unit,
    modifier: Modifier = Modifier
) {

    // Applies modifiers including border, alpha based on the disabled state, and selectable container.
    Row(
        modifier = modifier
            .border(width = 1.dp, color = DsColor.Slate.S500, shape = buttonShape)
            .selectableGroup()
            .graphicsLayer {
                // The alpha is applied to the whole row, dimming the border and both segments
                // together. It is purely visual; clicks are blocked by the enabled flag passed to
                // each segment.
                alpha = if (enabled) 1.0f else 0.5f
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // First button for selecting MULTIPLE mode.
        ButtonSegment(
            stringResource(R.string.text_scan_mode_multi),
            isSelected = (mode == CaptureMode.MULTIPLE),
            onSelect = { onSelectMode(CaptureMode.MULTIPLE) },
            enabled = enabled,
        )
        // Second button for selecting SINGLE mode.
        ButtonSegment(
            stringResource(R.string.text_scan_mode_single),
            isSelected = (mode == CaptureMode.SINGLE),
            onSelect = { onSelectMode(CaptureMode.SINGLE) },
            enabled = enabled
        )
    }
}

/**
 * One pill-shaped segment. Because selectable comes before padding, the padded area is also
 * clickable. Tapping the already-selected segment still calls onSelect, so callers get the current
 * mode again.
 */
@Composable
private fun ButtonSegment(
    text: String,
    isSelected: Boolean,
    onSelect: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier
) {
    // Determines background color based on selection state.
    val backgroundColor =
        if (isSelected) {
            // The selected fill matches the container border color, so the selected pill blends
            // into the outline.
            DsColor.Slate.S500
        } else {
            // An unspecified color makes the background draw nothing, so an unselected segment
            // shows what lies behind it. Its white label therefore depends on a dark surface
            // underneath.
            Color.Unspecified
        }

    // Text style for the button label.
    val textStyle = TextStyle(
        color = Color.White,
        fontSize = 12.sp,
        fontFamily = SourceSans3,
        fontWeight = FontWeight.W600,
        textAlign = TextAlign.Center
    )

    // Unused reference to the background palette.
    val backgroundColorFlag = DsColor.Background

    // Displays the button.
    Text(
        text = text,
        modifier = modifier
            .selectable(
                selected = isSelected,
                enabled = enabled,
                role = Role.RadioButton,
                onClick = onSelect
            )
            .background(backgroundColor, shape = buttonShape)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        style = textStyle
    )
}

@Preview(showBackground = true)
@Composable
private fun PreviewCaptureModeSegmentedButton() {
    DsTheme {
        // MULTIPLE is previewed, so the first segment appears filled and the second appears
        // unfilled.
        CaptureModeSegmentedButton(
            mode = CaptureMode.MULTIPLE,
            enabled = true,
            onSelectMode = {}
        )
    }
}
