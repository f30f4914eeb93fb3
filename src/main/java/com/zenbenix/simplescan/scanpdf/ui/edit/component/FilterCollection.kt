/*
 * Draws the filter picker for the edit screen: a horizontal strip of thumbnail tiles and, below
 * it, an "apply to all pages" switch row. All state comes from the caller, and changes go back
 * only through the callbacks. FilterCollection turns each filter/image pair into a FilterItem and
 * marks the one equal to filterSelected. FilterItem stacks the image, a check icon and a label
 * strip from getLabel inside a 50dp tile.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.elrino.core.data.model.InternalImage
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.edit.model.FilterMode
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import com.zenbenix.simplescan.scanpdf.ui.utils.nSp

/**
 * An empty filters list gives an empty strip, but the switch row still shows. A null
 * filterSelected highlights no tile and is passed as null to onApplyToAllPage.
 */
@Composable
fun FilterCollection(
    modifier: Modifier = Modifier,
    filters: List<Pair<FilterMode, InternalImage?>> = emptyList(),
    filterSelected: FilterMode?,
    onFilterSelected: (FilterMode) -> Unit,
    isApplyToAllPage: Boolean,
    onApplyToAllPage: (Boolean, FilterMode?) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        LazyRow(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Tiles are built by index, and selection uses equality on the mode, so a mode listed
            // twice would show two highlighted tiles.
            items(filters.size) {
                FilterItem(
                    modifier = Modifier,
                    internalImage = filters[it].second,
                    filter = filters[it].first,
                    isSelected = filters[it].first == filterSelected,
                    onFilterClick = onFilterSelected
                )
                // The spacer follows every tile, including the last, so the strip ends with a 16dp
                // gap.
                Spacer(modifier = Modifier.width(16.dp))
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        Row(
            modifier = Modifier
                .clickable {
                    // Both the row click and the switch send the new value together with the
                    // current filterSelected. Nothing changes here, so the switch flips only after
                    // the caller passes back an updated isApplyToAllPage.
                    onApplyToAllPage(!isApplyToAllPage, filterSelected)
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 28x16dp size sets the layout slot. The scale factor shrinks only the drawn
            // switch, by about 0.54, from its default 52dp width down to about 28dp.
            Switch(
                checked = isApplyToAllPage,
                onCheckedChange = { onApplyToAllPage(it, filterSelected) },
                modifier = Modifier
                    .width(28.dp)
                    .height(16.dp)
                    .padding(0.dp)
                    .scale(28f / 52f), // scale down to fit
                colors = SwitchDefaults.colors().copy(
                    checkedThumbColor = DsColor.Pure.White,
                    checkedTrackColor = DsColor.Main.Primary,
                )
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.apply_to_all_page),
                color = DsColor.Pure.White,
                fontSize = 13.nSp,
            )
        }
    }
}

@Composable
fun FilterItem(
    modifier: Modifier = Modifier,
    internalImage: InternalImage?,
    filter: FilterMode,
    isSelected: Boolean,
    onFilterClick: (FilterMode) -> Unit
) {
    // The 50dp size comes before the caller's modifier, so its fixed constraint applies first. The
    // 2dp border is always drawn, transparent when not selected, so selecting a tile never changes
    // its size.
    Box(
        modifier = Modifier
            .size(50.dp)
            .then(modifier)
            .then(
                Modifier.border(
                    2.dp,
                    if (isSelected)
                        DsColor.Main.Primary
                    else DsColor.Transparent
                )
            )
            .clickable(
                role = Role.Image,
                onClick = {
                    onFilterClick(filter)
                }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // internalImage may be null, and it goes to the painter as is. Crop fills the square tile
        // with no empty bands.
        Image(
            painter = rememberAsyncInternalImagePainter(internalImage),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Color.Unspecified keeps the drawable's own colors instead of tinting it.
        if (isSelected) {
            Icon(painter = painterResource(R.drawable.ic_checked_filter), contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(4.dp),
                tint = Color.Unspecified
            )
        }
        // The label strip sits over the bottom of the tile. requiredSizeIn holds it to at least
        // the tile's 50dp width and between 24 and 30dp high, even if that breaks the parent's
        // constraints. When the tile is not selected, a dark background at 0.4 alpha keeps the
        // white text readable over the image.
        Box(
            modifier = Modifier
                .requiredSizeIn(minWidth = 50.dp, minHeight = 24.dp, maxHeight = 30.dp)
                .align(Alignment.BottomCenter)
                .background(
                    if (isSelected) DsColor.Main.Primary
                    else DsColor.Slate.S900.copy(alpha = 0.4f)
                ),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Turning off font padding and setting lineHeight equal to fontSize keeps a label that
            // wraps to two lines close to twice the font size, so it fits the strip's 30dp cap.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 2.dp)
                    .align(Alignment.Center),
                text = filter.getLabel(),
                color = DsColor.Pure.White,
                fontSize = 10.nSp,
                style = LocalTextStyle.current.copy(
                    fontFamily = SourceSans3,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                ),
                textAlign = TextAlign.Center,
                lineHeight = 10.nSp
            )
        }
    }
}

@Composable
fun FilterMode.getLabel(): String {
    // The when has no else branch, so adding a FilterMode value stops compilation until it gets a
    // label here. The function must be composable because stringResource reads resources from the
    // composition.
    return when (this) {
        FilterMode.ORIGINAL -> stringResource(R.string.filter_original)
        FilterMode.INVERT -> stringResource(R.string.filter_invert)
        FilterMode.GREYSCALE -> stringResource(R.string.filter_grey_scale)
        FilterMode.BLACK_N_WHITE -> stringResource(R.string.filter_black_n_white)
        FilterMode.NO_SHADOW -> stringResource(R.string.filter_no_shadow)
        FilterMode.MAGIC -> stringResource(R.string.filter_magic)
    }
}

@Composable
@PreviewLightDark
private fun FilterCollectionPreview() {
    // The preview wraps only the theme and has no content, so it renders nothing from this file.
    DsTheme {
    }
}
