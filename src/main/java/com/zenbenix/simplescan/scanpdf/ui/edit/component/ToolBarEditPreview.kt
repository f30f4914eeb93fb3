package com.zenbenix.simplescan.scanpdf.ui.edit.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.utils.NoOp

@Preview
@Composable
private fun ToolBarEditPreview() {
    // NoOp callbacks make back and action taps do nothing; the title is a fixed sample string.
    EditToolBar(
        title = "Untitled Oct 07, 2023",
        ctaText = stringResource(id = R.string.text_save),
        ctaEnabled = true,
        onNavigateUp = NoOp,
        onSaveClick = NoOp,
    )
}
