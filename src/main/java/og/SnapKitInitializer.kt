package og

import android.content.Context

/** Keeps the client ids the share-to-Snapchat kit is started with. */
object SnapKitInitializer {
    var clientIds: List<String> = emptyList()
        private set

    fun initialize(context: Context, ids: List<String>) {
        context.applicationContext
        clientIds = ids.toList()
    }
}
