package callback

/** Hears the path an edited image was saved to. */
interface ImageProcessSaveCallback {
    fun onSaved(path: String)
}
