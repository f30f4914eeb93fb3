/*
 * Shows ArrangeScreen in the IDE preview with ten made-up pages and callbacks that do nothing, so
 * the list layout can be checked without a real project or navigation.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.edittool.arrange

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.PdfPage
import com.elrino.core.data.model.PdfPageId
import com.elrino.core.data.model.ProjectId
import com.zenbenix.simplescan.scanpdf.utils.NoOp
import com.zenbenix.simplescan.scanpdf.utils.NoOp1
import kotlinx.collections.immutable.toPersistentList

@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun ArrangeScreenListPreview() {
    // Each page's id and image key come from its index, so page 3 gets id-3 and key-3 and no two
    // entries clash.
    val data = List(10) {
        PdfPage(
            id = PdfPageId("id-$it"),
            source = InternalImage("key-$it"),
            belongTo = ProjectId("")
        )
    }.toPersistentList()
    ArrangeScreen(
        pages = data,
        onNavigateUp = NoOp,
        onDoneClick = NoOp1,
    )
}
