package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.zenbenix.simplescan.scanpdf.R

/**
 * Asks whether the pictures of a scan may be sent to improve the scanner; [onAllow] or [onDeny]
 * hears the answer. Back does not close it: one of the two must be chosen.
 */
class DataCollectionDialog(
    private val activity: Activity,
    private val onAllow: () -> Unit,
    private val onDeny: () -> Unit
) {
    fun show() {
        AlertDialog.Builder(activity)
            .setTitle(R.string.legacy_d_data_collection_title)
            .setMessage(R.string.legacy_d_data_collection_message)
            .setCancelable(false)
            .setPositiveButton(R.string.legacy_d_allow) { _, _ -> onAllow() }
            .setNegativeButton(R.string.legacy_d_dont_allow) { _, _ -> onDeny() }
            .show()
    }
}
