package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.zenbenix.simplescan.scanpdf.R

/**
 * Asks a free user who reads text from a picture whether to go on with the free reading or to
 * upgrade; the [listener] hears the choice.
 */
class ToTextDialog(private val activity: Activity, private val listener: Listener, private val type: Type) {

    interface Listener {
        fun onUpgrade()
        fun onConfirm()
    }

    enum class Type { TO_TEXT }

    fun show() {
        AlertDialog.Builder(activity)
            .setMessage(R.string.legacy_c_to_text_message)
            .setPositiveButton(R.string.legacy_c_continue) { _, _ -> listener.onConfirm() }
            .setNeutralButton(R.string.legacy_c_upgrade) { _, _ -> listener.onUpgrade() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
