/*
 * Lets the user pick library images and hands them on as a list. The public screen gets an upper
 * limit from the view model's navigation arguments and builds a photo picker contract from it. It
 * opens the system picker as soon as it is composed and passes the chosen URIs on as LibraryImage
 * values. A private overload draws a paged three-column grid where tapping an image toggles its
 * selection and shows its order number, and a top bar action is enabled once anything is selected.
 * A preview feeds that overload a fixed list of 50 images.
 */
package com.zenbenix.simplescan.scanpdf.ui.importimage

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import com.zenbenix.simplescan.scanpdf.data.model.LibraryImage
import com.zenbenix.simplescan.scanpdf.data.model.androidUri
import com.zenbenix.simplescan.scanpdf.ui.importimage.component.SelectableImageItem
import com.zenbenix.simplescan.scanpdf.ui.importimage.component.TopBarImportImage
import com.zenbenix.simplescan.scanpdf.ui.importimage.contract.result.rememberPickPhotoMediaContract
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.utils.LocalScreenWindowInsets
import com.zenbenix.simplescan.scanpdf.utils.DsDefaultScreenModifier
import com.zenbenix.simplescan.scanpdf.utils.NoOp
import com.zenbenix.simplescan.scanpdf.utils.NoOp2
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.coroutines.flow.flowOf
import org.koin.androidx.compose.koinViewModel

/**
 * Number of columns in the image grid.
 */
private const val COL_SPAN_COUNT = 3

@Composable
fun ImportImageScreen(
  onNavigateUp: () -> Unit,
  onNextAction: (List<LibraryImage>) -> Unit,
  modifier: Modifier = Modifier,
  viewModel: ImportImageViewModel = koinViewModel(),
) {
  // The launcher callback is remembered, so reading through this state makes it call the newest
  // onNextAction even if the caller passes a new lambda after the launcher was created.
  val onNextActionUpdated by rememberUpdatedState(onNextAction)

  val pickMediaContract = rememberPickPhotoMediaContract(viewModel.navArgs.max)

  val pickMediaLauncher =
    rememberLauncherForActivityResult(pickMediaContract) { uris ->
      onNextActionUpdated(uris.map { LibraryImage(it) })
    }

  // Opens the system photo picker only once, surviving recreation.
  var isPhotoPickerOpen by rememberSaveable { mutableStateOf(false) }
  // The effect is keyed on the flag. On first composition the flag is false, so the picker
  // launches and the flag becomes true. That restarts the effect, which now returns at once. After
  // recreation the saved true value stops a second launch.
  LaunchedEffect(isPhotoPickerOpen) {
    if (isPhotoPickerOpen) return@LaunchedEffect
    pickMediaLauncher.launch(
      PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
    )

    // Set only after launch() so the picker has been requested before the flag blocks any further
    // launch.
    isPhotoPickerOpen = true
  }
}

@Composable
private fun ImportImageScreen(
  onNavigateUp: () -> Unit,
  libraryImages: LazyPagingItems<LibraryImage>,
  selectedImages: ImmutableSet<LibraryImage>,
  onSelectImage: (Boolean, LibraryImage) -> Unit,
  onNextAction: () -> Unit,
  modifier: Modifier = Modifier,
) {
  Column(
    modifier = modifier.then(DsDefaultScreenModifier).background(DsColor.Slate.S950_0d7),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // True only while at least one image is selected. It is recomputed whenever a new selection
    // set arrives.
    val isNextActionEnabled = remember(selectedImages) { derivedStateOf { selectedImages.isNotEmpty() } }
    TopBarImportImage(
      isNextAction = isNextActionEnabled.value,
      onNavigateUp = onNavigateUp,
      onNextAction = onNextAction,
    )

    LazyGridImageList(libraryImages, onSelectImage, selectedImages)
  }
}

@Composable
@OptIn(ExperimentalFoundationApi::class)
private fun ColumnScope.LazyGridImageList(
  libraryImages: LazyPagingItems<LibraryImage>,
  onSelectImage: (Boolean, LibraryImage) -> Unit,
  selectedImages: ImmutableSet<LibraryImage>,
  modifier: Modifier = Modifier,
) {
  // Saved with LazyGridState.Saver, so the scroll position survives configuration changes and
  // process recreation.
  val lazyGridState = rememberSaveable(saver = LazyGridState.Saver) { LazyGridState() }
  // Marks the screen insets as consumed so that cells inside the grid do not pad for them again.
  val windowInsets = LocalScreenWindowInsets.current
  LazyVerticalGrid(
    columns = GridCells.Fixed(COL_SPAN_COUNT),
    modifier = modifier.weight(1f).consumeWindowInsets(windowInsets),
    state = lazyGridState,
    verticalArrangement = Arrangement.spacedBy(1.dp),
    horizontalArrangement = Arrangement.spacedBy(1.dp),
  ) {
    // Each cell is keyed by the LibraryImage itself. Lazy keys must be unique, so the same image
    // must not appear twice in the paged data.
    items(
      count = libraryImages.itemCount,
      key = libraryImages.itemKey { it },
    ) { idx ->
      val libraryImage = libraryImages[idx] ?: return@items
      val isSelected = selectedImages.contains(libraryImage)
      // One-based position in the set's iteration order. The first selected image shows 1, and an
      // unselected one gets -1 + 1 = 0.
      val selectCount = selectedImages.indexOf(libraryImage).plus(1)
      // Remembered per callback and image, so the item gets the same lambda across recompositions
      // instead of a new one each time.
      val onSelectActionUpdate =
        remember(onSelectImage, libraryImage) { { isSelect: Boolean -> onSelectImage(isSelect, libraryImage) } }

      SelectableImageItem(
        uri = libraryImage.androidUri,
        indexSelected = selectCount,
        selected = isSelected,
        onSelectChange = onSelectActionUpdate,
        modifier = Modifier,
      )
    }
  }
}

@PreviewScreenSizes
@Composable
private fun ImportImageScreenPreview() {
  // Builds 50 images for the preview. Index 0 gives a 201 by 200 image and index 49 gives 250 by
  // 249.
  val rand = remember {
    (50 downTo 1).mapIndexed { idx, _ ->
      LibraryImage("https://picsum.photos/${idx + 200 + 1}/${idx + 200}")
    }
  }

  // Wraps the list in a single PagingData emission. It is remembered so the collector keeps the
  // same flow across recompositions.
  val flow = remember { flowOf(PagingData.from(rand)) }
  DsTheme {
    ImportImageScreen(
      onNavigateUp = NoOp,
      libraryImages = flow.collectAsLazyPagingItems(),
      selectedImages = persistentSetOf(),
      onSelectImage = NoOp2,
      onNextAction = NoOp,
    )
  }
}
