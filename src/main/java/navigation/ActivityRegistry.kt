package navigation

/** Which purchase screen the user asked for; the next screen shown reads and clears it. */
object ActivityRegistry {
    enum class Target { PREMIUM, PAYWALL }

    @Volatile
    var pending: Target? = null
        private set

    fun openPremium() {
        pending = Target.PREMIUM
    }

    fun openPaywall() {
        pending = Target.PAYWALL
    }

    /** The requested screen, once. */
    fun consume(): Target? = pending.also { pending = null }
}
