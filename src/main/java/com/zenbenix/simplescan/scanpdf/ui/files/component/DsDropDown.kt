/*
 * Renders a single-choice dropdown whose label, for both the closed state and each menu item, is
 * the string resource in a value's filterName. Two pieces of local state drive it. The first is an
 * expanded flag that the row sets and that the menu's dismiss or an item click clears. The second
 * is the selected value, seeded from initDropDown and replaced on each click before the callback
 * runs. The caller owns the list and its order.
 */
package com.zenbenix.simplescan.scanpdf.ui.files.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import kotlinx.collections.immutable.ImmutableList

/**
 * Filter picker: shows the chosen filter with a chevron and opens a menu of all values. Picking an
 * item shows it, reports it through onItemSelected and closes the menu.
 */
@Composable
fun DsDropDown(
    values: ImmutableList<FilterType>,
    onItemSelected: (FilterType) -> Unit,
    initDropDown: FilterType,
    modifier: Modifier = Modifier,
) {
    // rememberSaveable keeps the open or closed flag across configuration changes, so an open menu
    // stays open after a rotation.
    var expanded by rememberSaveable { mutableStateOf(false) }
    // Keyed on initDropDown, so a new initial value from the caller resets the shown selection. A
    // local pick survives recompositions but not a configuration change, because plain remember is
    // not saved.
    var selected by remember(initDropDown) { mutableStateOf(initDropDown) }
    // One style is shared by the closed label and every menu item so they read alike. It is
    // rebuilt on each recomposition.
    val textStyle = TextStyle(
        color = DsColor.Slate.S800,
        fontSize = 14.sp,
        fontWeight = FontWeight.W600,
        fontFamily = SourceSans3,
    )
    // The Box is the anchor the DropdownMenu positions its popup against.
    Box(modifier = modifier) {
        // Only the label row opens the menu. Tapping it while the menu is already open just sets
        // expanded to true again.
        Row(
            modifier = Modifier.clickable { expanded = true },
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = stringResource(selected.filterName), style = textStyle)
            Icon(
                imageVector = Icons.Rounded.KeyboardArrowDown,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = DsColor.Slate.S800,
            )
        }
        // Tapping outside the menu or pressing back goes through onDismissRequest, which closes
        // the menu without changing the selection or calling onItemSelected.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Every value gets an item, including the one already selected, and picking that again
            // still calls onItemSelected. The click updates the local label first, then reports
            // the pick, then closes the menu.
            values.forEach { item ->
                DropdownMenuItem(
                    text = { Text(text = stringResource(item.filterName), style = textStyle) },
                    onClick = {
                        selected = item
                        onItemSelected(item)
                        expanded = false
                    },
                )
            }
        }
    }
}
