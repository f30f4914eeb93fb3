/*
 * Holds the content lambdas for PromptManageExternalStorageDialog: two RowScope button labels,
 * with text resolved from string resources at composition time, and one lambda that renders the
 * dialog. Both labels use the same SourceSans3 style at 16 sp, weight 600 and 24 sp line height.
 * They differ only in text and colour: white for the allow-access label and the theme's primary
 * colour for the not-now label.
 */
package com.zenbenix.simplescan.scanpdf.utils.permission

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

// Label of the "allow access" button
internal val PromptManageExternalStorageDialog_lambda_1: @Composable RowScope.() -> Unit =
    {
        Text(
            text = stringResource(R.string.action_dialog_prompt_external_allow_access),
            style =
                TextStyle(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = SourceSans3,
                    lineHeight = 24.sp,
                ),
        )
    }

// Label of the "not now" text button
internal val PromptManageExternalStorageDialog_lambda_2: @Composable RowScope.() -> Unit =
    {
        Text(
            text = stringResource(R.string.action_dialog_prompt_external_not_now),
            style =
                TextStyle(
                    color = DsColor.Main.Primary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = SourceSans3,
                    lineHeight = 24.sp,
                ),
        )
    }

// Dialog with no-op callbacks, for previewing
internal val PromptManageExternalStorageDialog_lambda_3 =
    @Composable {
        // Both callbacks are empty, so tapping either button here does nothing.
        PromptManageExternalStorageDialog({}, {})
    }
