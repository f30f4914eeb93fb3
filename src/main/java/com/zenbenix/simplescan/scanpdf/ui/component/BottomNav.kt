/*
 * Lays out a screen frame that, while the current route belongs to the top-level destinations,
 * overlays a home toolbar at the top and a bottom navigation bar with a round scan button over the
 * screen content. BottomNavScaffold works out whether the route is top-level and composes the
 * content first. It then passes the content, through LocalScreenWindowInsets, the inherited insets
 * merged with the bar's reserved height and the toolbar's measured bottom edge. The toolbar
 * reports its placement into shared state, which recomposes the content with the new top inset.
 * BottomNav draws the bar from the destination list, and ItemNav renders each entry.
 */
package com.zenbenix.simplescan.scanpdf.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.destinations.FilesScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.HomeScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.home.component.ToolbarHome
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsDesignSystemDefaults
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import com.zenbenix.simplescan.scanpdf.utils.LocalScreenWindowInsets

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

import kotlin.math.roundToInt

/**
 * Each entry becomes one equally weighted item in the bar, in list order: Home first, then Files.
 */
@Deprecated("DS-2291, v4.0.0 design removed this")
val TopLevelDestinations = persistentListOf(
    TopLevelDestination(
        route = HomeScreenDestination.route,
        icon = R.drawable.ic_home,
        title = R.string.text_home,
    ),
    TopLevelDestination(
        route = FilesScreenDestination.route,
        icon = R.drawable.ic_files,
        title = R.string.text_files,
    ),
)

/**
 * The Box stacks its children in call order, so the toolbar and bar declared after content are
 * drawn over it.
 */
@Deprecated("DS-2291, v4.0.0 design removed this")
@Composable
fun BottomNavScaffold(
    topLevelDestinations: ImmutableList<TopLevelDestination>,
    currentRoute: String,
    onFabClick: () -> Unit,
    onSettingClick: () -> Unit,
    onItemClick: (TopLevelDestination) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {

    // This is keyed on both inputs, so a new list or route recomputes it. A route equal to
    // FilesScreenDestination.route gives true; any route not in the list gives false, and then
    // neither overlay is composed.
    val shouldShowTopLevelView by remember(topLevelDestinations, currentRoute) {
        derivedStateOf {
            currentRoute in topLevelDestinations.map { it.route }
        }
    }

    Box(modifier) {
        // The bar's full height is reserved at the bottom only while the bar is shown; otherwise
        // nothing is added.
        val currentInsets = if (shouldShowTopLevelView) {
            WindowInsets(bottom = DsDesignSystemDefaults.homeBottomNavigationBarTotalHeight)
        } else WindowInsets(0, 0, 0, 0)

        val initialInsets = LocalScreenWindowInsets.current
        // This starts at zero and is filled only after the toolbar is placed, so the first frame's
        // content gets no toolbar inset.
        var topBarInsets by remember { mutableStateOf(WindowInsets(top = 0, bottom = 0, left = 0, right = 0)) }
        // union keeps the larger value per side rather than adding. Because the toolbar bottom is
        // measured from the window top, it already includes the status bar: with a 24px inherited
        // top and a toolbar ending at 120px, the top inset becomes 120, not 144.
        val newInsets = initialInsets
            .union(currentInsets)
            .union(topBarInsets)

        // Once the toolbar leaves composition, onPlaced stops firing, so this reset clears the
        // stale top inset. Without it, the content would stay pushed down on screens without the
        // toolbar.
        LaunchedEffect(shouldShowTopLevelView) {
            if (shouldShowTopLevelView.not()) {
                topBarInsets = WindowInsets(top = 0, bottom = 0, left = 0, right = 0)
            }
        }

        // Only the content sees the merged insets; the overlays below read initialInsets directly.
        CompositionLocalProvider(
            LocalScreenWindowInsets provides newInsets
        ) {
            content()
        }

        if (shouldShowTopLevelView) {
            val searchValue = remember { TextFieldValue("") }
            // Padding by just the inherited top inset keeps the toolbar below the status bar while
            // it sits over the content.
            ToolbarHome(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .windowInsetsPadding(initialInsets.only(WindowInsetsSides.Top))
                    .onPlaced {
                        // The content below the toolbar is inset by the toolbar's bottom edge
                        topBarInsets = WindowInsets(top = it.boundsInWindow().bottom.roundToInt())
                    },
                searchQuery = searchValue,
                onValueChange = { },
                onSettingClick = onSettingClick,
                onSearchClick = { },
                onSubscriptionClick = { }
            )

            // The bar is pinned to the bottom; the space it covers matches the bottom inset
            // reserved above.
            BottomNav(
                topLevelDestinations,
                currentRoute,
                onFabClick,
                onItemClick,
                Modifier.align(Alignment.BottomCenter)
            )
        }
    }

}

@Deprecated("DS-2291, v4.0.0 design removed this")
@Composable
fun BottomNav(
    topLevelDestinations: ImmutableList<TopLevelDestination>,
    currentRoute: String,
    onFabClick: () -> Unit,
    onItemClick: (TopLevelDestination) -> Unit,
    modifier: Modifier = Modifier
) {
    // Item and scan-button clicks are enabled only when currentRoute is in the list. With the
    // empty route used in the preview, both are disabled and no item is selected.
    val isEnableClick by remember(topLevelDestinations, currentRoute) {
        derivedStateOf { currentRoute in topLevelDestinations.map { it.route } }
    }

    // The minimum height keeps the bar at least its content height even if the items measure
    // shorter.
    Box(
        modifier
            .requiredHeightIn(min = DsDesignSystemDefaults.homeBottomNavigationBarContentHeight)
            .drawBehind {
                val color = DsColor.Background
                // White is painted under all children, so content behind the overlaid bar does not
                // show through.
                drawRect(Color.White)
                // A stroke is centred on its line, so shifting it down half its width keeps the
                // whole 1dp border inside the top edge. At density 2, the 2px stroke centred at
                // y=1 covers 0 to 2px instead of being half clipped above 0.
                val topBorderOffset = 1.dp.toPx() / 2
                drawLine(
                    color = DsColor.Slate.S200,
                    start = Offset(0f, topBorderOffset),
                    end = Offset(size.width, topBorderOffset),
                    strokeWidth = 1.dp.toPx(),
                )
            }
    ) {
        // The row is aligned to the bottom, so extra height from the minimum goes above the items.
        Row(
            modifier = Modifier.align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            topLevelDestinations.forEach {
                ItemNav(
                    painter = painterResource(id = it.icon),
                    title = stringResource(id = it.title),
                    selected = currentRoute == it.route,
                    modifier = Modifier
                        .weight(1f)
                        .clickable(
                            enabled = isEnableClick,
                            onClick = { onItemClick(it) })
                )
            }
        }

        // The 68dp button is centred and then shifted by the design offset. Clipping before
        // clickable makes the press indication draw as a circle.
        Image(
            modifier = Modifier
                .align(Alignment.Center)
                .offset(y = DsDesignSystemDefaults.homeBottomNavigationFabYOffset)
                .size(68.dp)
                .clip(CircleShape)
                .clickable(enabled = isEnableClick) {
                    onFabClick()
                },
            painter = painterResource(id = R.drawable.img_scan),
            contentDescription = null,
        )
    }
}

/**
 * Renders one icon-over-label entry; the selected state changes both the colour and the label
 * weight.
 */
@Composable
private fun ItemNav(
    painter: Painter,
    title: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
) {
    // The same tint is applied to the icon and the label, so both switch to the primary colour
    // together when selected.
    val tintColor = if (selected) DsColor.Main.Primary else DsColor.Slate.S500
    val textColor = DsColor.Text
    val fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
    // The 16dp vertical padding, the icon, the 8dp spacer and the label set each item's height,
    // which in turn sizes the row.
    Column(
        modifier = modifier
            .padding(horizontal = 0.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {

        Icon(
            painter = painter,
            null,
            tint = tintColor
        )
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = title,
            style = TextStyle(
                color = tintColor,
                fontSize = 12.sp,
                fontWeight = fontWeight,
                fontFamily = SourceSans3,
                textAlign = TextAlign.Center,
                lineHeight = 14.4.sp
            ),
        )
    }
}

/**
 * Fixes the route to Home, so the toolbar and bar are both shown, and fills the available space,
 * with every callback doing nothing.
 */
@Deprecated("DS-2291, v4.0.0 design removed this")
@Composable
fun PreviewBottomNavScaffold(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    BottomNavScaffold(
        TopLevelDestinations,
        HomeScreenDestination.route,
        {}, {}, {},
        modifier.fillMaxSize(),
        content
    )
}

@Preview
@Composable
private fun PreviewPreviewBottomNavScaffold() {
    // Previews the frame with empty content, showing only the overlays.
    DsTheme {
        PreviewBottomNavScaffold {

        }
    }
}

@Preview
@Composable
private fun PreviewBottomNav() {
    DsTheme {
        Box(Modifier.fillMaxSize()) {
            // The empty route matches no destination, so both items render unselected and no click
            // is enabled.
            BottomNav (
                TopLevelDestinations,
                "",
                {},
                {},
                Modifier.align(Alignment.BottomCenter)
            )
        }
    }
}
