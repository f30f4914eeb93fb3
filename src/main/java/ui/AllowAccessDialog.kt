package ui

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.zenbenix.simplescan.scanpdf.R

/** Asks the user to allow access to the device's files: Allow runs [onAllowAccess], Not now runs [onNotNow]. */
class AllowAccessDialog(
    private val activity: Activity,
    private val onAllowAccess: () -> Unit,
    private val onNotNow: () -> Unit
) {
    fun show() {
        AlertDialog.Builder(activity)
            .setMessage(R.string.legacy_a_allow_access)
            .setPositiveButton(R.string.legacy_a_allow) { _, _ -> onAllowAccess() }
            .setNegativeButton(R.string.legacy_a_not_now) { _, _ -> onNotNow() }
            .show()
    }
}
