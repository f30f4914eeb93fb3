package logging

import timber.log.Timber

/** Log registry of the legacy View screens: logs their analytics events. */
object LogRegistry {
    private const val TAG = "LogRegistry"

    val instance: LogRegistry get() = this

    /** Logs the analytics event named by the first argument. */
    fun log(arg: String?) {
        Timber.tag(TAG).d("%s %s", arg, listOf<Any?>())
    }

    fun info(arg: String?) {
        Timber.tag(TAG).i(arg)
    }

    fun debug(arg: String?) {
        Timber.tag(TAG).d(arg)
    }
}
