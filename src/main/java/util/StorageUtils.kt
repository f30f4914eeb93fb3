package util

/** Storage utils of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag), keeps the values the remote config sets. */
object StorageUtils {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    private val values = mutableMapOf<String, Any?>()

    fun getStorageCode(): String = values["storage_code"] as? String ?: ""

    /** Whether has all files access holds; set by [setFlag]. */
    fun hasAllFilesAccess(): Boolean = flags["has_all_files_access"] ?: false
}
