/*
 * Maps the camera scan screen's typed arguments to and from a navigation route. The invoke
 * overloads build a concrete Direction by serializing each value with the same nav types that the
 * arguments list registers. The argsFrom overloads read those values back from a Bundle or a
 * SavedStateHandle. Content pulls callbacks from the dependency container and hands them to the
 * screen, together with a recipient for the image import dialog's result. The route template and
 * the string built in invoke must use the same keys, or the built route will not match this
 * destination.
 */
package com.zenbenix.simplescan.scanpdf.ui.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument

import com.zenbenix.simplescan.scanpdf.ui.camera.DocumentScanNavArgs
import com.zenbenix.simplescan.scanpdf.ui.camera.DocumentScanScreen
import com.zenbenix.simplescan.scanpdf.ui.camera.component.ImportImageResult
import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanMode
import com.zenbenix.simplescan.scanpdf.ui.navtype.cameraScanTypeEnumNavType
import com.zenbenix.simplescan.scanpdf.ui.navtype.scanModeEnumNavType
import com.zenbenix.simplescan.scanpdf.utils.CameraScanType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.AnimatedDestinationScope
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

/**
 * Destination of the document scan (camera) screen. All arguments are query parameters: scanMode
 * (default DOCUMENTS, so the scan graph can be entered by its bare route), cameraScanType (default
 * DEFAULT) and pageIndex (default null).
 */
public object DocumentScanScreenDestination : TypedDestination<DocumentScanNavArgs> {

    /**
     * Shared prefix of the route template and of every Direction built by invoke, so the two stay
     * consistent when it changes.
     */
    public override val baseRoute: String = "document_scan_screen"

    /**
     * Every argument sits in the query part, so any of them can be left out of a route and then
     * takes the default declared in arguments.
     */
    public override val route: String =
        "$baseRoute?scanMode={scanMode}&cameraScanType={cameraScanType}&pageIndex={pageIndex}"

    public override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument(
                name = "scanMode"
            ) {
                type = scanModeEnumNavType
                // This default is what lets argsFrom's non-null check on scanMode pass when a
                // route omits scanMode.
                defaultValue = ScanMode.DOCUMENTS
            },
            navArgument(
                name = "cameraScanType"
            ) {
                type = cameraScanTypeEnumNavType
                // Same role as the scanMode default: an omitted cameraScanType still yields a
                // non-null value for argsFrom.
                defaultValue = CameraScanType.DEFAULT
            },
            navArgument(
                name = "pageIndex"
            ) {
                type = DestinationsIntNavType
                // pageIndex is the only nullable argument here, so argsFrom passes a missing value
                // on as null instead of throwing.
                nullable = true
                defaultValue = null
            }
        )

    /**
     * Delegates to the operator overload so that navigating with a whole args object and with
     * separate values produce the same string.
     */
    override fun invoke(navArgs: DocumentScanNavArgs): Direction =
        invoke(navArgs.scanMode, navArgs.cameraScanType, navArgs.pageIndex)

    /**
     * Every key is always written, pageIndex included when it is null; for example
     * invoke(ScanMode.DOCUMENTS) writes scanMode, then cameraScanType serialized from DEFAULT,
     * then pageIndex serialized from null.
     */
    public operator fun invoke(
        scanMode: ScanMode,
        cameraScanType: CameraScanType = CameraScanType.DEFAULT,
        pageIndex: Int? = null,
    ): Direction =
        Direction(
            baseRoute +
                "?scanMode=" + scanModeEnumNavType.serializeValue(scanMode) +
                "&cameraScanType=" + cameraScanTypeEnumNavType.serializeValue(cameraScanType) +
                "&pageIndex=" + DestinationsIntNavType.serializeValue(pageIndex)
        )

    /**
     * The scan screen is an AnimatedVisibilityScope extension, so it runs on the animated scope
     * the animated nav host engine provides.
     */
    @Composable
    override fun DestinationScope<DocumentScanNavArgs>.Content() {
        // Each require() below resolves its parameter's type from this container.
        val dependenciesContainer = buildDependencies()
        (this as AnimatedDestinationScope<DocumentScanNavArgs>).DocumentScanScreen(
            onImportImage = dependenciesContainer.require(),
            onNavigateUp = dependenciesContainer.require(),
            onBackToHome = dependenciesContainer.require(),
            importResult = resultRecipient<ImportImageScreenDestination, ImportImageResult>(),
            onDone = dependenciesContainer.require(),
        )
    }

    /**
     * scanMode and cameraScanType throw a RuntimeException when their nav type yields null;
     * pageIndex is taken as is.
     */
    override fun argsFrom(bundle: Bundle?): DocumentScanNavArgs =
        DocumentScanNavArgs(
            scanMode = scanModeEnumNavType.safeGet(bundle, "scanMode")
                ?: throw RuntimeException("'scanMode' argument is not mandatory and not nullable but was not present!"),
            cameraScanType = cameraScanTypeEnumNavType.safeGet(bundle, "cameraScanType")
                ?: throw RuntimeException("'cameraScanType' argument is not mandatory and not nullable but was not present!"),
            pageIndex = DestinationsIntNavType.safeGet(bundle, "pageIndex"),
        )

    /**
     * Same mapping as the Bundle overload but read from a SavedStateHandle; when an argument is
     * added, both overloads and the arguments list must change together.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): DocumentScanNavArgs =
        DocumentScanNavArgs(
            scanMode = scanModeEnumNavType.get(savedStateHandle, "scanMode")
                ?: throw RuntimeException("'scanMode' argument is not mandatory and not nullable but was not present!"),
            cameraScanType = cameraScanTypeEnumNavType.get(savedStateHandle, "cameraScanType")
                ?: throw RuntimeException("'cameraScanType' argument is not mandatory and not nullable but was not present!"),
            pageIndex = DestinationsIntNavType.get(savedStateHandle, "pageIndex"),
        )
}
