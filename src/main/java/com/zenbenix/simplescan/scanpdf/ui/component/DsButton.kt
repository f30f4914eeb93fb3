/*
 * Wraps the Material3 Button and TextButton in two composables that fix the design-system colours
 * and pass every other argument straight through. Callers supply only the click handler, enabled
 * state, padding and row content.
 */
package com.zenbenix.simplescan.scanpdf.ui.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme

@Preview
@Composable
private fun PreviewDsButton() {
    DsTheme {

    }
}

/**
 * A filled button with a primary brand colour behind white content. Only the container and content
 * colours are set, so the disabled colours come from the Material defaults.
 */
@Composable
fun DsButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = DsColor.Main.Primary,
            contentColor = Color.White
        ),
        contentPadding = contentPadding,
        content = content
    )
}

/**
 * The inverse of DsButton: a white container with primary-coloured content. It uses the
 * filled-button colour set, ButtonDefaults.buttonColors, on a TextButton.
 */
@Composable
fun DsTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit
) {
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.White,
            contentColor = DsColor.Main.Primary
        ),
        contentPadding = contentPadding,
        content = content
    )
}
