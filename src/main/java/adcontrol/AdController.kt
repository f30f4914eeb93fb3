package adcontrol

import android.content.Context

/** Ad controller of the legacy View screens: helps the legacy screens. */
object AdController {
    fun getInstance(): AdController = this


}
