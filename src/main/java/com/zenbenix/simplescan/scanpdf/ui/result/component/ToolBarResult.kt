/*
 * Draws a full-width row with a tappable leading icon, a title text and a tappable trailing icon.
 * Clicks go only to the two lambdas the caller passes in, and the row keeps no state of its own.
 */
package com.zenbenix.simplescan.scanpdf.ui.result.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import com.zenbenix.simplescan.scanpdf.utils.NoOp

/**
 * The modifier is applied to the outer row before the width and padding are added.
 */
@Composable
fun ToolBarResult(
  onBackToHome: () -> Unit,
  onMoreActionClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // SpaceBetween pushes both icons to the edges. The title sits midway only because both icons are
  // the same 24 dp wide.
  Row(
    modifier = modifier
      .fillMaxWidth()
      .padding(horizontal = 0.dp, vertical = 16.dp),
    horizontalArrangement = Arrangement.Absolute.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // Color.Unspecified keeps the drawable's own colours. With a null content description, this
    // button has no spoken label.
    Icon(
      painter = painterResource(id = R.drawable.ic_home_back),
      contentDescription = null,
      modifier = Modifier
        .size(24.dp)
        .clickable(onClick = onBackToHome),
      tint = Color.Unspecified
    )

    // textAlign works only inside the text's own content-sized box. The row arrangement decides
    // where the title is placed.
    Text(
      text = stringResource(R.string.text_result),
      style = TextStyle(
        color = DsColor.Pure.White,
        fontSize = 18.sp,
        fontWeight = FontWeight.W600,
        fontFamily = SourceSans3,
        textAlign = TextAlign.Center,
        lineHeight = 21.6.sp
      )
    )

    // Unlike the leading icon, this icon is tinted white, so its drawable colours are replaced.
    Icon(
      painter = painterResource(id = R.drawable.ic_more),
      contentDescription = null,
      modifier = Modifier
        .size(24.dp)
        .clickable(onClick = onMoreActionClick),
      tint = Color.White
    )
  }
}

@Composable
@Preview
private fun PreviewToolBarResult() {
  // DsTheme supplies the app theme for the preview, and NoOp ignores both clicks.
  DsTheme {
    ToolBarResult(
      onBackToHome = NoOp,
      onMoreActionClick = NoOp,
    )
  }
}
