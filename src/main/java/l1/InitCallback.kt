package l1

import android.content.Context
import timber.log.Timber

/** Analytics plugin that records, once attached, that analytics started for this app. */
class InitCallback(private val context: Context) : AnalyticsPlugin() {
    override fun onAttached() {
        Timber.tag("Analytics").d("analytics ready for %s", context.packageName)
    }
}
