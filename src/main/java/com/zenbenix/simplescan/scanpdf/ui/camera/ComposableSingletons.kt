/*
 * Holds composable lambdas as fixed properties of a singleton object, so callers reuse one
 * instance of each instead of building a new lambda on every recomposition. Three of them render
 * styled text for a column slot or an animated overlay. The other two render the full document
 * scan screen with placeholder inputs: an inference result holding nulls and 1x1 sizes, empty
 * image collections, a default ScanDocumentUiState and no-op callbacks. lambda5 supplies the
 * AnimatedVisibilityScope that lambda4 needs as its receiver.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.camera.component.rememberScanToolbarState
import com.zenbenix.simplescan.scanpdf.ui.camera.model.CaptureMode
import com.zenbenix.simplescan.scanpdf.ui.camera.model.InferResult
import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanMode
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import com.zenbenix.simplescan.scanpdf.utils.CameraScanType

/**
 * Each property is initialized once, when the object is first accessed, and then shared by every
 * caller.
 */
object ComposableSingletons {
    /**
     * The ColumnScope receiver means this can only be passed to a Column-based content slot. It
     * shows the discard message in 18sp regular text in the semantic S1 color and adds no
     * modifiers of its own, so the caller's layout decides its placement.
     */
    val lambda1: @Composable (ColumnScope.() -> Unit) = {
        Text(
            stringResource(R.string.text_content_discard),
            style = TextStyle(
                color = DsColor.Semantic.S1,
                fontSize = 18.sp,
                fontWeight = FontWeight.W400,
                fontFamily = SourceSans3,
                lineHeight = 26.sp
            ),
        )
    }

    /**
     * The background is applied before the padding, so the translucent black rounded box also
     * covers the 10dp padding around the text. Swapping the two calls would shrink the box to the
     * bare text bounds. The 16.8sp line height is 1.2 times the 14sp font size.
     */
    val lambda2: @Composable (AnimatedVisibilityScope.() -> Unit) = {
        Text(
            stringResource(R.string.toast_scan_looking_for_document),
            modifier = androidx.compose.ui.Modifier
                .background(
                    androidx.compose.ui.graphics.Color.Black.copy(alpha = 0.5f),
                    shape = androidx.compose.foundation.shape.RoundedCornerShape(8.dp)
                )
                .padding(10.dp),
            style = TextStyle(
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.W600,
                fontFamily = SourceSans3,
                textAlign = TextAlign.Center,
                lineHeight = 16.8.sp
            ),
        )
    }

    /**
     * Uses the same translucent pill styling as lambda2 with the hold-steady message instead. The
     * two styles are separate copies, so a style change must be made in both.
     */
    val lambda3: @Composable (AnimatedVisibilityScope.() -> Unit) = {
        Text(
            stringResource(R.string.text_scan_capturing_hold_steady),
            modifier = androidx.compose.ui.Modifier
                .background(
                    androidx.compose.ui.graphics.Color.Black.copy(alpha = 0.5f),
                    shape = androidx.compose.foundation.shape.RoundedCornerShape(8.dp)
                )
                .padding(10.dp),
            style = TextStyle(
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.W600,
                fontFamily = SourceSans3,
                textAlign = TextAlign.Center,
                lineHeight = 16.8.sp
            ),
        )
    }

    // Preview content: the scan screen with placeholder state and no-op callbacks
    val lambda4: @Composable (AnimatedVisibilityScope.() -> Unit) = {
        val cameraStateController = androidx.camera.integration.view.compose.rememberCameraControllerState()
        val uiState = ScanDocumentUiState()
        val toolbarState = rememberScanToolbarState(
            mode = CaptureMode.MULTIPLE,
            flashMode = cameraStateController.flashMode,
            autoCaptureEnabled = false
        )
        val backOut = remember { mutableStateOf(InferResult(null, null, Size(1f, 1f), 0f, Size(1f, 1f))) }
        DocumentScanScreen(
            scanToolbarState = toolbarState,
            inferResult = backOut,
            deferredCapturedImage = kotlinx.collections.immutable.persistentMapOf(),
            capturedImages = kotlinx.collections.immutable.persistentListOf(), cameraControllerState = cameraStateController, scanMode = ScanMode.DOCUMENTS, onImportImage = {}, onDone = {}, onNavigateUp = {}, onCaptureImage = {}, onChangeScanMode = {}, cameraScanType = CameraScanType.DEFAULT, isLoading = uiState.isLoading
        )
    }

    /**
     * The visible flag is the constant true, so the content starts shown and never animates out.
     * The wrapper only provides the AnimatedVisibilityScope that lambda4's receiver needs.
     */
    val lambda5: @Composable (() -> Unit) = {
        AnimatedVisibility(
            true,
            content = lambda4
        )
    }
}
