/*
 * Maps the image picker's min and max counts to and from a navigation route and shows the picker
 * as a dialog. The invoke overloads serialize both counts with the Int nav type, the argsFrom
 * overloads read them back, and Content gives the picker its navigate-up and next callbacks from
 * the dependency container.
 */
package com.zenbenix.simplescan.scanpdf.ui.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument

import com.zenbenix.simplescan.scanpdf.ui.importimage.ImportImageScreen
import com.zenbenix.simplescan.scanpdf.ui.importimage.ImportImageScreenArgs
import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

/**
 * Dialog destination of the image picker: max is a mandatory path segment, min an optional query
 * parameter defaulting to 1.
 */
public object ImportImageScreenDestination : TypedDestination<ImportImageScreenArgs> {

    public override val baseRoute: String = "import_image_screen"

    /**
     * The route puts max before min, the reverse of the parameter order of invoke(min, max).
     */
    public override val route: String = "$baseRoute/{max}?min={min}"

    /**
     * The list order differs from the route's order; navigation matches arguments by name, not by
     * position.
     */
    public override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument(
                name = "min"
            ) {
                type = DestinationsIntNavType
                // With this default, a route without min still gives argsFrom a non-null value.
                defaultValue = 1
            },
            navArgument(
                name = "max"
            ) {
                // max has no default, so it is required.
                type = DestinationsIntNavType
            }
        )

    /**
     * Rendered as a dialog using the library's default dialog style.
     */
    public override val style: DestinationStyle = DestinationStyle.Dialog.Default

    override fun invoke(navArgs: ImportImageScreenArgs): Direction = invoke(navArgs.min, navArgs.max)

    /**
     * min is first and has a default, so callers name max; for example invoke(max = 5) builds
     * import_image_screen/5?min=1.
     */
    public operator fun invoke(min: Int = 1, max: Int): Direction =
        Direction(
            baseRoute +
                "/" + DestinationsIntNavType.serializeValue(max) +
                "?min=" + DestinationsIntNavType.serializeValue(min)
        )

    @Composable
    override fun DestinationScope<ImportImageScreenArgs>.Content() {
        val dependenciesContainer = buildDependencies()
        ImportImageScreen(
            onNavigateUp = dependenciesContainer.require(),
            onNextAction = dependenciesContainer.require(),
        )
    }

    /**
     * min can only be null here if the default was not applied; max is required, and its absence
     * throws.
     */
    override fun argsFrom(bundle: Bundle?): ImportImageScreenArgs =
        ImportImageScreenArgs(
            min = DestinationsIntNavType.safeGet(bundle, "min")
                ?: throw RuntimeException("'min' argument is not mandatory and not nullable but was not present!"),
            max = DestinationsIntNavType.safeGet(bundle, "max")
                ?: throw RuntimeException("'max' argument is mandatory, but was not present!"),
        )

    /**
     * Same mapping as the Bundle overload but from a SavedStateHandle.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): ImportImageScreenArgs =
        ImportImageScreenArgs(
            min = DestinationsIntNavType.get(savedStateHandle, "min")
                ?: throw RuntimeException("'min' argument is not mandatory and not nullable but was not present!"),
            max = DestinationsIntNavType.get(savedStateHandle, "max")
                ?: throw RuntimeException("'max' argument is mandatory, but was not present!"),
        )
}
