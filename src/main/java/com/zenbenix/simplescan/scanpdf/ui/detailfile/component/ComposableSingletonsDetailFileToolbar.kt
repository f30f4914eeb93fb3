package com.zenbenix.simplescan.scanpdf.ui.detailfile.component

import androidx.compose.runtime.Composable
import com.zenbenix.simplescan.scanpdf.ui.detailfile.model.ViewModeType
import com.zenbenix.simplescan.scanpdf.utils.NoOp
import com.zenbenix.simplescan.scanpdf.utils.NoOp1

object ComposableSingletonsDetailFileToolbarKt {
  /**
   * The file name and VERTICAL view mode are fixed, and both click handlers are the shared NoOp
   * callbacks.
   */
  internal val lambda_1 = androidx.compose.runtime.internal.composableLambdaInstance(151657806,
      false,
      @Composable { ->
      DetailFileToolbar(
        title = "Untitled Oct 07, 2023",
        type = ViewModeType.VERTICAL,
        onChangeViewMode = NoOp1,
        onNavigateUp = NoOp,
      )
    }
 
)
}
