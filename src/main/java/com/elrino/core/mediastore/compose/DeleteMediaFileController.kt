/*
 * Builds a DeleteMediaFileController from the activity result registry and a StorageDataSource
 * taken from the current Koin scope.
 */
package com.elrino.core.mediastore.compose

import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.elrino.core.mediastore.DeleteMediaFileController
import com.elrino.core.mediastore.StorageDataSource
import org.koin.compose.LocalKoinScope

@Composable
fun rememberDeleteMediaFileController(): DeleteMediaFileController {
    // Throws IllegalStateException when no ActivityResultRegistryOwner is provided.
    val registryOwner =
        checkNotNull(LocalActivityResultRegistryOwner.current) {
            "No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner"
        }
    val activityResultRegistry = registryOwner.activityResultRegistry

    val scope = LocalKoinScope.current

    // The null keys never change, so the lookup reruns only when the scope does.
    val ds = remember(null, scope, null) {
        scope.get<StorageDataSource>()
    }

    // With no keys, the first controller is kept across recompositions.
    return remember {
        DeleteMediaFileController(ds, activityResultRegistry)
    }
}
