package v4

import android.content.Context

/** The scan settings of the legacy screens: see [AppConfig]. */
object ScanSettings {
    fun getInstance(context: Context): AppConfig = AppConfig(context)
}
