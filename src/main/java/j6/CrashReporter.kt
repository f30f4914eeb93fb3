/*
 * Installs a process-wide crash handler that logs each uncaught exception with the package and
 * thread name, then passes it on.
 */
package j6

import android.content.Context
import timber.log.Timber

/** Logs uncaught exceptions before the default handler ends the process. */
object CrashReporter {
    fun init(context: Context) {
        val appName = context.applicationInfo.packageName
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            Timber.tag("CrashReporter").e(error, "%s crashed on %s", appName, thread.name)
            // Skipped when no handler was set before.
            previous?.uncaughtException(thread, error)
        }
    }
}
