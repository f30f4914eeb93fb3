/*
 * Draws one tappable home-screen tile for a scan feature: an icon, with an optional crown badge,
 * above a small caption. The whole column is the click target, so a tap anywhere on the icon,
 * badge, gap or caption calls onClickItem.
 */
package com.zenbenix.simplescan.scanpdf.ui.home.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3

@Composable
fun ItemDocScanFeature(
    isPremium: Boolean,
    painter: Painter,
    title: String,
    onClickItem: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.clickable { onClickItem() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The box is centred in the column, while the caption keeps start alignment. A caption
        // wider than the icon therefore stays left-aligned, with the icon centred over it.
        Box(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .padding(top = 8.dp)
                    .size(40.dp)
            )

            // Crown badge in the top-end corner marks a premium feature
            if (isPremium) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_crown),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .align(Alignment.TopEnd),
                    tint = Color.Unspecified
                )
            }
        }
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = title,
            color = DsColor.Slate.S800,
            fontSize = 12.sp,
            fontWeight = FontWeight(400),
            fontFamily = SourceSans3
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewItemDOcScanFeature() {
    // The preview renders the premium state, so the crown badge is visible.
    ItemDocScanFeature(
        isPremium = true,
        painter = painterResource(id = R.drawable.ic_image_to_text),
        title = stringResource(R.string.image_to_text_label),
        onClickItem = {}
    )
}
