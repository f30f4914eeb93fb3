package reminder

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/** The reminders the app shows. */
object NotificationFactory {
    /** Reminders shown over the lock screen. */
    object LockScreen {
        /** One lock-screen reminder: its notification id, title and optional message. */
        @Parcelize
        data class NotificationType(
            val id: Int,
            @StringRes val title: Int,
            @StringRes val message: Int?,
        ) : Parcelable
    }
}
