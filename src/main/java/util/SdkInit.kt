package util

/** Sdk init of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag). */
object SdkInit {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    /** Whether is ready holds; set by [setFlag]. */
    fun isReady(): Boolean = flags["is_ready"] ?: true
}
