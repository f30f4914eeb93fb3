package util

import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Window setup of the legacy premium and tutorial screens. */
object ImageFileHelper {
    /** Draws the screen edge to edge; [lightBars] gives dark status bar icons. */
    fun configureWindow(window: Window?, lightBars: Boolean) {
        window ?: return
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = lightBars
    }
}
