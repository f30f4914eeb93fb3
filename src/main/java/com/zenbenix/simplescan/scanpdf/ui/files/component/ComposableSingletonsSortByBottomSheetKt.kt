/*
 * Holds two composable lambdas for the sort bottom sheet. The first draws the apply label. The
 * second renders SortByBottomSheet with NEWEST selected and no-op callbacks.
 */
package com.zenbenix.simplescan.scanpdf.ui.files.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import com.zenbenix.simplescan.scanpdf.utils.NoOp
import com.zenbenix.simplescan.scanpdf.utils.NoOp1

internal object ComposableSingletonsSortByBottomSheetKt {
    /**
     * Uses a RowScope receiver so it fits a row-scoped content slot, such as a Material3 Button's
     * content. The text is white, 18sp, weight 600, centered, with a 24sp line height and 8dp
     * padding.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(R.string.text_apply),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = SourceSans3,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                ),
                modifier = Modifier
                    .padding(8.dp),
            )
    }
    /**
     * NoOp1 fills the first callback slot and NoOp the second, so nothing reacts to the sheet's
     * actions.
     */
    internal val lambda_2: @Composable () -> Unit = {
        SortByBottomSheet(SortType.NEWEST, NoOp1, NoOp)
    }

}
