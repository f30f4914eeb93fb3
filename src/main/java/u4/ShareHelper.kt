/*
 * Opens the system chooser with ACTION_SEND intents that carry content URIs. It sends either one
 * PDF, from a File, or several URIs typed as images or as any file.
 */
package u4

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/** Shares a document's PDF or page images through the system share sheet. */
object ShareHelper {
    fun sharePdf(context: Context, pdf: File) {
        // The authority is the package name plus ".fileprovider", and a file outside that
        // provider's paths makes this throw.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", pdf)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Lets the receiving app read the URI without its own storage permission.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(intent, pdf.name))
    }

    fun shareImages(context: Context, uris: ArrayList<Uri>) = send(context, uris, "image/*")

    fun shareFiles(context: Context, uris: ArrayList<Uri>) = send(context, uris, "*/*")

    private fun send(context: Context, uris: ArrayList<Uri>, type: String) {
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            this.type = type
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // A null title leaves the chooser's default heading.
        context.startActivity(Intent.createChooser(intent, null))
    }
}
