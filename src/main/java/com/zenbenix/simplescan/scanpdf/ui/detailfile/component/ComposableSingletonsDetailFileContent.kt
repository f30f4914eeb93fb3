/*
 * Holds two shared composable lambdas that show the horizontal and vertical detail file content,
 * each with null as its first argument.
 */
package com.zenbenix.simplescan.scanpdf.ui.detailfile.component

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable

object ComposableSingletonsDetailFileContentKt {
  /**
   * The pager state reports one page, since its pageCount lambda returns 1.
   */
  internal val lambda_1 = androidx.compose.runtime.internal.composableLambdaInstance(
      548536714,
      false,
      @Composable { ->
      HorizontalDetailFileContent(
        null,
        pagerState = rememberPagerState(pageCount = {
          1
        }),
      )
    }
 
)
  /**
   * Unlike the horizontal call, this one takes no pager state.
   */
  internal val lambda_2 = androidx.compose.runtime.internal.composableLambdaInstance(
      -1134149960,
      false,
      @Composable { ->
      VerticalDetailFileContent(
        null,
      )
    }
 
)
}
