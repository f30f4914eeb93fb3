/*
 * Maps the result screen's project id to and from a navigation route. invoke serializes the id
 * into the path, the argsFrom overloads decode it and throw when it is missing, and Content
 * supplies the screen's five callbacks from the dependency container.
 */
package com.zenbenix.simplescan.scanpdf.ui.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument

import com.elrino.core.data.model.ProjectId
import com.zenbenix.simplescan.scanpdf.ui.navtype.projectIdNavType
import com.zenbenix.simplescan.scanpdf.ui.result.ResultNavArgs
import com.zenbenix.simplescan.scanpdf.ui.result.ResultScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

/**
 * Destination of the result screen shown after saving; projectId is a mandatory path segment.
 */
public object ResultScreenDestination : TypedDestination<ResultNavArgs> {

    public override val baseRoute: String = "result_screen"

    /**
     * The project id is the only path segment, so a route without it does not match this
     * destination.
     */
    public override val route: String = "$baseRoute/{projectId}"

    public override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument(
                name = "projectId"
            ) {
                // No nullable flag or default, so unlike the OCR detail and edit screens, the
                // project id is required here.
                type = projectIdNavType
            }
        )

    override fun invoke(navArgs: ResultNavArgs): Direction = invoke(navArgs.projectId)

    /**
     * The result is result_screen/ followed by the serialized id, with no query part.
     */
    public operator fun invoke(projectId: ProjectId): Direction =
        Direction(baseRoute + "/" + projectIdNavType.serializeValue(projectId))

    @Composable
    override fun DestinationScope<ResultNavArgs>.Content() {
        val dependenciesContainer = buildDependencies()
        // Each require() resolves its callback's type from the container.
        ResultScreen(
            onBackToHome = dependenciesContainer.require(),
            onSharePdfFile = dependenciesContainer.require(),
            onPrint = dependenciesContainer.require(),
            onShareJpeg = dependenciesContainer.require(),
            onFileDetails = dependenciesContainer.require(),
        )
    }

    /**
     * A null from the nav type throws a RuntimeException, because the project id has no default.
     */
    override fun argsFrom(bundle: Bundle?): ResultNavArgs =
        ResultNavArgs(
            projectIdNavType.safeGet(bundle, "projectId")
                ?: throw RuntimeException("'projectId' argument is mandatory, but was not present!")
        )

    /**
     * Same check as the Bundle overload, read from a SavedStateHandle.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): ResultNavArgs =
        ResultNavArgs(
            projectIdNavType.get(savedStateHandle, "projectId")
                ?: throw RuntimeException("'projectId' argument is mandatory, but was not present!")
        )
}
