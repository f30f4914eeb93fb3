package com.zenbenix.simplescan.scanpdf.ui.ocr.detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.elrino.core.data.model.OCRScan
import com.elrino.core.data.model.ProjectId
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3

import kotlinx.datetime.Clock

// Body text of the delete confirmation dialog.
internal val lambda1: @Composable ColumnScope.() -> Unit = {
    Text(
        text = stringResource(R.string.text_body_delete_dialog),
        style = TextStyle(
            color = DsColor.Semantic.S1,
            fontSize = 18.sp,
            fontWeight = FontWeight.W400,
            fontFamily = SourceSans3,
            lineHeight = 26.sp,
        ),
    )
}

// Preview content with a sample scan.
internal val lambda2: @Composable () -> Unit = {
    OCRDetailScreen(
        OCRScan(ProjectId(""), "Untitled Oct 07, 2024", "ABC", Clock.System.now()),
        {},
        {},
    )
}
