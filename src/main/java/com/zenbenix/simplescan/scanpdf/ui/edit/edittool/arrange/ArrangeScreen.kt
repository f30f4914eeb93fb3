/*
 * Shows a project's pages in a two-column grid that the user reorders by dragging, then reports
 * the new page order. The public ArrangeScreen reads pages from SharedEditViewModel state and
 * hands them to the internal ArrangeScreen. The internal screen copies them into a local mutable
 * list, and drag moves rearrange that list. Tapping the check icon turns the list into page ids
 * and passes them back up, where the outer screen starts updateOrder in a coroutine and navigates
 * up. ArrangeLoading is a separate centered loading indicator, and the remaining functions are the
 * toolbar and previews.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.edittool.arrange

import androidx.compose.foundation.background
import androidx.compose.foundation.dragContainer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberGridDragDropState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberStableCoroutineScope
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elrino.core.data.model.PdfPage
import com.elrino.core.data.model.PdfPageId
import com.elrino.core.processing.image.GetPdfPageTransformOutputUseCase
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.di.compose.koinInjectGetPdfPageTransformOutputUseCase
import com.zenbenix.simplescan.scanpdf.ui.component.DsCenterAlignedTopAppBar
import com.zenbenix.simplescan.scanpdf.ui.component.DsLoading
import com.zenbenix.simplescan.scanpdf.ui.edit.SharedEditViewModel
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import com.zenbenix.simplescan.scanpdf.utils.DsScreenPreview
import com.zenbenix.simplescan.scanpdf.utils.clickableSingle
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.launch
import org.koin.compose.currentKoinScope

@Composable
fun ArrangeScreen(
    viewModel: SharedEditViewModel,
    onNavigateUp: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Lifecycle-aware collection, so the state stops updating while the lifecycle is below
    // STARTED.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val coroutineScope = rememberCoroutineScope()
    // With no project loaded, the grid gets an empty list instead of working with a null project.
    val pages = state.project?.pages ?: persistentListOf()
    ArrangeScreen(
        pages = pages,
        onNavigateUp = onNavigateUp,
        onDoneClick = { newOrder ->
            coroutineScope.launch {
                updateOrder(viewModel, newOrder)
            }
            onNavigateUp()
        },
        modifier = modifier,
    )
}

@Composable
internal fun ArrangeScreen(
    pages: PersistentList<PdfPage>,
    onNavigateUp: () -> Unit,
    onDoneClick: (PersistentList<PdfPageId>) -> Unit,
    modifier: Modifier = Modifier,
    // Inspection mode gets a stand-in use case; otherwise it is resolved from Koin.
    useCase: GetPdfPageTransformOutputUseCase =
        if (LocalInspectionMode.current) {
            koinInjectGetPdfPageTransformOutputUseCase()
        } else {
            val scope = currentKoinScope()
            remember(scope) { scope.get<GetPdfPageTransformOutputUseCase>() }
        },
) {
    val context = LocalContext.current
    // Keyed on pages, so a new pages instance from the view model rebuilds this list and drops any
    // reordering not yet confirmed, while an unchanged instance keeps the user's edits across
    // recompositions. Because it is a snapshot state list, each add or remove recomposes the grid.
    val orderingPages = remember(pages) { pages.toMutableStateList() }
    val haptic = LocalHapticFeedback.current
    val scope = rememberStableCoroutineScope()
    val lazyGridState = rememberLazyGridState()
    // onMove takes the page at from out and puts it back at to. For [A, B, C, D] with from 0 and
    // to 2, removeAt(0) leaves [B, C, D] and add(2, A) gives [B, C, A, D]. Both callbacks launch
    // the haptic call in scope, so the callbacks themselves stay non-suspending.
    val dragDropState = rememberGridDragDropState(
        gridState = lazyGridState,
        onDragStart = {
            scope.launch {
                haptic.performHaptic()
            }
        },
        onMove = { from, to ->
            scope.launch {
                haptic.performHaptic()
            }
            orderingPages.add(to, orderingPages.removeAt(from))
        },
    )
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(DsColor.Slate.S950),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The remembered lambda holds the same list instance, so it reads the order at tap time
        // and not at composition time. The ids come out in the current visual order, for example
        // [B, C, A, D] after the move above.
        val onDoneClickCallback = remember(onDoneClick, orderingPages) {
            { onDoneClick(orderingPages.map { it.id }.toPersistentList()) }
        }
        ToolBarArrange(
            onNavigateUp = onNavigateUp,
            onDoneClick = onDoneClickCallback,
        )
        // Remembering the content lambda keeps the same grid content block across recompositions
        // unless the list, drag state or use case instance changes. Reordered items still show
        // because itemsIndexed reads the snapshot list itself.
        val gridContentLambda: androidx.compose.foundation.lazy.grid.LazyGridScope.() -> Unit = remember(orderingPages, dragDropState, useCase) {
            {
                // Every cell receives the same orderingPages, dragDropState and useCase instances,
                // with index being the page's position in the current order.
                itemsIndexed(
                    orderingPages,
                    key = { index, item -> pageKey(index, item) },
                ) { index, item ->
                    ArrangeItem(
                        fromIndex = index,
                        pdfPage = item,
                        orderingPages = orderingPages,
                        dragDropState = dragDropState,
                        useCase = useCase,
                    )
                }
            }
        }
        // dragContainer attaches dragDropState's gestures to the whole grid, and lazyGridState
        // here is the same instance given to the drag state. With two fixed columns, pages fill
        // row by row, two per row.
        LazyVerticalGrid(
            modifier = Modifier
                .fillMaxSize()
                .dragContainer(dragDropState),
            columns = GridCells.Fixed(2),
            state = lazyGridState,
            contentPadding = PaddingValues(20.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            content = gridContentLambda,
        )
    }
}

/**
 * A centered pill with a spinner and loading text, drawn over a background from
 * ArrangeLoadingBackground. It holds no state and takes no callbacks.
 */
@Composable
internal fun ArrangeLoading(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.drawBehind(ArrangeLoadingBackground),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = Modifier
                .background(
                    color = Color.Black.copy(alpha = 0.5f),
                    shape = RoundedCornerShape(8.dp),
                )
                .padding(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            DsLoading(Modifier.size(24.dp))
            Spacer(Modifier.width(10.dp))
            Text(
                text = stringResource(R.string.text_loading),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = SourceSans3,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.8.sp,
                ),
            )
        }
    }
}

/**
 * Renders ArrangeLoading inside DsTheme so that theme values are available to it.
 */
@Composable
private fun PreviewArrangeLoading() {
    DsTheme {
        ArrangeLoading()
    }
}

/**
 * The close icon calls onNavigateUp without reporting any order, so the rearrangement is
 * discarded. The check icon calls onDoneClick, which carries the current order.
 */
@Composable
private fun ToolBarArrange(
    onNavigateUp: () -> Unit,
    onDoneClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    DsCenterAlignedTopAppBar(
        title = { ArrangeScreenTitlePreview() },
        modifier = modifier,
        navigationIcon = {
            Icon(
                imageVector = Icons.Rounded.Close,
                contentDescription = null,
                modifier = Modifier
                    .clickableSingle(onClick = onNavigateUp)
                    .size(24.dp),
                tint = Color.White,
            )
        },
        actions = {
            Icon(
                imageVector = Icons.Rounded.Check,
                contentDescription = null,
                modifier = Modifier
                    .clickableSingle(onClick = onDoneClick)
                    .size(24.dp),
                tint = Color(0xFF007AAF),
            )
        },
    )
}

/**
 * Uses an empty page list, so only the toolbar and an empty grid render.
 */
@DsScreenPreview
@Composable
private fun PreviewArrangeScreen() {
    DsTheme {
        ArrangeScreen(
            pages = persistentListOf(),
            onNavigateUp = {},
            onDoneClick = {},
        )
    }
}
