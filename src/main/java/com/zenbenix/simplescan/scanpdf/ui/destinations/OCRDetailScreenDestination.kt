/*
 * Maps the OCR detail screen's optional project id to and from a navigation route. invoke
 * serializes the id with projectIdNavType, the argsFrom overloads read it back, and Content passes
 * only a navigate-up callback to the screen.
 */
package com.zenbenix.simplescan.scanpdf.ui.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument

import com.elrino.core.data.model.ProjectId
import com.zenbenix.simplescan.scanpdf.ui.navtype.projectIdNavType
import com.zenbenix.simplescan.scanpdf.ui.ocr.detail.OCRDetailNavArgs
import com.zenbenix.simplescan.scanpdf.ui.ocr.detail.OCRDetailScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

/**
 * Destination of the OCR detail screen; projectId is an optional query parameter.
 */
public object OCRDetailScreenDestination : TypedDestination<OCRDetailNavArgs> {

    public override val baseRoute: String = "o_c_r_detail_screen"

    /**
     * Since the only argument is in the query, the bare baseRoute also matches and yields a null
     * projectId.
     */
    public override val route: String = "$baseRoute?projectId={projectId}"

    public override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument(
                name = "projectId"
            ) {
                type = projectIdNavType
                nullable = true
                // Null default: no project id means argsFrom builds args holding null.
                defaultValue = null
            }
        )

    override fun invoke(navArgs: OCRDetailNavArgs): Direction = invoke(navArgs.projectId)

    /**
     * Called with no argument, this still appends ?projectId= followed by the nav type's
     * serialized form of null.
     */
    public operator fun invoke(projectId: ProjectId? = null): Direction =
        Direction(baseRoute + "?projectId=" + projectIdNavType.serializeValue(projectId))

    @Composable
    override fun DestinationScope<OCRDetailNavArgs>.Content() {
        val dependenciesContainer = buildDependencies()
        OCRDetailScreen(
            onNavigateUp = dependenciesContainer.require(),
        )
    }

    /**
     * No null check, because a missing projectId is a valid null value.
     */
    override fun argsFrom(bundle: Bundle?): OCRDetailNavArgs =
        OCRDetailNavArgs(projectIdNavType.safeGet(bundle, "projectId"))

    /**
     * Same as the Bundle overload, read from a SavedStateHandle.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): OCRDetailNavArgs =
        OCRDetailNavArgs(projectIdNavType.get(savedStateHandle, "projectId"))
}
