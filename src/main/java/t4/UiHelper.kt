package t4

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/** Ui helper of the legacy View screens: sets up their windows. */
object UiHelper {
    /** Hides the soft keyboard of [activity]. */
    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow((activity.currentFocus ?: activity.window.decorView).windowToken, 0)
    }
}
