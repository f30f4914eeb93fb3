package helper

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window

/** Dialog helper of the legacy View screens: sets up their windows. */
object DialogHelper {
    /** Gives a dialog window a transparent background, so the dialog's own shape shows. */
    fun setupWindow(window: Window?) {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
