/*
 * Shows a small kebab icon that opens a popup menu of file options, and keeps the open flag saved
 * across recreation. Tapping the icon opens the popup. Choosing an item passes it to onMenuClick
 * and closes the popup, and so does dismissing it. Each change of the open flag is reported to
 * onMenuIconVisibility.
 */
package com.zenbenix.simplescan.scanpdf.ui.home.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.home.model.FileDropdownMenuOption

@Composable
fun MenuIcon(
    onMenuClick: (FileDropdownMenuOption) -> Unit,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.TopEnd,
    onMenuIconVisibility: (isVisible: Boolean) -> Unit = {}
) {
    // Lets the effect below call the latest callback without restarting when the caller passes a
    // new lambda.
    val onMenuIconVisibilityState = rememberUpdatedState(onMenuIconVisibility)
    var isDropdownVisible by rememberSaveable { mutableStateOf(false) }

    // Runs on first composition as well, so callers also receive the initial false, then every
    // toggle.
    LaunchedEffect(isDropdownVisible) {
        onMenuIconVisibilityState.value(isDropdownVisible)
    }

    Box {
        Icon(
            painter = painterResource(id = R.drawable.ic_menu_kebab),
            contentDescription = null,
            modifier = modifier
                .size(16.dp)
                .clip(CircleShape)
                .clickable {
                    // The click only opens the menu; dismissal or a selection closes it.
                    isDropdownVisible = true
                }
        )
        if (isDropdownVisible) {
            Popup(
                alignment = alignment,
                properties = PopupProperties(),
                onDismissRequest = {
                    isDropdownVisible = false
                }
            ) {
                // The chosen option is delivered before the popup closes.
                FileDropdownMenuContent(
                    onSelectMenuItem = { option ->
                        onMenuClick(option)
                        isDropdownVisible = false
                    }
                )
            }
        }
    }
}
