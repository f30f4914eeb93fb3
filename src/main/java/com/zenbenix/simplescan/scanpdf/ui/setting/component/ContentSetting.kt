/*
 * Draws the settings list as a column of tappable rows, and hides the cancel-subscription row
 * unless the user has an active subscription. ContentSetting gets SubscriptionRepository through
 * Koin and collects its isSubscribed flow as Compose state. It filters the fixed option list and
 * emits one SettingItem per remaining option, passing the tapped option back through onItemClick.
 * SettingItem shows the option's icon, its localized name and a trailing arrow.
 */
package com.zenbenix.simplescan.scanpdf.ui.setting.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elrino.core.ads.data.SubscriptionRepository
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.setting.model.SettingOption
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import com.zenbenix.simplescan.scanpdf.utils.DsScreenPreview
import com.zenbenix.simplescan.scanpdf.utils.LocalScreenWindowInsets

import kotlinx.collections.immutable.persistentListOf

import org.koin.compose.koinInject

/**
 * The order of this list is the order of the rows on screen. Each SettingOption must supply an
 * icon and a name resource, because SettingItem reads both.
 */
private val settingOptionList = persistentListOf(
    SettingOption.LANGUAGE,
    SettingOption.POLICY,
    SettingOption.TERM_OF_SERVICE,
    SettingOption.CANCEL_SUB
)

@Composable
fun ContentSetting(
    onItemClick: (SettingOption) -> Unit,
    modifier: Modifier = Modifier
) {

    // Only the horizontal sides of these insets are padded, so this column leaves top and bottom
    // insets unapplied.
    val windowInsets = LocalScreenWindowInsets.current
    val subscriptionRepository = koinInject<SubscriptionRepository>()
    // The state is read inside the filter below, so a change in subscription status recomposes the
    // column: false gives three rows, true gives four.
    val isSubscription: State<Boolean> = subscriptionRepository.isSubscribed()
        .collectAsState()

    // spacedBy puts an 8dp gap between adjacent rows only, not before the first row or after the
    // last.
    Column(
        modifier = modifier.windowInsetsPadding(
            windowInsets.only(WindowInsetsSides.Horizontal)
        ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Each row's clickable lambda captures its own option, so the callback receives the exact
        // option that was tapped.
        settingOptionList
            // The cancel-subscription entry is only offered to subscribed users
            .filter { option ->
                if (!isSubscription.value && option == SettingOption.CANCEL_SUB) {
                    false
                } else {
                    true
                }
            }
            .forEach { item ->
                SettingItem(
                    option = item,
                    modifier = Modifier.clickable { onItemClick(item) }
                )
            }
    }
}

@Composable
private fun SettingItem(
    option: SettingOption,
    modifier: Modifier = Modifier
) {
    // The caller's clickable modifier comes before the padding, so the whole padded white row
    // responds to taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Color(0xFFFFFFFF))
            .padding(
                vertical = 12.dp,
                horizontal = 16.dp
            ),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With an unspecified tint the drawable keeps its own colors. A null description leaves
        // the icon unannounced, since the text beside it names the option.
        Icon(
            modifier = Modifier.size(20.dp),
            painter = painterResource(option.iconOption),
            contentDescription = null,
            tint = Color.Unspecified,
        )
        // weight(1f) gives the text all width left over after the icons, which pushes the arrow to
        // the end edge.
        Text(
            modifier = Modifier
                .weight(1f),
            text = stringResource(option.nameOption),
            style = TextStyle(
                color = DsColor.Slate.S800,
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontFamily = SourceSans3,
                lineHeight = 20.sp,
            )
        )

        // This arrow has no tint argument, so it takes the default tint from the surrounding
        // content color.
        Icon(
            modifier = Modifier.size(16.dp),
            painter = painterResource(R.drawable.ic_next_ltr),
            contentDescription = null
        )

    }
}

@DsScreenPreview
@Composable
private fun PreviewSettingContent() {
    DsTheme {
        // The no-op callback lets the preview render without navigation. The composable still
        // resolves the repository through Koin.
        ContentSetting(onItemClick = {})
    }
}
