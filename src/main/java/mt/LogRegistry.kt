package mt

import timber.log.Timber

/** Registers the log trees the app writes its logs to. */
object LogRegistry {
    fun register(tree: Timber.Tree) {
        Timber.plant(tree)
    }
}
