package extensions

import android.view.View

/** View utils of the legacy View screens: helps the legacy screens. */
object ViewUtils {
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }
}
