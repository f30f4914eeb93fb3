/*
 * Shares files through content URIs from the app's FileProvider and the system chooser; share and
 * the path overload both end in shareFile.
 */
package share

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/** Shares files with other apps through the system share sheet. */
object ShareHelper {
    /**
     * The authority is the package name plus ".fileprovider" and must match the declared provider;
     * a file outside its paths makes getUriForFile throw.
     */
    private fun uriOf(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)

    fun share(context: Context, file: File) = shareFile(context, file)

    fun shareFile(context: Context, path: String) = shareFile(context, File(path))

    fun shareFile(context: Context, file: File) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = context.contentResolver.getType(uriOf(context, file)) ?: "*/*"
            putExtra(Intent.EXTRA_STREAM, uriOf(context, file))
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(intent, file.name))
    }

    fun shareMultiple(context: Context, uris: ArrayList<Uri>) {
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            type = "*/*"
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(intent, null))
    }
}
