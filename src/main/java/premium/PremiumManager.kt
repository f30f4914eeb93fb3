package premium

import android.content.Context

/** Premium manager of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag), keeps the values the remote config sets. */
object PremiumManager {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    private val values = mutableMapOf<String, Any?>()

    fun get(): PremiumManager = this

    fun getInstance(): PremiumManager = this

    fun instance(): PremiumManager = this

    /** Whether is premium holds; set by [setFlag]. */
    fun isPremium(context: Context): Boolean = flags["is_premium"] ?: false

    /** Whether is purchased holds; set by [setFlag]. */
    fun isPurchased(context: Context): Boolean = flags["is_purchased"] ?: false

    fun setBillingListener(context: Context) {
        values["billing_listener"] = context
    }

    private val registered = mutableSetOf<Class<*>>()
    private var sealed = false

    /** Adds a screen class; ignored once [seal] has run. */
    fun register(type: Class<*>) {
        if (!sealed) registered.add(type)
    }

    /** Stops further registrations. */
    fun seal() {
        sealed = true
    }

    fun contains(type: Class<*>): Boolean = type in registered
}
