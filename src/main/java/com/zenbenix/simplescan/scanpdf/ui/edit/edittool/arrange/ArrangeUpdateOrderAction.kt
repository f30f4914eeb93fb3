/*
 * Coroutine action that passes a new page-id order to the shared edit view model's
 * updateArrangeImages. The scope argument is never used, so the call runs in the caller's
 * coroutine.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.edittool.arrange

import com.elrino.core.data.model.PdfPageId
import com.zenbenix.simplescan.scanpdf.ui.edit.SharedEditViewModel

import kotlinx.collections.immutable.PersistentList
import kotlinx.coroutines.CoroutineScope

private class ArrangeUpdateOrderAction(
    private val viewModel: SharedEditViewModel,
    private val newOrderPage: PersistentList<PdfPageId>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateArrangeImages(newOrderPage)
    }
}
