package x4

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.zenbenix.simplescan.scanpdf.R

/** Offers a free user to save the document after a rewarded ad, or to upgrade; the [listener] hears the choice. */
class RewardDialog(private val activity: Activity, private val listener: Listener) {

    interface Listener {
        fun onUpgradeClick()
        fun onSaveClick()
    }

    private var dialog: AlertDialog? = null

    fun show() {
        dialog = AlertDialog.Builder(activity)
            .setMessage(R.string.legacy_c_reward_message)
            .setPositiveButton(R.string.legacy_c_watch_ad_save) { _, _ -> listener.onSaveClick() }
            .setNeutralButton(R.string.legacy_c_upgrade) { _, _ -> listener.onUpgradeClick() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
