/*
 * Shows a files screen that lists files with filter, view-type and sort controls. A stateful entry
 * point collects UI state from a view model and passes it, with method references, to a stateless
 * overload. The stateless overload lays out a top bar, the file content and an optional sort
 * bottom sheet. View type, filter and sort type come from the view model state, and user changes
 * go back through the callbacks. Whether the sort sheet is open is kept locally in the composable.
 */
package com.zenbenix.simplescan.scanpdf.ui.files

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import org.koin.androidx.compose.koinViewModel
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.files.component.AllFilesContent
import com.zenbenix.simplescan.scanpdf.ui.files.component.FilterType
import com.zenbenix.simplescan.scanpdf.ui.files.component.SortByBottomSheet
import com.zenbenix.simplescan.scanpdf.ui.files.component.SortType
import com.zenbenix.simplescan.scanpdf.ui.files.model.FileViewType
import com.zenbenix.simplescan.scanpdf.ui.files.model.TopAppBarModel
import com.zenbenix.simplescan.scanpdf.ui.home.component.TopAppBar
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.utils.LocalScreenWindowInsets
import com.zenbenix.simplescan.scanpdf.utils.DsDefaultScreenModifier

/**
 * Icon and label pairs that are turned into an immutable list and passed to TopAppBar each time
 * the screen recomposes.
 */
val fileTopAppBarItems: PersistentList<TopAppBarModel> = persistentListOf(
    TopAppBarModel(R.drawable.ic_gallery, R.string.text_import_images),
    TopAppBarModel(R.drawable.ic_document_text, R.string.text_import_images),
    TopAppBarModel(R.drawable.ic_create_folder, R.string.text_create_folders),
)

/**
 * Gets its view model from Koin by default and binds the view model's update methods as the
 * callbacks of the stateless overload.
 */
@Deprecated(message = "new design does not have this screen")
@Composable
fun FilesScreen(
    modifier: Modifier = Modifier,
    model: AllFilesViewModel = koinViewModel(),
) {
    // Collection stops while the lifecycle is below STARTED, so no state updates arrive while the
    // screen is in the background.
    val state by model.allFilesUiState.collectAsStateWithLifecycle()
    FilesScreen(
        state = state,
        onItemFilterClick = model::updateFilterType,
        onViewTypeClick = model::updateFileViewType,
        onApplySort = model::updateSortType,
        modifier = modifier
    )
}

/**
 * Stateless overload that reads only the given state and reports every user choice through the
 * lambdas, so it can be driven with any state value.
 */
@Composable
internal fun FilesScreen(
    state: AllFilesUiState,
    onItemFilterClick: (FilterType) -> Unit,
    onViewTypeClick: (FileViewType) -> Unit,
    onApplySort: (SortType) -> Unit,
    modifier: Modifier = Modifier
) {
    // Saveable state, so an open sort sheet stays open after a configuration change such as
    // rotation.
    var isShowSortBottomSheet by rememberSaveable { mutableStateOf(false) }
    val screenWindowInsets = LocalScreenWindowInsets.current
    // Only the top window inset is applied as padding here, so the bottom edge is not inset by
    // this column.
    Column(
        modifier = modifier
            .then(DsDefaultScreenModifier)
            .background(DsColor.Home.ScreenBackdropColor)
            .windowInsetsPadding(screenWindowInsets.only(WindowInsetsSides.Top)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(4.dp))
        TopAppBar(
            topAppBarItems = fileTopAppBarItems.toImmutableList(),
            modifier = Modifier
        )
        Spacer(modifier = Modifier.height(4.dp))
        // Tapping "sort by" only opens the sheet; the sort type itself changes only when the user
        // applies a choice in the sheet.
        AllFilesContent(
            currentViewType = state.viewType,
            currentFilterType = state.filterType,
            onSortByClick = { isShowSortBottomSheet = true },
            onItemFilterClick = onItemFilterClick,
            onViewTypeClick = onViewTypeClick
        )
        // Applying forwards the chosen sort and then closes the sheet, while dismissing closes it
        // without calling onApplySort, so state.sortType stays unchanged.
        if (isShowSortBottomSheet) {
            SortByBottomSheet(
                currentSortType = state.sortType,
                onApplySort = { sortType ->
                    onApplySort(sortType)
                    isShowSortBottomSheet = false
                },
                onDismiss = {
                    isShowSortBottomSheet = false
                }
            )
        }
    }
}

@Composable
private fun FilesScreenPreview() {
    DsTheme {
    }
}
