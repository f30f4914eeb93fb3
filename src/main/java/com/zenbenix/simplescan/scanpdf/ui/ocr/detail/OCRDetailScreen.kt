/*
 * Shows one OCR scan's title and recognized text, with a bottom bar offering export and delete.
 * The public overload gathers state from the view model and hands it, with a click handler, to the
 * internal overload, which only lays out the UI. Delete is gated by a confirmation dialog;
 * confirming calls deleteOCR, and the screen leaves only when the delete-success flow emits. Each
 * true emission of the export-success flow shows a toast.
 */
package com.zenbenix.simplescan.scanpdf.ui.ocr.detail

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elrino.core.data.model.OCRScan
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.camera.component.DsAlertDialog
import com.zenbenix.simplescan.scanpdf.ui.detailfile.component.DetailFileBottomBar
import com.zenbenix.simplescan.scanpdf.ui.detailfile.component.DetailFileToolbar
import com.zenbenix.simplescan.scanpdf.ui.detailfile.model.DetailToolType
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.utils.LocalScreenWindowInsets
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Stateful entry point; by default the view model comes from Koin.
 */
@Composable
fun OCRDetailScreen(
    onNavigateUp: () -> Unit,
    viewModel: OCRDetailViewModel = koinViewModel()
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val ocrResult by viewModel.ocrResult.collectAsState()
    // Saveable, so an open dialog stays open after the activity is recreated.
    var shouldShowDeleteDialog by rememberSaveable { mutableStateOf(false) }
    // Keyed on Unit, so both collectors start once when the screen enters composition and are
    // cancelled with the effect's scope when it leaves.
    LaunchedEffect(Unit) {
        // Any emission navigates up; its value is not checked.
        viewModel.getDeleteOCRSuccessFlow().onEach {
            onNavigateUp()
        }.launchIn(this)

        viewModel.getExportOCRSuccessFlow().onEach {
            // False emissions are dropped without feedback.
            if (it) {
                Toast.makeText(
                    context,
                    context.getString(R.string.text_export_file_successfully),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }.launchIn(this)
    }
    if (shouldShowDeleteDialog) {
        // Confirming hides the dialog right away without waiting for deleteOCR; navigation waits
        // for the success flow. The title and the body both use the delete string.
        DsAlertDialog(
            titleText = stringResource(id = R.string.text_delete),
            refuseText = stringResource(id = R.string.text_cancel).uppercase(),
            confirmText = stringResource(id = R.string.text_delete).uppercase(),
            onDismiss = {
                shouldShowDeleteDialog = false
            },
            onDeny = {
                shouldShowDeleteDialog = false
            },
            onConfirm = {
                scope.launch { viewModel.deleteOCR() }
                shouldShowDeleteDialog = false
            }) {
            Text(text = stringResource(id = R.string.text_delete))
        }
    }
    // Only EXPORT and DELETE do anything; any other tool type falls through to the empty branch.
    OCRDetailScreen(
        scan = ocrResult,
        onNavigateUp = onNavigateUp,
        onItemClick = {
            when (it) {
                DetailToolType.EXPORT -> {
                    viewModel.export()
                }

                DetailToolType.DELETE -> {
                    shouldShowDeleteDialog = true
                }

                else -> {}
            }
        }
    )
}

/**
 * Stateless layout; a null scan, for example before the result has loaded, renders an empty title
 * and empty text.
 */
@Composable
internal fun OCRDetailScreen(
    scan: OCRScan?,
    onNavigateUp: () -> Unit,
    onItemClick: (DetailToolType) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White)
            .windowInsetsPadding(LocalScreenWindowInsets.current.only(WindowInsetsSides.Bottom)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title falls back to an empty string while the scan is null.
        DetailFileToolbar(
            scan?.title.orEmpty(),
            null,
            { _ -> },
            onNavigateUp,
        )
        // weight(1f) gives this box all the height left between the toolbar and the bottom bar.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(DsColor.Slate.S300),
            contentAlignment = Alignment.TopStart,
        ) {
            // Modifier order matters: the outer padding lies outside the white background, so a
            // grey margin frames a white card, and the last 16.dp pads the text inside the card.
            // The scroll sits outside all of these, so the margins scroll with the text.
            Text(
                text = scan?.ocrResult.orEmpty(),
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(top = 20.dp, bottom = 36.dp)
                    .padding(horizontal = 16.dp)
                    .background(Color.White)
                    .padding(16.dp),
            )
        }
        // These two entries match the two cases handled by the stateful overload.
        DetailFileBottomBar(
            onItemClick = onItemClick,
            values = listOf(
                DetailToolType.EXPORT,
                DetailToolType.DELETE,
            ),
        )
    }
}

/**
 * The view model is resolved through Koin here too, so the preview renders only if Koin has been
 * started.
 */
@Preview
@Composable
private fun PreviewOCRDetailScreen() {
    DsTheme {
        OCRDetailScreen(
            onNavigateUp = {},
            viewModel = koinViewModel()
        )
    }
}
