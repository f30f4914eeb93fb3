package billing

import android.content.Context

/** Premium manager of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag). */
object PremiumManager {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    val instance: PremiumManager get() = this

    fun get(): PremiumManager = this

    fun getInstance(): PremiumManager = this

    fun instance(): PremiumManager = this

    /** Whether is premium holds; set by [setFlag]. */
    fun isPremium(): Boolean = flags["is_premium"] ?: false

    /** Whether check purchase holds; set by [setFlag]. */
    fun checkPurchase(context: Context): Boolean = flags["check_purchase"] ?: false

    /** Whether is purchased holds; set by [setFlag]. */
    fun isPurchased(): Boolean = flags["is_purchased"] ?: false

    /** Whether can use feature holds; set by [setFlag]. */
    fun canUseFeature(context: Context): Boolean = flags["can_use_feature"] ?: true
}
