/*
 * Handles text field edits by storing the new value and clearing the empty-confirmation flag, both
 * in caller-owned state.
 */
package com.zenbenix.simplescan.scanpdf.ui.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

private class NewTextFieldValueHandler(
    private val textFieldValue: MutableState<TextFieldValue>,
    private val isConfirmWithEmpty: MutableState<Boolean>
) : (TextFieldValue) -> Unit {
    override fun invoke(newText: TextFieldValue) {
        textFieldValue.value = newText
        // Set to false on every edit, including edits that leave the text empty.
        isConfirmWithEmpty.value = false
    }
}
