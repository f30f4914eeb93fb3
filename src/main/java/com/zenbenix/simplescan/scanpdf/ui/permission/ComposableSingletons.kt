/*
 * Holds prebuilt composable lambdas for the camera permission dialog: two styled action labels and
 * one instance of CameraPermissionRationaleDialog.
 */
package com.zenbenix.simplescan.scanpdf.ui.permission

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3

object ComposableSingletons {
    /**
     * Both labels use 16sp W600 SourceSans3 text with a 24sp line height; only the color differs,
     * white here and DsColor.Main.Primary in lambda2.
     */
    internal val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.dialog_permission_camera_action_go_to_settings),
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.W600,
                color = Color.White,
                lineHeight = 24.sp,
                fontFamily = SourceSans3
            )
        )
    }
    internal val lambda2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.action_dialog_prompt_external_not_now),
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.W600,
                color = DsColor.Main.Primary,
                lineHeight = 24.sp,
                fontFamily = SourceSans3
            )
        )
    }
    /**
     * Passes empty lambdas for both callbacks, so actions in this instance trigger nothing.
     */
    internal val lambda3: @Composable () -> Unit = {
        CameraPermissionRationaleDialog({}, {})
    }
}
