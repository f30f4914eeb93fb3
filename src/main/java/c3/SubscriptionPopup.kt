package c3

/** Subscription popup of the legacy View screens: helps the legacy screens. */
object SubscriptionPopup {

}
