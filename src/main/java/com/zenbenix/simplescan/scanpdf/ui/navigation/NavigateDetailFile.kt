/*
 * Wraps a NavHostController as a ProjectId callback that opens the detail-file graph for that
 * project, built from DetailFileScreenNavArgs.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import androidx.navigation.NavHostController
import com.elrino.core.data.model.ProjectId
import com.zenbenix.simplescan.scanpdf.ui.detailfile.DetailFileGraph
import com.zenbenix.simplescan.scanpdf.ui.detailfile.DetailFileScreenNavArgs
import com.ramcosta.composedestinations.navigation.navigate

internal class NavigateDetailFile(private val navHostController: NavHostController) : (ProjectId) -> Unit {
    override fun invoke(id: ProjectId) {
        // PopUpToHomeOptions clears every entry above Home but keeps Home, so a stack Home → A → B
        // becomes Home → DetailFile and Back returns to Home.
        navHostController
            .navigate(
                DetailFileGraph(
                    DetailFileScreenNavArgs(id),
                ),
                PopUpToHomeOptions,
            )
    }
}
