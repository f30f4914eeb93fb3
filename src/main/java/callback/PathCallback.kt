package callback

/** Hears the path of a file once it has been written. */
interface PathCallback {
    fun onPathReady(path: String)

    /** The file could not be written. */
    fun onPathFailed() {}
}
