package com.zenbenix.simplescan.scanpdf.utils

import androidx.tracing.Trace
import java.util.concurrent.atomic.AtomicInteger

private val traceCookie = AtomicInteger()

/**
 * Runs [block] inside an async trace section named [name], so a suspending block that moves between
 * threads is still traced as one span.
 */
suspend fun <T> trace(name: String, block: suspend () -> T): T {
    val cookie = traceCookie.getAndIncrement()
    Trace.beginAsyncSection(name, cookie)
    try {
        return block()
    } finally {
        Trace.endAsyncSection(name, cookie)
    }
}
