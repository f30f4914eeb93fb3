/*
 * Builds the settings screen. The public composable records a screen-view event and wraps the
 * option callback so that each click is reported to analytics before navigation. It then hands off
 * to a private overload with no view model, which lays out the toolbar above the option list.
 */
package com.zenbenix.simplescan.scanpdf.ui.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.zenbenix.simplescan.analytics.LocalAnalyticsHelper
import com.zenbenix.simplescan.analytics.TrackScreenViewEvent
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.setting.analytics.reportSettingOptionClick
import com.zenbenix.simplescan.scanpdf.ui.setting.component.ContentSetting
import com.zenbenix.simplescan.scanpdf.ui.setting.component.ToolbarSetting
import com.zenbenix.simplescan.scanpdf.ui.setting.model.SettingOption
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.utils.LocalScreenWindowInsets
import com.zenbenix.simplescan.scanpdf.utils.DsDefaultScreenModifier
import org.koin.androidx.compose.koinViewModel

@Composable
fun SettingScreen(
    onNavigateUp: () -> Unit,
    onNavigateOption: (SettingOption) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SettingViewModel = koinViewModel()
) {
    val helper = LocalAnalyticsHelper.current
    // The screen-view event is tracked under a fixed name each time this composable is shown.
    TrackScreenViewEvent("setting_scr_view")

    SettingScreen(
        onNavigateUp = onNavigateUp,
        onNavigateOption = {
            helper.reportSettingOptionClick(it)
            onNavigateOption(it)
        },
        modifier = modifier
    )
}

/**
 * This overload takes no view model, so the preview below can render it without Koin.
 */
@Composable
private fun SettingScreen(
    onNavigateUp: () -> Unit,
    onNavigateOption: (SettingOption) -> Unit,
    modifier: Modifier = Modifier
) {
    val insets = LocalScreenWindowInsets.current
    Column(
        modifier = modifier
            .background(DsColor.Home.ScreenBackdropColor)
            .then(DsDefaultScreenModifier)
            .windowInsetsPadding(insets.only(WindowInsetsSides.Top)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ToolbarSetting(
            label = stringResource(R.string.text_settings),
            onNavigateUp = onNavigateUp
        )

        // The option callback is passed through unchanged, so analytics reporting happens only in
        // the public overload.
        ContentSetting(onNavigateOption)
    }
}

@Preview
@Composable
private fun PreviewSettingScreen() {
    DsTheme {
        SettingScreen(onNavigateUp = {}, onNavigateOption = {}, modifier = Modifier)
    }
}
