/*
 * A ProjectId callback that opens the OCR detail graph for that project and trims the back stack
 * down to Home.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import androidx.navigation.NavHostController
import com.elrino.core.data.model.ProjectId
import com.zenbenix.simplescan.scanpdf.ui.ocr.detail.DetailOCRGraph
import com.zenbenix.simplescan.scanpdf.ui.ocr.detail.OCRDetailNavArgs
import com.ramcosta.composedestinations.navigation.navigate

internal class NavigateOcrDetail(private val navHostController: NavHostController) : (ProjectId) -> Unit {
    override fun invoke(id: ProjectId) {
        // PopUpToHomeOptionsAlt pops the same way as PopUpToHomeOptions, so a stack Home → A → B
        // ends as Home → OCR detail.
        navHostController
            .navigate(
                DetailOCRGraph(
                    OCRDetailNavArgs(id),
                ),
                PopUpToHomeOptionsAlt,
            )
    }
}
