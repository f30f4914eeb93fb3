package registry

import android.app.Activity
import java.lang.ref.WeakReference

/** Open subscription screens, closed all at once when the user leaves for terms or privacy pages. */
object ActivityRegistry {
    val instance: ActivityRegistry get() = this

    private val open = mutableListOf<WeakReference<Activity>>()

    /** True for the first read after an external page opened here; reading it clears it. */
    @Volatile
    var externalLaunchPending = false
        get() {
            val pending = field
            field = false
            return pending
        }
        private set

    fun add(activity: Activity) {
        open.add(WeakReference(activity))
    }

    /** Marks that an external page is about to open, so the resume ad is skipped. */
    fun prepareExternalLaunch() {
        externalLaunchPending = true
    }

    /** Finishes every registered screen still open. */
    fun closeAll() {
        open.mapNotNull { it.get() }.forEach { it.finish() }
        open.clear()
    }
}
