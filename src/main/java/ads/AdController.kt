package ads

import android.content.Context

/** Ad controller of the legacy View screens: helps the legacy screens. */
object AdController {
    val instance: AdController get() = this

    fun getInstance(): AdController = this

    fun instance(): AdController = this


}
