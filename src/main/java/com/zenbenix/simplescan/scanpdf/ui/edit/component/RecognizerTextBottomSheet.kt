/*
 * Shows recognized text in a full-width modal bottom sheet with square corners, no drag handle and
 * no window insets. The sheet only wraps RecognizerTextContent, which draws a bold title from a
 * string resource above the given text on a dark background. The content composable can also be
 * used on its own, as the preview does.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import com.zenbenix.simplescan.scanpdf.utils.DsScreenPreview

@Suppress("UNUSED")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RecognizerTextBottomSheet(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    value: String
) {
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    val internalOnDismiss by rememberUpdatedState(onDismiss)

    // Dismissal is reported through onDismiss, and the caller must stop composing this sheet for
    // it to disappear. isFocusable = false means the sheet's window does not take input focus.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(0.dp),
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0.dp) },
        properties = ModalBottomSheetDefaults.properties(isFocusable = false)
    ) {
        // The caller's modifier goes to the content, not to the sheet, so it sizes and pads the
        // area inside the sheet.
        RecognizerTextContent(modifier, value)
    }
}

@Composable
fun RecognizerTextContent(
    modifier: Modifier = Modifier,
    value: String
) {
    // The background comes before the caller's modifier, so any padding the caller passes stays
    // inside the dark area.
    Column(
        Modifier
            .background(DsColor.Slate.S950)
            .then(modifier)
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Text(
                text = stringResource(R.string.result),
                color = DsColor.Slate.S100,
                fontSize = 18.sp,
                fontFamily = SourceSans3,
                fontWeight = FontWeight(700)
            )
            Spacer(Modifier.size(16.dp))
            // fillMaxSize with verticalScroll lets long text scroll in the space below the title,
            // while the title stays in place.
            Text(
                text = value,
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                color = DsColor.Slate.S100,
                fontSize = 16.sp,
                fontFamily = SourceSans3,
                fontWeight = FontWeight(400)
            )
        }
    }
}

@DsScreenPreview
@Composable
private fun PreviewRecognizerTextContent() {
    // A short sample string is enough to check colors and type styles.
    RecognizerTextContent(value = "abc")
}
