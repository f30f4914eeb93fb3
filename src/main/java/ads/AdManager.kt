package ads

import android.content.Context

/** Ad manager of the legacy View screens: helps the legacy screens. */
object AdManager {
    fun getInstance(): AdManager = this


}
