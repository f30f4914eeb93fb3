package widgets

import android.view.View

/** Shows and hides views of the crop screen. */
object ViewUtils {
    fun gone(view: View?) {
        view?.visibility = View.GONE
    }

    fun visible(view: View?) {
        view?.visibility = View.VISIBLE
    }
}
