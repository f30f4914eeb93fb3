// Stands in for Google sign-in and the Google Drive API (play-services-auth and the Drive client
// are not in this build): no Google account is ever signed in, so sign-in fails and nothing is
// listed or downloaded; each request tells the callback so.
package drive

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import drivemodel.DriveFile

/** The Google Drive of the signed-in account: signs in, lists folders and downloads files for [callback]. */
class GoogleDriveService(private val activity: Activity, private val callback: GoogleDriveCallback) {

    /** The signed-in account; always none here. */
    val signedInAccount: GoogleSignInAccount? = null

    fun signIn() {
        callback.onSignInFailed()
    }

    /** Reads the result of the sign-in screen: signed out. */
    fun handleSignInResult(data: Intent, activity: Activity) {
        if (signedInAccount == null) callback.onSignInFailed()
    }

    /** Lists the files at the root of the Drive; signed out, the listing fails. */
    fun loadFiles() {
        callback.onLoadFailed()
    }

    /** Lists the files in the folder [folderId]; signed out, the listing fails. */
    fun loadFolder(folderId: String) {
        callback.onLoadFailed()
    }

    /** Downloads [file] to the cache; signed out, the download fails. */
    fun downloadFile(file: DriveFile?) {
        callback.onLoadError(IllegalStateException("No Google account is signed in"))
    }
}
