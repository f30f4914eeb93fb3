/*
 * Shows a row of two scan-mode choices, to-text and documents, as one selectable group with a
 * divider along its bottom edge. Taps go out through onSelectMode, and the caller owns the
 * selected mode. The subscription state comes from an injected repository and only sets the
 * to-text item's premium flag. The horizontal screen insets, divided by two, become the padding of
 * AdaptiveRow, which passes one shared modifier to each item.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera.component

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elrino.core.ads.data.SubscriptionRepository
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanMode
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.utils.LocalScreenWindowInsets
import com.zenbenix.simplescan.scanpdf.utils.div
import com.zenbenix.simplescan.scanpdf.utils.rememberInsetsPaddingValues

import org.koin.compose.koinInject

@Composable
fun ScanModeRow(
    selectedMode: ScanMode,
    onSelectMode: (ScanMode) -> Unit,
    modifier: Modifier = Modifier,
    screenWindowInsets: WindowInsets = LocalScreenWindowInsets.current,
) {
    // koinInject resolves the repository from Koin during composition.
    val subscriptionRepository = koinInject<SubscriptionRepository>()
    // collectAsState recomposes the row each time the subscription flow emits. While isPurchased
    // is false, the to-text item is flagged premium.
    val isPurchased by subscriptionRepository.isSubscribed().collectAsState()
    // Only the left and right insets count, so the top and bottom system bars never add padding.
    // The resulting padding is then divided by 2f through the utils div operator.
    val paddingValues =
        rememberInsetsPaddingValues(
            screenWindowInsets
                .only(WindowInsetsSides.Horizontal)
        ).div(2f)
    // Bottom divider line
    val drawLine = Modifier.drawBehind {
        // Both endpoints sit at y = size.height, so the line runs along the bottom edge. 1.dp is
        // converted to pixels so the stroke keeps the same visual thickness on every screen
        // density.
        drawLine(
            DsColor.Slate.S800, Offset(0f, size.height), Offset(size.width, size.height),
            1.dp.toPx()
        )
    }

    AdaptiveRow(
        modifier = modifier
            .selectableGroup()
            .then(drawLine),
        paddingValues = paddingValues,
    ) { sharedModifier ->
        ScanModeItem(
            text = stringResource(R.string.text_to_text),
            isSelected = selectedMode == ScanMode.TO_TEXT,
            isPremium = !isPurchased,
            onSelect = { onSelectMode(ScanMode.TO_TEXT) },
            modifier = sharedModifier,
        )
        // No isPremium is passed here, so the documents item takes ScanModeItem's default.
        ScanModeItem(
            text = stringResource(R.string.text_documents),
            isSelected = selectedMode == ScanMode.DOCUMENTS,
            onSelect = { onSelectMode(ScanMode.DOCUMENTS) },
            modifier = sharedModifier,
        )
    }
}

@Composable
@Preview
private fun PreviewScanModeRow() {
    DsTheme {
        ScanModeRow(
            selectedMode = ScanMode.TO_TEXT,
            onSelectMode = {},
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
