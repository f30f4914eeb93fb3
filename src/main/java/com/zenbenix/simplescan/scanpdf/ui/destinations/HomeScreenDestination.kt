/*
 * Declares the argument-free home destination. Its content takes seven HomeScreen callbacks from
 * the dependencies supplied by the navigation host and looks each one up by its type.
 */
package com.zenbenix.simplescan.scanpdf.ui.destinations

import android.net.Uri
import androidx.compose.runtime.Composable
import com.elrino.core.data.model.ProjectId
import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanMode
import com.zenbenix.simplescan.scanpdf.ui.home.HomeScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

// Destination cho HomeScreen (Main navigation)
object HomeScreenDestination : DirectionDestination {

    override val baseRoute = "home_screen"

    /**
     * The route is the same as baseRoute because no navigation arguments are appended.
     */
    override val route = baseRoute

    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Each require call resolves by type. Where a type argument is given, it names the lambda
        // signature; where it is left out, Kotlin infers it from the matching HomeScreen
        // parameter.
        val deps = buildDependencies()
        HomeScreen(
            onFileItemClick =
                deps.require<(
                    projectId: ProjectId,
                    scanMode: ScanMode
                ) -> Unit>(),

            onSharePdfFile =
                deps.require(),

            onShareJpeg =
                deps.require<(
                    listUri: List<Uri>
                ) -> Unit>(),

            onClickScanMode =
                deps.require(),

            onFabScanClick =
                deps.require<() -> Unit>(),

            onSettingClick =
                deps.require<() -> Unit>(),

                onOpenSubscriptionClick =
                deps.require<() -> Unit>()
        )
    }
}
