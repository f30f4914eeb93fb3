/*
 * Binds DetailFileScreen to a route with an optional projectId query argument. The invoke
 * overloads serialize a ProjectId into that route through projectIdNavType. The two argsFrom
 * overloads read the argument back from a Bundle or a SavedStateHandle with the same NavType.
 * Content builds a dependency container and passes five dependencies to the screen.
 */
package com.zenbenix.simplescan.scanpdf.ui.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument

import com.elrino.core.data.model.ProjectId
import com.zenbenix.simplescan.scanpdf.ui.detailfile.DetailFileScreen
import com.zenbenix.simplescan.scanpdf.ui.detailfile.DetailFileScreenNavArgs
import com.zenbenix.simplescan.scanpdf.ui.navtype.projectIdNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

public object DetailFileScreenDestination : TypedDestination<DetailFileScreenNavArgs> {

    public override val baseRoute: String = "detail_file_screen"

    /**
     * Because projectId is a query parameter, the route still matches when the parameter is left
     * out.
     */
    public override val route: String = "$baseRoute?projectId={projectId}"

    public override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument(
                name = "projectId"
            ) {
                // The same projectIdNavType serializes the value in invoke and parses it back in
                // argsFrom, so the two stay in step.
                type = projectIdNavType
                nullable = true
                defaultValue = null
            }
        )

    /**
     * Unwraps the nav args so both invoke forms build exactly the same route string.
     */
    override fun invoke(navArgs: DetailFileScreenNavArgs): Direction = invoke(navArgs.projectId)

    /**
     * The result is baseRoute, then "?projectId=", then whatever projectIdNavType.serializeValue
     * returns for the id, including when the id is null.
     */
    public operator fun invoke(projectId: ProjectId? = null): Direction =
        Direction(baseRoute + "?projectId=" + projectIdNavType.serializeValue(projectId))

    @Composable
    override fun DestinationScope<DetailFileScreenNavArgs>.Content() {
        val dependenciesContainer = buildDependencies()
        DetailFileScreen(
            dependenciesContainer.require(),
            dependenciesContainer.require(),
            dependenciesContainer.require(),
            dependenciesContainer.require(),
            dependenciesContainer.require(),
        )
    }

    /**
     * The declared argument is nullable, but reading args still requires a projectId. A bundle
     * that lacks it, or holds null, throws RuntimeException.
     */
    override fun argsFrom(bundle: Bundle?): DetailFileScreenNavArgs =
        DetailFileScreenNavArgs(
            projectIdNavType.safeGet(bundle, "projectId")
                ?: throw RuntimeException("'projectId' argument is mandatory, but was not present!")
        )

    /**
     * The same mandatory rule applies when restoring from a SavedStateHandle, which is read
     * through get rather than safeGet.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): DetailFileScreenNavArgs =
        DetailFileScreenNavArgs(
            projectIdNavType.get(savedStateHandle, "projectId")
                ?: throw RuntimeException("'projectId' argument is mandatory, but was not present!")
        )
}
