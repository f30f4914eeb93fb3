package com.elrino.ads.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlinx.coroutines.isActive

/**
 * Chạy [action] một lần khi [LifecycleOwner] ở [Lifecycle.State.RESUMED].
 * Nếu đã resumed: chạy ngay. Nếu chưa: chờ [repeatOnLifecycle] RESUMED lần đầu rồi chạy.
 */
suspend fun LifecycleOwner.showWhenResume(action: () -> Unit) {
    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
        action()
        return
    }
    val done = AtomicBoolean(false)
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // repeatOnLifecycle reruns this block on every return to RESUMED and suspends until
        // DESTROYED, so the flag keeps action to a single call.
        if (done.compareAndSet(false, true)) {
            action()
        }
    }
}

fun <T> Continuation<T>.safeResume(value: T): Result<Unit> = runCatching {
    // Resumes only while the context is active; runCatching turns a repeated resume's exception
    // into a failed Result.
    if (context.isActive) resumeWith(Result.success(value))
}
