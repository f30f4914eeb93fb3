/*
 * Asks the view model to delete the project, then calls whichever deletion callback the state
 * holds at that moment.
 */
package com.zenbenix.simplescan.scanpdf.ui.detailfile

import androidx.compose.runtime.State

internal class DeleteProjectCoroutine(
    private val viewModel: DetailFileViewModel,
    private val updatedOnFileDeleted: State<() -> Unit>
) {
    suspend operator fun invoke() {
        viewModel.deleteProject()
        updatedOnFileDeleted.value.invoke()
    }
}
