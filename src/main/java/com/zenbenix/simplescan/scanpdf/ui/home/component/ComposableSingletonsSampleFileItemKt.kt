/*
 * Holds ready-made composable lambdas for a sample file row: some draw pieces of the row on their
 * own, and one draws the whole SampleFileItem.
 */
package com.zenbenix.simplescan.scanpdf.ui.home.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3

internal object ComposableSingletonsSampleFileItemKt {

    /**
     * The text comes from a string resource, so it follows the device's language settings; weight
     * 400 is the regular weight.
     */
    val lambda1: @Composable () -> Unit = {
        Text(
            stringResource(R.string.app_name),
            style = TextStyle(
                color = DsColor.Slate.S500,
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                fontFamily = SourceSans3,
            ),
        )
    }

    /**
     * The content description is null, so accessibility services treat the 62 dp icon as
     * decorative.
     */
    val lambda2: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_file_sample),
            contentDescription = null,
            modifier = Modifier.size(62.dp)
        )
    }

    /**
     * Row content that adds nothing to the row it is placed in.
     */
    val lambda3: @Composable RowScope.() -> Unit = {
    }

    /**
     * Calls SampleFileItem with no arguments, so any parameters it declares take their default
     * values.
     */
    val lambda4: @Composable () -> Unit = {
        SampleFileItem()
    }
}
