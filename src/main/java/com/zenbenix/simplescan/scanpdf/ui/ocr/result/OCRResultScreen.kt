/*
 * Shows the recognized text over the scanned image and lets the user save, copy or retake. The
 * public composable takes the image reference and text from its navigation arguments, sends save
 * to the view model and listens for save success to open the saved project. The private overload
 * only lays out a top bar, the image with a text panel over its lower part, and a copy/retake
 * bottom bar, reporting every action through callbacks.
 */
package com.zenbenix.simplescan.scanpdf.ui.ocr.result

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrino.core.data.model.ProjectId
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.edit.component.EditToolBottomBar
import com.zenbenix.simplescan.scanpdf.ui.edit.component.EditToolBar
import com.zenbenix.simplescan.scanpdf.ui.edit.component.RecognizerTextContent
import com.zenbenix.simplescan.scanpdf.ui.edit.component.rememberAsyncInternalImagePainter
import com.zenbenix.simplescan.scanpdf.ui.edit.model.EditToolType
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.utils.LocalScreenWindowInsets
import com.zenbenix.simplescan.scanpdf.utils.DsDefaultScreenModifier
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The view model handles saving and the navigation after it, while copy and retake go straight to
 * the caller.
 */
@Composable
fun OCRResultScreen(
    navArgs: OCRResultNavArgs,
    onNavigateUp: () -> Unit,
    onNavigateDetail: (ProjectId) -> Unit,
    onCopyClick: () -> Unit,
    onRetakeClick: () -> Unit,
    viewModel: OCRResultViewModel,
) {
    // Keyed on Unit, the collection starts once when the screen enters composition and is
    // cancelled with the effect's scope when it leaves. Each emitted ProjectId therefore navigates
    // once while the screen is shown.
    LaunchedEffect(Unit) {
        viewModel.saveSuccessState.onEach {
            onNavigateDetail(it)
        }.launchIn(this)
    }
    // Save passes the same recognized text that is displayed, taken from the navigation arguments.
    OCRResultScreen(
        modifier = Modifier,
        image = rememberAsyncInternalImagePainter(navArgs.internalImage),
        ocrTextResult = navArgs.ocrResult,
        onNavigateUp = onNavigateUp,
        onSaveClick = {
            viewModel.saveOCRScan(navArgs.ocrResult)
        },
        onCopyClick = onCopyClick,
        onRetakeClick = onRetakeClick,
    )
}

/**
 * Stateless layout that works with any painter and text.
 */
@Composable
private fun OCRResultScreen(
    modifier: Modifier = Modifier,
    image: Painter,
    ocrTextResult: String,
    onNavigateUp: () -> Unit,
    onSaveClick: () -> Unit,
    onCopyClick: () -> Unit,
    onRetakeClick: () -> Unit,
) {
    // Only vertical insets become padding; horizontal insets are left to the children.
    Column(
        modifier = modifier
            .then(DsDefaultScreenModifier)
            .background(DsColor.Slate.S950)
            .windowInsetsPadding(LocalScreenWindowInsets.current.only(WindowInsetsSides.Vertical)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title is empty and save is always enabled, whatever the text holds.
        EditToolBar(
            title = "",
            ctaText = stringResource(R.string.text_save),
            ctaEnabled = true,
            iconNavigateUp = painterResource(R.drawable.ic_arrow_back_no_line),
            onSaveClick = onSaveClick,
            onNavigateUp = onNavigateUp,
            modifier = Modifier
                .padding(8.dp),
        )
        // weight(1f) gives this box the height left between the two bars.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            Image(
                painter = image,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                alignment = Alignment.TopCenter,
            )
            // Declared after the image, so it is drawn on top of it, covering the bottom 60% of
            // the box while the image stays aligned to the top.
            RecognizerTextContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.6f)
                    .align(Alignment.BottomCenter),
                value = ocrTextResult,
            )
        }
        // Only copy and retake are offered, and the second positional argument is null.
        EditToolBottomBar(
            editToolTypes = persistentListOf(
                EditToolType.COPY,
                EditToolType.RETAKE,
            ),
            null,
            modifier = Modifier
                .background(DsColor.Slate.S900),
            onItemClick = { tool ->
                when (tool) {
                    // Any other tool type falls to the empty else branch and does nothing.
                    EditToolType.RETAKE -> {
                        onRetakeClick()
                    }

                    EditToolType.COPY -> {
                        onCopyClick()
                    }

                    else -> {}
                }
            },
        )
    }
}

@Composable
private fun PreviewOCRResultScreen() {
    // Renders the layout with a bundled drawable, fixed text and no-op callbacks, so it needs no
    // view model or navigation arguments.
    OCRResultScreen(
        modifier = Modifier,
        image = painterResource(R.drawable.img_illus_prompt_external_storage_permisison_3x),
        ocrTextResult = "OCR TEXT",
        onNavigateUp = {},
        onSaveClick = {},
        onCopyClick = {},
        onRetakeClick = {},
    )
}
