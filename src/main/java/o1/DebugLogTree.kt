package o1

import timber.log.Timber

/** Log tree that writes every log line to logcat, tagged with the calling class. */
class DebugLogTree : Timber.DebugTree()
