// Stand-in for the view extensions of the newsoft "winwin" library (com.newsoft.winwin.extension), which no registry here serves.
package com.newsoft.winwin.extension

import android.view.View

/** Hides the view without keeping its space. */
fun View.hide() {
    visibility = View.GONE
}

/** Shows the view. */
fun View.show() {
    visibility = View.VISIBLE
}
