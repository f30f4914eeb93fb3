package utils

/** Storage permission helper of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag). */
object StoragePermissionHelper {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    /** Whether has all files access holds; set by [setFlag]. */
    fun hasAllFilesAccess(): Boolean = flags["has_all_files_access"] ?: false
}
