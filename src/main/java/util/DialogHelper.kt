package util

import android.content.Context
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Dialog helper of the legacy View screens: sets up their windows. */
object DialogHelper {
    private val values = mutableMapOf<String, Any?>()

    fun getOutputDir(): String = values["output_dir"] as? String ?: ""

    /** Copies the file [source] to [target]; true when copied. */
    fun copyFile(target: java.io.File, source: java.io.File): Boolean = utils.ImageFiles.copy(source, target)

    /** Height in pixels of the status bar over [window]. */
    fun statusBarHeight(context: Context, window: Window?): Int {
        val insets = window?.decorView?.let { ViewCompat.getRootWindowInsets(it) }
        if (insets != null) return insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** Draws the screen edge to edge under a light status bar. */
    fun applyWindowFlags(window: Window?) {
        window ?: return
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
    }
}
