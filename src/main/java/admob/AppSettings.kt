package admob

import android.content.Context

/** App settings of the legacy View screens: helps the legacy screens. */
object AppSettings {
    fun getInstance(): AppSettings = this


}
