package helper

import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Window setup of the legacy first-open screens. */
object WindowHelper {
    /** Draws the screen edge to edge with dark status bar icons. */
    fun setupSystemBars(window: Window?) {
        window ?: return
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
    }
}
