/*
 * Renders the page editor's swipeable content and a two-option auto-crop selector. A horizontal
 * pager shows one crop-editable image per CompositeCropState, looked up by index, and can end in
 * an add-page tile. While the user drags crop handles, an effect watches the drag interactions.
 * When a drag ends with an invalid quadrilateral, it restores the points captured when that drag
 * started. Image loading goes through Coil: requests are cached under the image's value, and when
 * the image changes, the previous request's cache entry is used as a placeholder. In inspection
 * mode, Dummy state and a drawable resource replace real pages and images.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.component

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import arrow.core.toNonEmptyListOrNull
import coil.Coil
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.toDomainOffset
import com.elrino.core.processing.image.ValidateQuadrilateralUseCase
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.data.model.androidUri
import com.zenbenix.simplescan.scanpdf.ui.component.AddMorePage
import com.zenbenix.simplescan.scanpdf.ui.edit.edittool.crop.Image
import com.zenbenix.simplescan.scanpdf.ui.edit.model.CropMode
import com.zenbenix.simplescan.scanpdf.ui.edit.model.EditToolType
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import com.zenbenix.simplescan.scanpdf.utils.LocalScreenWindowInsets
import com.zenbenix.simplescan.scanpdf.utils.RotateTransformation
import com.zenbenix.simplescan.scanpdf.utils.ifCondition
import com.zenbenix.simplescan.scanpdf.utils.rememberInsetsPaddingValues
import com.zenbenix.simplescan.scanpdf.utils.toast
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlin.ReplaceWith

/**
 * Alpha used to dim the Auto option when auto crop is disabled.
 */
private const val DISABLED_ALPHA = 0.3f

@Composable
fun ContentEdit(
    states: PersistentList<CompositeCropState>,
    enableAddPage: Boolean,
    selectedTool: EditToolType?,
    pagerState: PagerState,
    onAddMorePage: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on selectedTool so the flag is rebuilt when the tool changes; it is true only for
    // CROP, and every page image receives it to enable handle editing.
    val cropEnable by remember(selectedTool) {
        derivedStateOf { selectedTool == EditToolType.CROP }
    }

    val insets = LocalScreenWindowInsets.current
    val insetsPadding = rememberInsetsPaddingValues(
        insets.only(
            WindowInsetsSides.Horizontal
        )
    )
    val ldt = LocalLayoutDirection.current
    // Left plus right horizontal safe-area insets become the gap between pages, e.g. 16dp left and
    // 0dp right gives 16dp spacing.
    val hInsets = insetsPadding.calculateLeftPadding(ldt) +
            insetsPadding.calculateRightPadding(ldt)

    // A single validator instance is shared by every page's drag check and kept across
    // recompositions.
    val vquc = remember { ValidateQuadrilateralUseCase() }
    // Each page fills the viewport minus the 8dp content padding, and beyondViewportPageCount = 1
    // keeps one neighbour composed on each side.
    HorizontalPager(
        state =
        pagerState,
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(
            8.dp
        ),
        pageSize = PageSize.Fill,
        beyondViewportPageCount = 1,
        pageSpacing = hInsets
    ) { index ->

        val page = rememberPdfPage(index, states)
        // The last slot is the add tile only when enableAddPage is true, so pageCount must then be
        // states.size + 1; e.g. 3 states with pageCount 4 puts the tile at index 3. A page whose
        // state resolves to null draws nothing.
        if (index == pagerState.pageCount - 1 && enableAddPage) {
            AddMorePage(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .clickable {
                        onAddMorePage()
                    }
            )
        } else if (page.value != null) {
            val cropState = page.value!!
            // Remembered per page so the Image emits its drag interactions into the same source
            // the validation effect collects from.
            val interactionSource = remember { MutableInteractionSource() }
            CheckQuadrilateralEffect(cropState, interactionSource, vquc)
            cropState.cropState.Image(
                cropEnable,
                Modifier.fillMaxSize(),
                interactionSource = interactionSource,
            )
        }
    }

}

/**
 * Validates the crop quadrilateral each time a drag stops or is cancelled. If it is invalid, it
 * shows a toast and reinitialises the points to the snapshot taken at the last
 * DragInteraction.Start, or at effect launch if no drag has started yet.
 */
@Composable
private fun CheckQuadrilateralEffect(
    cropState: CompositeCropState,
    interactionSource: MutableInteractionSource,
    vquc: ValidateQuadrilateralUseCase
) {
    val context = LocalContext.current
    val cropPoints = cropState.cropState.cropPoints

    // Restarts when the page's state object changes; collect suspends for as long as the effect
    // stays in composition.
    LaunchedEffect(cropState) {
        var memoizeCropPoints = cropPoints.value
        interactionSource.interactions.collect {
            when (it) {
                is DragInteraction.Cancel, is DragInteraction.Stop -> {
                    // Reads the points at the moment the drag ends, not the snapshot, and converts
                    // each one to the domain offset type before validation.
                    if (!vquc(cropPoints.value.map { it.toDomainOffset() })) {
                        context.toast(context.getString(R.string.toast_text_invalid_crop))
                        // The snapshot must be non-empty, because toNonEmptyListOrNull returns
                        // null for an empty list and the !! would then throw.
                        cropState.cropState.initCropPoints(memoizeCropPoints.toNonEmptyListOrNull()!!)
                    }
                }

                is DragInteraction.Start -> memoizeCropPoints = cropPoints.value
            }
        }

    }
}


/**
 * Returns a State holding the page's crop state, or null when the index is past the list, as for
 * the add-page slot at index states.size; in inspection mode it always yields Dummy.
 */
@Composable
private fun rememberPdfPage(
    index: Int,
    pages: PersistentList<CompositeCropState>
): State<CompositeCropState?> {
    val isPreview = LocalInspectionMode.current
    return remember(index, pages) {
        derivedStateOf {
            if (isPreview) CompositeCropState.Dummy else pages.getOrNull(index)
        }
    }
}

/**
 * Returns a Coil painter for an InternalImage, wrapped in
 * FixCrossfadePainterMakeHolderArtifactPainter. The builder goes through rememberUpdatedState so
 * the newest lambda is used without restarting the producer. In inspection mode a fixed drawable
 * is returned instead.
 */
@Composable
fun rememberAsyncInternalImagePainter(
    internalImage: InternalImage?,
    key: Array<out Any?> = emptyArray(),
    onSuccess: () -> Unit = {},
    onError: () -> Unit = {},
    builder: (ImageRequest.Builder.() -> Unit) = {},
): Painter {
    val builderState = rememberUpdatedState(builder)
    val context = LocalContext.current
    val isInPreview = LocalInspectionMode.current
    val updateCounterState = remember {
        mutableIntStateOf(0)
    }
    return if (isInPreview) {
        painterResource(id = R.drawable.img_illus_prompt_external_storage_permisison_3x)
    } else {
        val request = buildImageRequest(
            context,
            internalImage,
            builderState.value,
        )
        // The request built during this composition is used only as the initial value; the
        // producer restarts when key, context or internalImage changes and keeps its previous
        // value.
        val initRequest by produceState(
            request,
            *key,
            context, internalImage,
        ) {
            // On first launch, value.data already equals the current URI, so nothing happens.
            // After a switch from image A to B, value still holds A's request, so a request for B
            // is built with A's memory cache key as its placeholder.
            if (value.data != internalImage?.androidUri) {
                // Show the previously cached image as placeholder while the new request loads
                value = buildImageRequest(context, internalImage = internalImage) {
                    builderState.value(this)
                    placeholderMemoryCacheKey(value.memoryCacheKey)
                }
            }

        }
        val imageLoader = Coil.imageLoader(context)
        val rawPainter = rememberAsyncImagePainter(
            model = initRequest,
            imageLoader = imageLoader,
            onSuccess = { onSuccess.invoke() },
            onError = { onError.invoke() })
        // derivedStateOf reads no snapshot state here, so the wrapper is built once per remember
        // with rawPainter and 100 and returned on each recomposition.
        val state = remember {
            derivedStateOf {
                FixCrossfadePainterMakeHolderArtifactPainter(
                    rawPainter,
                    100
                )
            }
        }
        state.value
    }
}


/**
 * Uses the image's URI as data and its value as the memory cache key, so requests for the same
 * value share a cache entry; a null image gives null data and key. The caller's builder runs
 * before crossfade(true), so crossfade stays on.
 */
fun buildImageRequest(
    context: Context,
    internalImage: InternalImage?,
    builder: ImageRequest.Builder.() -> Unit
): ImageRequest = ImageRequest.Builder(context)
    .data(internalImage?.androidUri)
    .memoryCacheKey(internalImage?.value)
    .apply {
        builder(this)
    }
    .crossfade(true)
    .build()

@Deprecated(
    "",
    ReplaceWith("rememberAsyncInternalImagePainter(internalImage, rotateDegree)"),
)
/**
 * Remembered per context, URI and angle, so a new angle builds a new request with a fresh
 * RotateTransformation.
 */
@Composable
fun rememberImageRequest(context: Context, rotateDegree: Float, uri: Uri): ImageRequest {
    return remember(context, uri, rotateDegree) {
        ImageRequest.Builder(context)
            .data(uri)
            .transformations(RotateTransformation(rotateDegree))
            .crossfade(true)
            .build()
    }
}

/**
 * Shows Auto and Full page options side by side and reports the tapped mode. Auto is clickable
 * only when autoCropEnabled and is dimmed otherwise, while Full page is always clickable. An
 * option is highlighted only when it equals mode, so a null mode highlights neither.
 */
@Composable
fun AutoCropPage(
    mode: CropMode?,
    autoCropEnabled: Boolean,
    onModeChanged: (CropMode) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Absolute.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AutoCropItem(
            modifier = Modifier
                .clickable(
                    enabled = autoCropEnabled,
                ) {
                    onModeChanged(CropMode.Auto)
                }
                .graphicsLayer {
                    // The alpha is set inside the layer block, so toggling autoCropEnabled changes
                    // only the layer, not the layout.
                    if (autoCropEnabled.not()) alpha = DISABLED_ALPHA
                },
            isSelected = mode == CropMode.Auto,
            iconOptionCrop = painterResource(id = R.drawable.ic_auto_capture_on),
            textOptionCrop = stringResource(id = R.string.text_auto_crop),
        )
        Spacer(modifier = Modifier.Companion.size(4.dp))
        AutoCropItem(
            modifier = Modifier
                .clickable {
                    onModeChanged(CropMode.FullPage)
                },
            isSelected = mode == CropMode.FullPage,
            iconOptionCrop = painterResource(id = R.drawable.ic_full_page),
            textOptionCrop = stringResource(id = R.string.text_full_page),
        )
    }
}

@Composable
private fun AutoCropItem(
    isSelected: Boolean,
    iconOptionCrop: Painter,
    textOptionCrop: String,
    modifier: Modifier = Modifier,
) {
    // Remembered without keys because the colour and shape are constants.
    val bgModifier = remember {
        Modifier.background(
            color = DsColor.Slate.S800,
            shape = RoundedCornerShape(12.dp)
        )
    }
    // The background is added before the padding, so it covers the padded area of the selected
    // option.
    Row(
        modifier = modifier
            .ifCondition(condition = isSelected, then = bgModifier)
            .padding(vertical = 6.dp, horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Unspecified tint draws the icon in its own colours; the label next to it carries the
        // text, so no content description is set.
        Icon(
            painter = iconOptionCrop,
            contentDescription = null,
            tint = Color.Unspecified,
        )
        Text(
            text = textOptionCrop,
            style = TextStyle(
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.W400,
                fontFamily = SourceSans3,
                textAlign = TextAlign.Center,
                lineHeight = 14.4.sp
            )
        )
    }
}

@Preview
@Composable
private fun PreviewAutoCropPage() {
    DsTheme {
        AutoCropPage(
            mode = CropMode.Auto,
            autoCropEnabled = true,
            onModeChanged = {},
        )
    }
}

/**
 * With pageCount 2 and one state, index 0 shows Dummy and index 1 becomes the add-page tile.
 */
@Preview
@Composable
private fun PreviewContentEdit() {
    DsTheme {
        ContentEdit(
            states = persistentListOf(CompositeCropState.Dummy),
            enableAddPage = true,
            selectedTool = EditToolType.CROP,
            pagerState = rememberPagerState { 2 },
            onAddMorePage = {},
        )
    }
}
