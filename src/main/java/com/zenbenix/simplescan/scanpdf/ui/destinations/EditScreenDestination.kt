/*
 * Maps the edit screen's typed arguments to and from a navigation route. The invoke overloads
 * serialize the image list, the scan mode and the optional project id with the nav types
 * registered in arguments. The argsFrom overloads decode them again, and Content wires callbacks
 * and view models from the dependency container into EditScreen. The edit screen also receives two
 * kinds of result from the scan screen, each through its own recipient.
 */
package com.zenbenix.simplescan.scanpdf.ui.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument

import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.ProjectId
import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanMode
import com.zenbenix.simplescan.scanpdf.ui.edit.EditDocumentNavArgs
import com.zenbenix.simplescan.scanpdf.ui.edit.EditScreen
import com.zenbenix.simplescan.scanpdf.ui.edit.model.AddPageResult
import com.zenbenix.simplescan.scanpdf.ui.edit.model.RetakeResult
import com.zenbenix.simplescan.scanpdf.ui.navtype.internalImageArrayListNavType
import com.zenbenix.simplescan.scanpdf.ui.navtype.projectIdNavType
import com.zenbenix.simplescan.scanpdf.ui.navtype.scanModeEnumNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

/**
 * Destination of the edit screen. The captured images and the scan mode are mandatory path
 * segments; projectId (default null, meaning a new project) is a query parameter.
 */
public object EditScreenDestination : TypedDestination<EditDocumentNavArgs> {

    public override val baseRoute: String = "edit_screen"

    /**
     * images and scanMode are path segments with no default, so every route to this screen must
     * supply both; only projectId may be missing.
     */
    public override val route: String = "$baseRoute/{images}/{scanMode}?projectId={projectId}"

    public override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument(
                name = "images"
            ) {
                // With no defaultValue and no nullable flag, images is a required argument.
                type = internalImageArrayListNavType
            },
            navArgument(
                name = "scanMode"
            ) {
                // Also required; unlike the scan screen's scanMode, this one has no default.
                type = scanModeEnumNavType
            },
            navArgument(
                name = "projectId"
            ) {
                type = projectIdNavType
                // Nullable with a null default, so a route without projectId parses to null rather
                // than failing.
                nullable = true
                defaultValue = null
            }
        )

    /**
     * Delegates so that both entry points build the same string.
     */
    override fun invoke(navArgs: EditDocumentNavArgs): Direction =
        invoke(navArgs.images, navArgs.scanMode, navArgs.projectId)

    /**
     * The whole image list is encoded into one path segment; for example invoke(images, mode)
     * yields edit_screen, then the serialized list, then the serialized mode, then ?projectId=
     * with the serialized null.
     */
    public operator fun invoke(
        images: ArrayList<InternalImage>,
        scanMode: ScanMode,
        projectId: ProjectId? = null,
    ): Direction =
        Direction(
            baseRoute +
                "/" + internalImageArrayListNavType.serializeValue(images) +
                "/" + scanModeEnumNavType.serializeValue(scanMode) +
                "?projectId=" + projectIdNavType.serializeValue(projectId)
        )

    /**
     * The retake and add-page results come back from the scan screen.
     */
    @Composable
    override fun DestinationScope<EditDocumentNavArgs>.Content() {
        // Each require() resolves its parameter's type from this container, including both view
        // models.
        val dependenciesContainer = buildDependencies()
        EditScreen(
            onDiscard = dependenciesContainer.require(),
            onSave = dependenciesContainer.require(),
            onArrangeClick = dependenciesContainer.require(),
            onNavigateToCamera = dependenciesContainer.require(),
            onNavigateOCRResultScreen = dependenciesContainer.require(),
            retakeResult = resultRecipient<DocumentScanScreenDestination, RetakeResult>(),
            addPageResult = resultRecipient<DocumentScanScreenDestination, AddPageResult>(),
            viewModel = dependenciesContainer.require(),
            editViewModel = dependenciesContainer.require(),
        )
    }

    /**
     * images and scanMode throw a RuntimeException when their nav type yields null; projectId is
     * passed on as null.
     */
    override fun argsFrom(bundle: Bundle?): EditDocumentNavArgs =
        EditDocumentNavArgs(
            images = internalImageArrayListNavType.safeGet(bundle, "images")
                ?: throw RuntimeException("'images' argument is mandatory, but was not present!"),
            scanMode = scanModeEnumNavType.safeGet(bundle, "scanMode")
                ?: throw RuntimeException("'scanMode' argument is mandatory, but was not present!"),
            projectId = projectIdNavType.safeGet(bundle, "projectId"),
        )

    /**
     * Same mapping as the Bundle overload but from a SavedStateHandle; keep the two in step.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): EditDocumentNavArgs =
        EditDocumentNavArgs(
            images = internalImageArrayListNavType.get(savedStateHandle, "images")
                ?: throw RuntimeException("'images' argument is mandatory, but was not present!"),
            scanMode = scanModeEnumNavType.get(savedStateHandle, "scanMode")
                ?: throw RuntimeException("'scanMode' argument is mandatory, but was not present!"),
            projectId = projectIdNavType.get(savedStateHandle, "projectId"),
        )
}
