/*
 * Shows a scrollable list of languages from the UI state and reports taps through a callback. Each
 * raw language entry is mapped to a display model by an adapter injected with Koin. A row counts
 * as selected when its mapped model equals the mapped selected language, so the equality of
 * LanguageModel decides which indicator is filled. Each row draws a flag, a name and a radio-style
 * ring on a canvas, animating when its selected state changes.
 */
package com.zenbenix.simplescan.scanpdf.ui.language.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.inset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbenix.simplescan.scanpdf.ui.language.adapter.LanguageModelAdapter
import com.zenbenix.simplescan.scanpdf.ui.language.model.LanguageModel
import com.zenbenix.simplescan.scanpdf.ui.language.model.LanguageUiState
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import com.zenbenix.simplescan.scanpdf.utils.LocalScreenWindowInsets
import org.koin.compose.koinInject

/**
 * The adapter defaults to Koin injection, so callers and tests can pass their own mapper instead.
 */
@Composable
fun ContentLanguage(
    languageUiState: LanguageUiState,
    onLanguageSelected: (LanguageModel) -> Unit,
    languageModelAdapter: LanguageModelAdapter = koinInject(),
    modifier: Modifier = Modifier,
) {
    // Only horizontal screen insets are applied here; vertical insets are left to the enclosing
    // screen.
    Column(
        modifier = modifier.windowInsetsPadding(
            LocalScreenWindowInsets.current.only(WindowInsetsSides.Horizontal)
        )
    ) {
        // weight(1f) makes the list fill whatever height the Column has left, and the vertical
        // content padding keeps the first and last rows off the edges.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            contentPadding = PaddingValues(vertical = 16.dp),
        ) {
            // Rows are produced by index without keys, so they are matched by position on
            // recomposition.
            items(languageUiState.languages.size) { index ->
                val model = languageModelAdapter.toModel(languageUiState.languages[index])
                // The selected language is mapped again for every row; when it is null, no row is
                // marked selected.
                LanguageItem(
                    item = model,
                    isSelected = model == languageUiState.languageSelected?.let(languageModelAdapter::toModel),
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .clickable {
                            // The callback receives the mapped model, not the raw entry from the
                            // state.
                            onLanguageSelected(model)
                        },
                )
            }
        }
    }
}

@Composable
fun LanguageItem(isSelected: Boolean, item: LanguageModel, modifier: Modifier = Modifier) {
    // The background comes before the padding, so the grey fill also covers the 16dp inner
    // padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = Color(0xFFF5F5F5), shape = RoundedCornerShape(12.dp))
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // An Unspecified tint keeps the flag's own colours, and the description is null because
        // the name is shown beside it.
        Icon(
            modifier = Modifier.size(28.dp),
            painter = painterResource(item.flag),
            contentDescription = null,
            tint = Color.Unspecified,
        )
        // weight(1f) takes the free width and pushes the indicator to the row's end.
        Text(
            modifier = Modifier.weight(1f),
            text = item.countryName,
            style = TextStyle(
                color = DsColor.Slate.S800,
                fontWeight = FontWeight.W400,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                fontFamily = SourceSans3,
            )
        )
        // The lambda parameter shadows the outer isSelected, so each animated state draws with its
        // own value.
        AnimatedContent(targetState = isSelected, label = "selected") { isSelected ->
            // Radio-style indicator: outlined ring, plus a filled dot when selected
            Spacer(
                modifier = Modifier
                    .requiredSize(20.dp)
                    .drawBehind {
                        // With a 1dp inset the circle has a 9dp radius, and the 2dp stroke centred
                        // on it spans 8dp to 10dp, touching the 20dp bounds exactly.
                        val strokeSizePx = 1.dp.toPx()
                        inset(strokeSizePx) {
                            drawCircle(
                                color = if (isSelected) DsColor.Main.Primary else DsColor.Slate.S300,
                                style = Stroke(width = 2.dp.toPx())
                            )
                        }

                        val spacerSizePx = 5.dp.toPx()
                        // A 5dp inset leaves a 5dp dot radius, a 3dp gap inside the ring.
                        inset(spacerSizePx) {
                            if (isSelected) {
                                drawCircle(DsColor.Main.Primary)
                            }
                        }
                    }
            )
        }
    }
}

@Preview
@Composable
private fun PreviewLanguageItem() {
    DsTheme {
        // Previews one selected English row inside the app theme.
        LanguageItem(item = LanguageModel.English, isSelected = true)
    }
}
