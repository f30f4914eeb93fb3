package w3

/**
 * Screens over which no app-open ad may show (ad screens, splash, subscription screens), and
 * whether the resume ad is on. Registrations stop once [seal] has run.
 */
object ActivityRegistry {
    private val registered = mutableSetOf<Class<*>>()
    private var sealed = false

    /** Whether the app-open ad may show on resume. */
    @Volatile
    var isEnabled = true
        private set

    /** Time of the last resume-ad refresh, in ms since boot of the clock. */
    @Volatile
    var lastUpdate = 0L
        private set

    /** Adds a screen class; ignored once [seal] has run. */
    fun register(type: Class<*>) {
        if (!sealed) registered.add(type)
    }

    /** Turns the resume ad on for the whole app. */
    fun register() {
        isEnabled = true
    }

    /** Stops further registrations. */
    fun seal() {
        sealed = true
    }

    fun contains(type: Class<*>): Boolean = type in registered

    fun enable() {
        isEnabled = true
    }

    fun disable() {
        isEnabled = false
    }

    /** Marks that the resume ad was refreshed now. */
    fun update() {
        lastUpdate = System.currentTimeMillis()
    }
}
