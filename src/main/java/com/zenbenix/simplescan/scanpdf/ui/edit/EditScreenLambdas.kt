/*
 * Keeps ready-made composable lambdas for the edit screen: the text bodies of two alert dialogs,
 * an empty slot, and a full EditScreen built from sample data. Both dialog bodies are a single
 * Text in a ColumnScope with the same style (SourceSans3, weight 400, 18sp on a 26sp line height,
 * DsColor.Semantic.S1). Only the string resource differs, so a style change must be made in both
 * places to keep the dialogs matching. lambdaEditScreen2 builds a one-page PdfProject, wraps it in
 * EditUiState, and passes it to EditScreen along with a remembered pager state, an empty list, a
 * null mutable state and no-op callbacks. Its last argument reuses lambdaEmptyContent.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.PdfPage
import com.elrino.core.data.model.PdfPageId
import com.elrino.core.data.model.PdfProject
import com.elrino.core.data.model.ProjectId
import com.elrino.core.processing.image.model.RotateTransformation
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.edit.model.EditUiState
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import kotlinx.collections.immutable.persistentListOf

/**
 * Each lambda is a val on a Kotlin object, so it is created once and every caller gets the same
 * instance. EditScreen takes its arguments by position here, so a change to EditScreen's parameter
 * order or count must also be made in lambdaEditScreen2.
 */
object EditScreenLambdas {

    // Body of the discard-changes alert dialog
    internal val lambdaComposableAlertDialog: @Composable ColumnScope.() -> Unit = {
        Text(
            stringResource(R.string.text_content_discard), style = TextStyle(
                fontFamily = SourceSans3,
                fontWeight = FontWeight.W400,
                fontSize = 18.sp,
                lineHeight = 26.sp,
                color = DsColor.Semantic.S1
            )
        )
    }

    // Body of the delete-page alert dialog
    internal val lambdaComposableDeleteDialog: @Composable ColumnScope.() -> Unit = {
        Text(
            stringResource(R.string.text_content_delete_page), style = TextStyle(
                fontFamily = SourceSans3,
                fontWeight = FontWeight.W400,
                fontSize = 18.sp,
                lineHeight = 26.sp,
                color = DsColor.Semantic.S1
            )
        )
    }

    // Empty composable slot content
    internal val lambdaEmptyContent: @Composable () -> Unit = {}

    // Edit screen with a single sample page and no-op callbacks
    internal val lambdaEditScreen2: @Composable () -> Unit = {
        val project = PdfProject(
            id = ProjectId(id = "id"), name = "Untitled Oct 07, 2023",
            pages = persistentListOf(
                PdfPage(
                    id = PdfPageId(id = "page-id"),
                    source = InternalImage(value = "https://picsum.photos/200/300"),
                    belongTo = ProjectId(id = ""),
                    filter = null,
                    rotateDegrees = RotateTransformation(0f),
                )
            ),
        )

        EditScreen(
            EditUiState(project = project),
            rememberPagerState(pageCount = { 2 }),
            emptyList(),
            mutableStateOf(null),
            { },
            { },
            { },
            { _ -> },
            { },
            { },
            { _, _ -> },
            { },
            { _, _ -> },
            lambdaEmptyContent,
        )
    }
}
