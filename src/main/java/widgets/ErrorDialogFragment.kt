package widgets

import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.os.Bundle

/**
 * A warning with one button that closes it (buttonText), shown by the crop screens over their
 * activity; cancelable lets back or a tap outside close it too. The values travel in the
 * arguments, so the system can re-create the dialog through the empty constructor.
 */
class ErrorDialogFragment() : DialogFragment() {

    constructor(buttonText: Int, title: String, message: String, cancelable: Boolean) : this() {
        arguments = Bundle().apply {
            putInt("buttonText", buttonText)
            putString("title", title)
            putString("message", message)
            putBoolean("cancelable", cancelable)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = arguments.getBoolean("cancelable")
        return AlertDialog.Builder(activity)
            .setTitle(arguments.getString("title"))
            .setMessage(arguments.getString("message"))
            .setPositiveButton(arguments.getInt("buttonText")) { dialog, _ -> dialog.dismiss() }
            .create()
    }
}
