package com.elrino.pdfcore

/**
 * The document core that background PDF tasks run against; a task holds a [Cookie] of it, through
 * which the task can be aborted.
 */
class MuPDFCore {
    /** The abort flag of one running task; the task polls [isAborted] and stops when it is set. */
    inner class Cookie {
        @Volatile
        var isAborted: Boolean = false
            private set

        fun abort() {
            isAborted = true
        }
    }
}
