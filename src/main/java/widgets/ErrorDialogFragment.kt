package widgets

import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.os.Bundle

/**
 * A warning with one button that closes it ([buttonText]), shown by the crop screens over their
 * activity; [cancelable] lets back or a tap outside close it too.
 */
class ErrorDialogFragment(
    private val buttonText: Int,
    private val title: String,
    private val message: String,
    private val cancelable: Boolean
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = cancelable
        return AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(buttonText) { dialog, _ -> dialog.dismiss() }
            .create()
    }
}
