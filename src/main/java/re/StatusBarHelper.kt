package re

import android.view.Window

/** Status bar helper of the legacy View screens: sets up their windows, keeps the values the remote config sets. */
object StatusBarHelper {
    private val values = mutableMapOf<String, Any?>()

    fun setEdgeToEdge(arg: Window?) {
        values["edge_to_edge"] = arg
    }

    fun setStatusBarColor(arg: Any?) {
        values["status_bar_color"] = arg
    }
}
