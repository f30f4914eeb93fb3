package utils

/** Permission utils of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag). */
object PermissionUtils {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    /** Whether is storage granted holds; set by [setFlag]. */
    fun isStorageGranted(): Boolean = flags["is_storage_granted"] ?: false
}
