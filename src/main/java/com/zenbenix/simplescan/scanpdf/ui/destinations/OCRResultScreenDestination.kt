/*
 * Maps the OCR result screen's recognized text and source image to and from a navigation route.
 * invoke serializes both values into path segments, the argsFrom overloads decode them, and
 * Content passes the decoded args, the callbacks and a view model from the dependency container to
 * the screen.
 */
package com.zenbenix.simplescan.scanpdf.ui.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument

import com.elrino.core.data.model.InternalImage
import com.zenbenix.simplescan.scanpdf.ui.navtype.internalImageNavType
import com.zenbenix.simplescan.scanpdf.ui.ocr.result.OCRResultNavArgs
import com.zenbenix.simplescan.scanpdf.ui.ocr.result.OCRResultScreen
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

/**
 * Destination of the OCR result screen: the recognized text and the image it came from, both
 * mandatory path segments.
 */
public object OCRResultScreenDestination : TypedDestination<OCRResultNavArgs> {

    public override val baseRoute: String = "o_c_r_result_screen"

    /**
     * Both values are path segments with no default, so a route lacking either one does not match.
     */
    public override val route: String = "$baseRoute/{ocrResult}/{internalImage}"

    public override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument(
                name = "ocrResult"
            ) {
                // The recognized text travels inside the route itself, as a path segment.
                type = DestinationsStringNavType
            },
            navArgument(
                name = "internalImage"
            ) {
                // The image uses the single-image nav type, not the list type that the edit screen
                // uses.
                type = internalImageNavType
            }
        )

    override fun invoke(navArgs: OCRResultNavArgs): Direction =
        invoke(navArgs.ocrResult, navArgs.internalImage)

    /**
     * Unlike the other serializers here, the String nav type's serializeValue also receives the
     * argument's name.
     */
    public operator fun invoke(ocrResult: String, internalImage: InternalImage): Direction =
        Direction(
            baseRoute +
                "/" + DestinationsStringNavType.serializeValue("ocrResult", ocrResult) +
                "/" + internalImageNavType.serializeValue(internalImage)
        )

    @Composable
    override fun DestinationScope<OCRResultNavArgs>.Content() {
        val dependenciesContainer = buildDependencies()
        // This is the only screen here that is handed navArgs directly, in addition to its
        // dependencies.
        OCRResultScreen(
            navArgs = navArgs,
            onNavigateUp = dependenciesContainer.require(),
            onNavigateDetail = dependenciesContainer.require(),
            onCopyClick = dependenciesContainer.require(),
            onRetakeClick = dependenciesContainer.require(),
            viewModel = dependenciesContainer.require(),
        )
    }

    /**
     * Both arguments are required, so a null from either nav type throws a RuntimeException.
     */
    override fun argsFrom(bundle: Bundle?): OCRResultNavArgs =
        OCRResultNavArgs(
            ocrResult = DestinationsStringNavType.safeGet(bundle, "ocrResult")
                ?: throw RuntimeException("'ocrResult' argument is mandatory, but was not present!"),
            internalImage = internalImageNavType.safeGet(bundle, "internalImage")
                ?: throw RuntimeException("'internalImage' argument is mandatory, but was not present!"),
        )

    /**
     * Same mapping as the Bundle overload but from a SavedStateHandle.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): OCRResultNavArgs =
        OCRResultNavArgs(
            ocrResult = DestinationsStringNavType.get(savedStateHandle, "ocrResult")
                ?: throw RuntimeException("'ocrResult' argument is mandatory, but was not present!"),
            internalImage = internalImageNavType.get(savedStateHandle, "internalImage")
                ?: throw RuntimeException("'internalImage' argument is mandatory, but was not present!"),
        )
}
