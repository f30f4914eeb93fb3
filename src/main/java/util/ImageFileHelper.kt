package util

import android.content.Context
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import utils.DialogHelper

/** Window setup and the terms and policy links of the legacy premium and tutorial screens. */
object ImageFileHelper {
    /** Draws the screen edge to edge; [lightBars] gives dark status bar icons. */
    fun configureWindow(window: Window?, lightBars: Boolean) {
        window ?: return
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = lightBars
    }

    /** Opens the terms of service in the browser. */
    fun openTermOfService(context: Context) = DialogHelper.openTerms(context)

    /** Opens the privacy policy in the browser. */
    fun openPolicy(context: Context) = DialogHelper.openPrivacy(context)
}
