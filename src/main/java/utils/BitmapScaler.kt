package utils

/** Bitmap scaler of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag). */
object BitmapScaler {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    /** Whether [arg] is already a URI naming a file or content (has a scheme), not a bare path; set by [setFlag]. */
    fun isFileUri(arg: Any?): Boolean = flags["is_file_uri"] ?: ((arg as? android.net.Uri)?.scheme != null)

    /** Whether [arg] is a placeholder (a bundled resource URI) rather than a page's file; set by [setFlag]. */
    fun isPlaceholder(arg: Any?): Boolean =
        flags["is_placeholder"] ?: ((arg as? android.net.Uri)?.scheme == android.content.ContentResolver.SCHEME_ANDROID_RESOURCE)
}
