package extensions

import android.view.View

/** Hides the view without keeping its space. */
fun View.gone() {
    visibility = View.GONE
}

/** Hides the view without keeping its space. */
fun View.hide() {
    visibility = View.GONE
}

/** Shows the view. */
fun View.show() {
    visibility = View.VISIBLE
}
