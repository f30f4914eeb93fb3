/*
 * Builds the language settings screen. The public composable gets its state from a Koin-provided
 * LanguageViewModel, created with the parameter true. It combines the system back gesture and the
 * app-bar arrow into one back action. It then passes the state and a selection callback to a
 * stateless overload, which stacks an app bar, a divider and the ContentLanguage list. The back
 * action compares currentLanguage with languageSelected, calls saveCurrentLanguage, and reports
 * the result of that comparison to the caller.
 */
package com.zenbenix.simplescan.scanpdf.ui.language

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.language.component.ContentLanguage
import com.zenbenix.simplescan.scanpdf.ui.language.model.LanguageModel
import com.zenbenix.simplescan.scanpdf.ui.language.model.LanguageUiState
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import com.zenbenix.simplescan.scanpdf.utils.DsScreenPreview
import com.zenbenix.simplescan.scanpdf.utils.LocalScreenWindowInsets
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun LanguageSettingScreen(
    onNavigateUp: (isChange: Boolean) -> Unit,
    modifier: Modifier = Modifier,
    model: LanguageViewModel = koinViewModel(parameters = { parametersOf(true) })
) {
    val statusBars = LocalScreenWindowInsets.current
    // State is collected only while the lifecycle is at least STARTED, and each new value
    // recomposes this screen.
    val languageUiState by model.languageUiState.collectAsStateWithLifecycle()
    // Saves the chosen language and reports whether it differs from the current one
    val onBack by rememberUpdatedState {
        // The comparison runs before saveCurrentLanguage, so it uses the values from before
        // saving. Because onBack is held in rememberUpdatedState, the back handler and the arrow
        // always run the latest version of this lambda with the latest onNavigateUp.
        val isChange = languageUiState.currentLanguage != languageUiState.languageSelected
        model.saveCurrentLanguage()
        onNavigateUp(isChange)
    }
    // Routes the system back gesture through the same onBack as the arrow, so both paths save and
    // report the change.
    BackHandler { onBack() }
    // Only the top inset is applied as padding. The stateless overload knows nothing about the
    // view model and can be previewed with plain values.
    LanguageSettingScreen(
        onNavigateUp = onBack,
        languageUiState = languageUiState,
        onLanguageSelected = model::setLanguageSelected,
        modifier = modifier.windowInsetsPadding(statusBars.only(WindowInsetsSides.Top))
    )
}

@Composable
internal fun LanguageSettingScreen(
    onNavigateUp: () -> Unit,
    languageUiState: LanguageUiState,
    onLanguageSelected: (LanguageModel) -> Unit,
    modifier: Modifier = Modifier
) {

    // Fills the whole screen with a white background so the list area does not show through behind
    // the app bar.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        LanguageSettingAppbar(onNavigateUp = onNavigateUp)
        HorizontalDivider(color = DsColor.Background.Divider)
        // Weight 1F gives the list all the height left after the app bar and the divider.
        ContentLanguage(
            languageUiState = languageUiState,
            onLanguageSelected = onLanguageSelected,
            modifier = Modifier.weight(1F)
        )
    }
}

@Composable
internal fun LanguageSettingAppbar(
    onNavigateUp: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 4.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The clip comes before clickable, so the press ripple is circular. The 8dp padding around
        // the 24dp icon gives a 40dp touch target. The content description is null.
        Icon(
            imageVector = Icons.Rounded.ArrowBack,
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .clickable(
                    onClick = onNavigateUp
                )
                .padding(8.dp)
                .size(24.dp),
            tint = Color.Black
        )

        // Adds 4dp of space between the arrow's touch area and the title.
        Spacer(modifier = Modifier.size(4.dp))

        Text(
            text = stringResource(R.string.text_languages),
            style = TextStyle(
                color = DsColor.Slate.S800,
                fontSize = 16.sp,
                fontWeight = FontWeight.W600,
                fontFamily = SourceSans3,
                lineHeight = 24.sp,
            )
        )
    }
}

@DsScreenPreview
@Composable
private fun PreviewSettingsAppbar() {
    DsTheme {
        LanguageSettingAppbar(onNavigateUp = {})
    }
}

@Composable
private fun PreviewLanguageSettingScreen() {
    DsTheme {
        // Renders the stateless screen with a default-constructed LanguageUiState and no-op
        // callbacks.
        LanguageSettingScreen(
            onNavigateUp = {},
            languageUiState = LanguageUiState(),
            onLanguageSelected = {}
        )
    }
}
