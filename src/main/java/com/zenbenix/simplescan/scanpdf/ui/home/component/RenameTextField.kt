/*
 * Renders a single-line rename field that caps names at MAXIMUM_NAME_LENGTH and shows a
 * danger-colored message when input reaches or would pass the cap. The caller owns the
 * TextFieldValue: each edit is checked in the onValueChange lambda, then trimmed or refused, and
 * only accepted values are passed up, so the caller must store them back for the field to change.
 * A remembered copy of the last accepted value lets the lambda tell a one-character edit from a
 * bulk change. A remembered flag drives the message in the decoration box. Focus is requested
 * once, shortly after the field enters composition.
 */
package com.zenbenix.simplescan.scanpdf.ui.home.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import kotlinx.coroutines.delay
import kotlin.math.abs

/**
 * The limit is compared against String.length, so it counts UTF-16 units rather than visible
 * characters.
 */
const val MAXIMUM_NAME_LENGTH = 150

/**
 * This is a controlled field: it never stores the text itself, and it shows only what the caller
 * passes back in textFieldValue.
 */
@Composable
fun RenameTextField(
    defaultName: String?,
    textFieldValue: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier
) {
    val defaultPlaceholderStyle = TextStyle(
        color = DsColor.Slate.S500, // Hint text color
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        fontFamily = SourceSans3,
        lineHeight = 18.sp
    )
    val style = TextStyle(
        color = DsColor.Slate.S800, // Text color
        fontSize = 14.sp,
        fontWeight = FontWeight.W600,
        fontFamily = SourceSans3,
        lineHeight = 16.8.sp
    )
    // Kept across recompositions and set only inside onValueChange, so the message changes only in
    // response to user edits.
    val isMaxLimitExceeded = remember {
        mutableStateOf(false)
    }
    val focusRequester = remember { FocusRequester() }
    // Runs once each time the field enters composition: it waits 100 ms, then moves focus through
    // the requester attached in the modifier below.
    LaunchedEffect(key1 = Unit) {
        delay(100)
        focusRequester.requestFocus()
    }
    // Holds the last value this field accepted, seeded from the first textFieldValue. Because
    // remember has no key, a change made only by the caller does not reset it, so the size check
    // below compares against accepted edits.
    var oldText by remember { mutableStateOf(textFieldValue) }
    BasicTextField(
        value = textFieldValue,
        onValueChange = { tfvNew ->
            val isReachToMax = tfvNew.selection.max == tfvNew.text.length
            var isTFVExceedLimit = tfvNew.text.length == MAXIMUM_NAME_LENGTH
            var tfvUse = tfvNew
            // A change of more than one character (e.g. a paste) is cut to the limit
            if (abs(oldText.text.length - tfvNew.text.length) > 1){
                // Example: pasting into empty text to make 200 characters is a change of 200, so
                // the text is cut to its first 150 characters. A 40-character result is left as
                // is.
                val newText = tfvNew.text.substring(
                    0, tfvNew.text.length.coerceAtMost(MAXIMUM_NAME_LENGTH)
                )
                // Only the text is replaced; the selection and composition are taken from tfvNew
                // unchanged.
                tfvUse = tfvNew.copy(text = newText)
            }
            if (tfvUse.text.length <= MAXIMUM_NAME_LENGTH) {
                onValueChange(tfvUse)
                oldText = tfvUse
                // The message stays on when the text is exactly 150 characters and the
                // selection does not end at the text end, or when the input was cut to the
                // limit. Any other accepted edit clears it.
                isMaxLimitExceeded.value =
                    (!isReachToMax && isTFVExceedLimit) || tfvNew.text.length > MAXIMUM_NAME_LENGTH
            } else {
                // Example: at 150 characters, typing one more gives 151, a change of one, so
                // nothing is cut. onValueChange is skipped, the field keeps its previous value,
                // and the message shows.
                isMaxLimitExceeded.value = true
            }
        },
        textStyle = style,
        singleLine = true,
        cursorBrush = SolidColor(DsColor.Main.Primary),
        decorationBox = { innerTextField ->
            Column {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .requiredHeight(50.dp)
                        .background(DsColor.Background.Search, RoundedCornerShape(8.dp))
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box {
                        innerTextField()
                        // The placeholder is drawn over the empty inner field inside the Box, and
                        // only when a non-empty defaultName is given.
                        if (textFieldValue.text.isEmpty() && !defaultName.isNullOrEmpty()) {
                            Text(
                                text = defaultName,
                                style = defaultPlaceholderStyle,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                }
                val errorMessage = if (isMaxLimitExceeded.value) {
                    stringResource(R.string.text_max_input_name)
                } else ""
                // The spacer and message are composed only while the flag is set, so the column is
                // taller only while the message shows.
                if (isMaxLimitExceeded.value) {
                    Spacer(modifier = Modifier.size(12.dp))
                    Text(
                        text = errorMessage, style = TextStyle(
                            color = DsColor.Status.Danger,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = SourceSans3,
                            lineHeight = 18.sp
                        )
                    )
                }
            }
        },
        modifier = modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
    )
}

@Preview(showBackground = true)
@Composable
private fun PreviewSearchBar() {
    // The preview keeps the value in local state and writes each accepted edit back, as a real
    // caller must.
    var query by remember {
        mutableStateOf(TextFieldValue())
    }
    DsTheme {
        RenameTextField(
            defaultName = "Untitled 10-23-2023", query, onValueChange = { query = it }
        )
    }
}
