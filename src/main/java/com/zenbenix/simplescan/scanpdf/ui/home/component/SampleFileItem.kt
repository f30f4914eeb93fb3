/*
 * Shows a sample-file row by filling HorizontalItemScaffold with a localized title, a file icon, a
 * fixed number and two empty lambdas, with a themed preview below.
 */
package com.zenbenix.simplescan.scanpdf.ui.home.component

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme

@Composable
fun SampleFileItem(
    modifier: Modifier = Modifier,
) {
    // Arguments are positional, so their order must match HorizontalItemScaffold's parameters.
    // Both trailing lambdas are empty, so anything the scaffold triggers through them has no
    // effect.
    HorizontalItemScaffold(
        stringResource(R.string.text_home_file_sample),
        {
            // Color.Unspecified keeps the drawable's own colors instead of tinting it. A null
            // contentDescription leaves the icon unannounced by accessibility services.
            Icon(
                modifier = Modifier.size(24.dp),
                painter = painterResource(R.drawable.ic_file),
                contentDescription = null,
                tint = Color.Unspecified
            )
        },
        43,
        {},
        {},
        modifier
    )
}

@Preview
@Composable
private fun PreviewSampleFileItem() {
    DsTheme {
        SampleFileItem()
    }
}
