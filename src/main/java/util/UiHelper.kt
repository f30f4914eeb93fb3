package util

import android.content.Context
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** Ui helper of the legacy View screens: sets up their windows. */
object UiHelper {
    /** Draws the screen edge to edge under a light status bar. */
    fun styleStatusBar(window: Window?) {
        window ?: return
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
    }

    /** Hides the soft keyboard shown for [view]. */
    fun hideKeyboard(context: Context, view: View?) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /** Today as yyyy-MM-dd. */
    fun currentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    /** Whole days from [from] to [to], both yyyy-MM-dd. */
    fun daysBetween(to: String, from: String): Int {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val end = format.parse(to)?.time ?: return 0
        val start = format.parse(from)?.time ?: return 0
        return TimeUnit.MILLISECONDS.toDays(end - start).toInt()
    }
}
