/*
 * Holds one shared composable lambda that shows DetailFileBottomBar with the detailFileBottomItems
 * list, an item click that does nothing, and a white background.
 */
package com.zenbenix.simplescan.scanpdf.ui.detailfile.component

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.zenbenix.simplescan.scanpdf.utils.NoOp1

object ComposableSingletonsDetailFileBottomBarKt {
  /**
   * Built once with a fixed key and tracked set to false, so every use shares this instance.
   */
  internal val lambda_1 = androidx.compose.runtime.internal.composableLambdaInstance(-1494012050,
      false,
      @Composable { ->
      DetailFileBottomBar(
        values = detailFileBottomItems,
        onItemClick = NoOp1,
        modifier = Modifier.background(Color.White),
      )
    }
 
)
}
