package session

/** The current subscription session: reset when the user leaves for an external page. */
object ActivityRegistry {
    @Volatile
    var sessionStart = System.currentTimeMillis()
        private set

    /** Starts a new session. */
    fun clear() {
        sessionStart = System.currentTimeMillis()
    }
}
