// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics. This is a stand-in with no
// network: recorded exceptions, log lines and custom keys are kept in memory.
package com.google.firebase.crashlytics

/** Stand-in crash reporter: keeps what is recorded in memory. */
class FirebaseCrashlytics private constructor() {
    private val exceptions = mutableListOf<Throwable>()
    private val logs = mutableListOf<String>()
    private val customKeys = mutableMapOf<String, String>()

    val recordedExceptions: List<Throwable>
        @Synchronized get() = exceptions.toList()

    val logLines: List<String>
        @Synchronized get() = logs.toList()

    @Synchronized
    fun recordException(throwable: Throwable) {
        exceptions += throwable
    }

    @Synchronized
    fun log(message: String) {
        logs += message
    }

    @Synchronized
    fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
    }

    companion object {
        private val sharedInstance by lazy { FirebaseCrashlytics() }

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = sharedInstance
    }
}
