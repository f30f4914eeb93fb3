package dialog

import android.app.AlertDialog
import android.content.Context
import com.zenbenix.simplescan.scanpdf.R

/** Asks whether to leave the discount offer for the other plans: [onConfirm] goes, [onCancel] stays. */
class DiscountDialog(
    context: Context,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit,
) {
    private val dialog = AlertDialog.Builder(context)
        .setMessage(R.string.subscribe_for_premium)
        .setPositiveButton(R.string.legacy_e_continue) { _, _ -> onConfirm() }
        .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel() }
        .create()

    fun show() {
        dialog.show()
    }
}
