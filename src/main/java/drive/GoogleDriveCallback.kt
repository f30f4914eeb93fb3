package drive

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import drivemodel.DriveFile

/** Hears the Google Drive sign-in and the files listed or downloaded. */
interface GoogleDriveCallback {
    fun onSignInSuccess(account: GoogleSignInAccount)
    fun onSignInError(e: Exception?)
    fun onSignInFailed()
    fun onFilesLoaded(files: List<DriveFile>)
    fun onFolderFilesLoaded(files: List<DriveFile>)
    fun onLoadFailed()
    fun onDownloadComplete(path: String)
    fun onLoadError(exception: Exception)
}
