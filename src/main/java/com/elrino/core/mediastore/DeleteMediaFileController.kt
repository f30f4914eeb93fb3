/*
 * Deletes a media item by URI and suspends the caller until the user answers a system prompt, with
 * a flow that depends on the Android version. On Android 11 and later it launches the intent
 * sender from storageDataSource.delete30, and the confirmed dialog deletes the file itself. On
 * earlier versions it first requests write storage permission and then calls
 * storageDataSource.delete29. Each prompt registers a launcher under a fresh random key, and a
 * refusal cancels the coroutine with a CancellationException instead of returning a Left.
 */
package com.elrino.core.mediastore

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import arrow.core.Either
import arrow.core.right
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class DeleteMediaFileController(
    private val storageDataSource: StorageDataSource,
    private val activityResultRegistry: ActivityResultRegistry
) {
    suspend fun delete(uri: Uri): Either<SecurityException, Unit> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The system confirmation dialog performs the deletion itself
            return suspendCancellableCoroutine { continuation ->
                val key = UUID.randomUUID().toString()
                // lateinit lets the result callback refer to the launcher it is being registered
                // as, so the callback can unregister it.
                lateinit var request: ActivityResultLauncher<IntentSenderRequest>
                request = activityResultRegistry.register(
                    key,
                    ActivityResultContracts.StartIntentSenderForResult(),
                ) {
                    // Any result code other than RESULT_OK, including a dismissed dialog, cancels
                    // the suspended caller.
                    if (it.resultCode == Activity.RESULT_OK) {
                        request.unregister()
                        continuation.resume(Unit.right())
                    } else {
                        continuation.cancel(
                            CancellationException("User cancelled")
                        )
                    }
                }
                request.launch(
                    IntentSenderRequest.Builder(
                        storageDataSource.delete30(uri)
                    ).build()
                )

                // Only the success branch unregisters directly, so this handler removes the
                // launcher after a refusal or when the caller's scope is cancelled.
                continuation.invokeOnCancellation {
                    request.unregister()
                }
            }
        } else {
            // Write permission has to be granted before deleting
            suspendCancellableCoroutine { continuation ->
                val key = UUID.randomUUID().toString()

                lateinit var request: ActivityResultLauncher<String>
                request = activityResultRegistry.register(
                    key,
                    ActivityResultContracts.RequestPermission(),
                ) {
                    if (it) {
                        request.unregister()
                        continuation.resume(Unit.right())
                    } else {
                        continuation.cancel(
                            CancellationException("User cancelled")
                        )
                    }
                }

                request.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)


                continuation.invokeOnCancellation {
                    request.unregister()
                }
            }

            // This line runs only after permission was granted, because a refusal has already
            // cancelled the coroutine above.
            return storageDataSource.delete29(uri)
        }
    }
}
