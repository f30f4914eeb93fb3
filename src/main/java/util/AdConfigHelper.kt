package util

/** Ad config helper of the legacy View screens: helps the legacy screens. */
object AdConfigHelper {
    private val values = mutableMapOf<String, Any?>()

    fun getVersion(): String = values["version"] as? String ?: ""
}
