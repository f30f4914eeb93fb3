package scheduler

/** Notification scheduler of the legacy View screens: helps the legacy screens. */
object NotificationScheduler {
    fun get(): NotificationScheduler = this


}
