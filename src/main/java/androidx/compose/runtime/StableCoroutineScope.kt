package androidx.compose.runtime

import kotlinx.coroutines.CoroutineScope

/**
 * Returns a [StableCoroutineScope] around a [rememberCoroutineScope], so it can be passed to
 * composables without making them unstable.
 */
@Composable
fun rememberStableCoroutineScope(): StableCoroutineScope {
    val scope = rememberCoroutineScope()
    return remember { StableCoroutineScope(scope) }
}

/**
 * A [CoroutineScope] marked @Stable; it delegates everything to the wrapped scope.
 */
@Stable
class StableCoroutineScope(scope: CoroutineScope) : CoroutineScope by scope
