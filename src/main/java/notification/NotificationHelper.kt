package notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Removes the app's notifications. */
class NotificationHelper private constructor(private val manager: NotificationManagerCompat) {
    fun cancel(id: Int) = manager.cancel(id)

    companion object {
        fun from(context: Context): NotificationHelper = NotificationHelper(NotificationManagerCompat.from(context))
    }
}
