package re

import android.graphics.Color
import android.view.Window
import androidx.core.view.WindowCompat

/** Window set-up of the photo picker: content drawn behind the system bars, light status bar. */
object StatusBarHelper {
    fun setEdgeToEdge(window: Window?) {
        window ?: return
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    fun setStatusBarColor(window: Window?, color: Int = Color.WHITE) {
        window ?: return
        @Suppress("DEPRECATION")
        window.statusBarColor = color
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }
}
